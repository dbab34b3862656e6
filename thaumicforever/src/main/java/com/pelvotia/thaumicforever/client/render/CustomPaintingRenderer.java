/*
 * Draws paintings so that the two scare artworks depend on the local player: SCARE_C is shown when
 * the player's goggles report their HUD is active, and SCARE is shown otherwise. The entity's art
 * field is replaced only for the duration of the vanilla render. The texture lookup then reads
 * that temporary value, and the original art is restored afterwards.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.item.ItemAquareiaGoggles;
import com.pelvotia.thaumicforever.registry.CustomPaintingRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.entity.RenderPainting;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.util.ResourceLocation;

public class CustomPaintingRenderer extends RenderPainting {

    public CustomPaintingRenderer(RenderManager renderManager) {
        super(renderManager);
    }

    @Override
    public void func_76986_a(EntityPainting entity, double x, double y, double z, float entityYaw, float partialTicks) {
        EntityPainting.EnumArt originalArt = entity.field_70522_e;
        boolean isScarePainting = originalArt == CustomPaintingRegistry.SCARE
                || originalArt == CustomPaintingRegistry.SCARE_C;

        // Swap the art only for this render pass; the entity's own art is restored afterwards.
        if (isScarePainting) {
            entity.field_70522_e = hasRevealingGoggles() ?
                    CustomPaintingRegistry.SCARE_C :
                    CustomPaintingRegistry.SCARE;
        }

        try {
            super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        } finally {
            // Restoring in finally keeps the temporary art from leaking into the entity's state if
            // rendering throws.
            entity.field_70522_e = originalArt;
        }
    }

    /**
     * With no client player loaded, this returns false, which selects the plain SCARE art.
     */
    private static boolean hasRevealingGoggles() {
        Minecraft minecraft = Minecraft.func_71410_x();
        return minecraft.field_71439_g != null
                && ItemAquareiaGoggles.shouldRenderHud(minecraft.field_71439_g);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityPainting entity) {
        // This is called during super's render, so it sees the swapped art and resolves the
        // matching texture from the registry.
        return CustomPaintingRegistry.getTexture(entity.field_70522_e);
    }
}
