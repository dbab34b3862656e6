// Stand-in for Minecraft 1.12.2: only what this project calls. Binds the painting's sheet and draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.item.EntityPainting;
import net.minecraft.util.ResourceLocation;

public class RenderPainting extends Render<EntityPainting> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/painting/paintings_kristoffer_zetterstrand.png");

    public RenderPainting(RenderManager manager) { super(manager); }

    @Override
    public void func_76986_a(EntityPainting entity, double x, double y, double z, float entityYaw, float partialTicks) { func_180548_c(entity); }

    @Override
    protected ResourceLocation func_110775_a(EntityPainting entity) { return TEXTURE; }
}
