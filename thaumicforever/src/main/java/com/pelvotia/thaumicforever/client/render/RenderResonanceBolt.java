/*
 * Draws the resonance bolt entity as a small purple-tinted textured square with additive blending.
 * Each time the bolt is drawn, it also spawns a motionless witch-spell particle at the entity's
 * world position. The GL state is pushed and changed before the quad and set back at the end, so
 * later rendering sees the usual blending, lighting and color.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.entity.EntityResonanceBolt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;

public class RenderResonanceBolt extends Render<EntityResonanceBolt> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("thaumcraft", "textures/misc/particleMote.png");

    public RenderResonanceBolt(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    public void func_76986_a(EntityResonanceBolt entity, double x, double y, double z, float entityYaw, float partialTicks) {
        Minecraft mc = Minecraft.func_71410_x();
        // This runs once per rendered frame rather than per game tick, so the number of particles
        // grows with frame rate. Zero velocity leaves each particle where it was spawned.
        mc.field_71452_i.func_178927_a(
                EnumParticleTypes.SPELL_WITCH.func_179348_c(),
                entity.field_70165_t,
                entity.field_70163_u,
                entity.field_70161_v,
                0.0D,
                0.0D,
                0.0D,
                new int[0]
        );

        GlStateManager.func_179094_E();
        // x, y and z are relative to the camera, so the quad is placed about the render origin,
        // not at the world position the particle uses.
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        GlStateManager.func_179147_l();
        GlStateManager.func_179140_f();
        // additive blending (src alpha, one)
        GlStateManager.func_179112_b(770, 1);
        // Purple tint at 75% alpha; with additive blending it brightens whatever lies behind it.
        GlStateManager.func_179131_c(0.55F, 0.25F, 1.0F, 0.75F);
        func_110776_a(TEXTURE);

        // Makes the square 0.36 blocks wide, running from -0.18 to 0.18 on both axes.
        float halfSize = 0.18F;
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buffer = tess.func_178180_c();
        // 7 = GL_QUADS
        buffer.func_181668_a(7, DefaultVertexFormats.field_181707_g);
        // The quad lies flat in the local XY plane, and v runs from 1 at the bottom to 0 at the
        // top, so the image stays upright.
        buffer.func_181662_b(-halfSize, -halfSize, 0.0D).func_187315_a(0.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(halfSize, -halfSize, 0.0D).func_187315_a(1.0D, 1.0D).func_181675_d();
        buffer.func_181662_b(halfSize, halfSize, 0.0D).func_187315_a(1.0D, 0.0D).func_181675_d();
        buffer.func_181662_b(-halfSize, halfSize, 0.0D).func_187315_a(0.0D, 0.0D).func_181675_d();
        tess.func_78381_a();

        // Resets to opaque white and standard alpha blending (770, 771) so later renders are
        // neither tinted nor additive.
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179145_e();
        GlStateManager.func_179084_k();
        GlStateManager.func_179121_F();
    }

    @Override
    protected ResourceLocation func_110775_a(EntityResonanceBolt entity) {
        return TEXTURE;
    }
}
