/*
 * Renders paintings normally, except that a painting showing SCARE is drawn as SCARE_C while the
 * local player passes ItemAquareiaGoggles.shouldRenderHud.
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
        boolean revealColoredPainting = originalArt == CustomPaintingRegistry.SCARE && hasAquareiaGoggles();
        if (revealColoredPainting) {
            // The swap lasts only for the superclass call. The finally block restores the art even
            // if drawing throws, so the entity's own state is left unchanged.
            entity.field_70522_e = CustomPaintingRegistry.SCARE_C;
        }
        try {
            super.func_76986_a(entity, x, y, z, entityYaw, partialTicks);
        } finally {
            entity.field_70522_e = originalArt;
        }
    }

    private static boolean hasAquareiaGoggles() {
        Minecraft minecraft = Minecraft.func_71410_x();
        // In some client states there is no player, so a null player counts as having no goggles.
        return minecraft.field_71439_g != null && ItemAquareiaGoggles.shouldRenderHud(minecraft.field_71439_g);
    }

    @Override
    protected ResourceLocation func_110775_a(EntityPainting entity) {
        // During a swapped render the field holds SCARE_C, so this returns the colored texture.
        return CustomPaintingRegistry.getTexture(entity.field_70522_e);
    }
}
