/*
 * Draws two animated bellows models at a tile's position using a bellows texture from the
 * thaumcraft namespace. Each frame a pulse value is taken from the world's total time and sets how
 * far the top and bottom boards of both bellows stand apart. The shape is built from boxes and
 * open four-sided sleeves: box adds a top and bottom to sides, and sides is made of face calls.
 * face writes one quad of four vertices, each with position, texture coordinate and normal.
 * Geometry and UVs are written in sixteenths and scaled down to block and texture units.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.tile.TilePrimalAuraConverter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TilePrimalAuraConverterRenderer extends TileEntitySpecialRenderer<TilePrimalAuraConverter> {
    /**
     * Bound once per frame and shared by both bellows; every UV pair below is in sixteenths of
     * this texture.
     */
    private static final ResourceLocation BELLOWS_TEXTURE = new ResourceLocation("thaumcraft", "textures/blocks/bellows.png");

    @Override
    public void func_192841_a(TilePrimalAuraConverter tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        // Without a world there is no time to drive the pulse, so nothing is drawn for such a
        // tile.
        if (tile == null || tile.func_145831_w() == null) {
            return;
        }

        // Adding partialTicks to the whole-tick world time lets the animation move smoothly
        // between ticks.
        float worldTick = tile.func_145831_w().func_82737_E() + partialTicks;
        // The sine term is remapped from -1..1 to 0..1, so pulse swings between 0.35 and 1.0 about
        // every 35 ticks (2π / 0.18 ≈ 34.9).
        float pulse = 0.35F + 0.65F * (((float) Math.sin(worldTick * 0.18F) * 0.5F) + 0.5F);

        // The matrix pushed here is popped at the end, so the translation to the tile's origin
        // does not leak into later rendering.
        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179129_p();
        Minecraft.func_71410_x().func_110434_K().func_110577_a(BELLOWS_TEXTURE);
        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Mode 7 is quads, matching face, which emits exactly four vertices per call.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181710_j);
        // The two bellows sit side by side along z, each 5.25 pixels deep: 2.35 to 7.6 and 8.35 to
        // 13.6.
        renderBellows(buffer, 2.35F, pulse);
        renderBellows(buffer, 8.35F, pulse);
        // All quads from both bellows go to the GPU in this one draw call, before the state is
        // restored and the matrix popped.
        tessellator.func_78381_a();
        GlStateManager.func_179089_o();
        GlStateManager.func_179121_F();
    }

    private static void renderBellows(BufferBuilder b, float z, float pulse) {
        // At pulse 1.0 the offset is 1.3, so the bottom board tops out at 2.8 and the top board
        // starts at 8.3. At pulse 0.35 those become 3.645 and 7.455, closing the bellows around
        // the fixed middle board.
        float topOffset = 1.3F * pulse;
        float bottomTop = 4.1F - topOffset;
        float topBottom = 7.0F + topOffset;

        box(b, -0.1F, topBottom, z, 5.6F, topBottom + 0.85F, z + 5.25F, 1.5F, 1.5F, 3.0F, 1.75F, 0, 1.5F, 1.5F, 1.75F, 4.5F, 1.5F, 6.0F, 1.75F, 3.0F, 1.5F, 4.5F, 1.75F, 1.5F, 0, 3.0F, 1.5F, 3.0F, 0, 4.5F, 1.5F);
        box(b, -0.1F, bottomTop, z, 5.6F, bottomTop + 0.75F, z + 5.25F, 1.5F, 1.5F, 3.0F, 1.75F, 0, 1.5F, 1.5F, 1.75F, 4.5F, 1.5F, 6.0F, 1.75F, 3.0F, 1.5F, 4.5F, 1.75F, 1.5F, 0, 3.0F, 1.5F, 3.0F, 0, 4.5F, 1.5F);
        // The middle board stays at 5.7 to 6.35 whatever the pulse, so only the outer boards move.
        box(b, -0.1F, 5.7F, z, 5.6F, 6.35F, z + 5.25F, 1.5F, 1.5F, 3.0F, 1.75F, 0, 1.5F, 1.5F, 1.75F, 4.5F, 1.5F, 6.0F, 1.75F, 3.0F, 1.5F, 4.5F, 1.75F, 1.5F, 0, 3.0F, 1.5F, 3.0F, 0, 4.5F, 1.5F);

        // An open sleeve, inset 0.5 on x and z, stretching from just inside the bottom board to
        // 0.25 into the top board, so it stretches and shrinks with the pulse.
        sides(b, 0.4F, bottomTop + 0.7F, z + 0.5F, 5.1F, topBottom + 0.25F, z + 4.75F, 6.0F, 2.5F, 8.5F, 5.5F, 13.5F, 2.5F, 16.0F, 5.5F, 11.0F, 2.5F, 13.5F, 5.5F, 8.5F, 2.5F, 11.0F, 5.5F);

        // A small fixed box near the boards' x = 5.6 edge that reaches out to x = 5.8.
        box(b, 4.7F, 5.3F, z + 1.9F, 5.8F, 6.75F, z + 3.25F, 0, 4.75F, 0.25F, 5.25F, 1.0F, 4.75F, 1.5F, 5.25F, 0.75F, 4.75F, 1.0F, 5.25F, 0.25F, 4.75F, 0.75F, 5.25F, 0.25F, 4.5F, 0.75F, 4.75F, 0.75F, 4.5F, 1.25F, 4.75F);
    }

    /**
     * Draws only the four vertical faces of the box from (x1,y1,z1) to (x2,y2,z2): north at z1,
     * east at x2, south at z2 and west at x1. Each face has its own UV rectangle and an outward
     * axis normal.
     */
    private static void sides(BufferBuilder b, float x1, float y1, float z1, float x2, float y2, float z2, float nu1, float nv1, float nu2, float nv2, float eu1, float ev1, float eu2, float ev2, float su1, float sv1, float su2, float sv2, float wu1, float wv1, float wu2, float wv2) {
        face(b, x1, y1, z1, x2, y1, z1, x2, y2, z1, x1, y2, z1, nu1, nv1, nu2, nv2, 0, 0, -1);
        face(b, x2, y1, z1, x2, y1, z2, x2, y2, z2, x2, y2, z1, eu1, ev1, eu2, ev2, 1, 0, 0);
        face(b, x2, y1, z2, x1, y1, z2, x1, y2, z2, x2, y2, z2, su1, sv1, su2, sv2, 0, 0, 1);
        face(b, x1, y1, z2, x1, y1, z1, x1, y2, z1, x1, y2, z2, wu1, wv1, wu2, wv2, -1, 0, 0);
    }

    /**
     * Completes a closed box by adding the up face at y2 and the down face at y1 to the four
     * sides, each with its own UV rectangle.
     */
    private static void box(BufferBuilder b, float x1, float y1, float z1, float x2, float y2, float z2, float nu1, float nv1, float nu2, float nv2, float eu1, float ev1, float eu2, float ev2, float su1, float sv1, float su2, float sv2, float wu1, float wv1, float wu2, float wv2, float uu1, float uv1, float uu2, float uv2, float du1, float dv1, float du2, float dv2) {
        sides(b, x1, y1, z1, x2, y2, z2, nu1, nv1, nu2, nv2, eu1, ev1, eu2, ev2, su1, sv1, su2, sv2, wu1, wv1, wu2, wv2);
        face(b, x1, y2, z1, x2, y2, z1, x2, y2, z2, x1, y2, z2, uu1, uv1, uu2, uv2, 0, 1, 0);
        face(b, x1, y1, z2, x2, y1, z2, x2, y1, z1, x1, y1, z1, du1, dv1, du2, dv2, 0, -1, 0);
    }

    /**
     * The four corners get UVs (u1,v1), (u2,v1), (u2,v2), (u1,v2) in that order, so corners must
     * be passed going round the quad. Positions and UVs are divided by 16 to turn pixel units into
     * block and texture units, and one normal is shared by all four vertices.
     */
    private static void face(BufferBuilder b, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, float u1, float v1, float u2, float v2, float nx, float ny, float nz) {
        b.func_181662_b(x1 / 16.0F, y1 / 16.0F, z1 / 16.0F).func_187315_a(u1 / 16.0F, v1 / 16.0F).func_181663_c(nx, ny, nz).func_181675_d();
        b.func_181662_b(x2 / 16.0F, y2 / 16.0F, z2 / 16.0F).func_187315_a(u2 / 16.0F, v1 / 16.0F).func_181663_c(nx, ny, nz).func_181675_d();
        b.func_181662_b(x3 / 16.0F, y3 / 16.0F, z3 / 16.0F).func_187315_a(u2 / 16.0F, v2 / 16.0F).func_181663_c(nx, ny, nz).func_181675_d();
        b.func_181662_b(x4 / 16.0F, y4 / 16.0F, z4 / 16.0F).func_187315_a(u1 / 16.0F, v2 / 16.0F).func_181663_c(nx, ny, nz).func_181675_d();
    }
}
