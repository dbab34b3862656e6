// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.renderer.entity;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.client.renderer.culling.ICamera;

public abstract class Render<T extends Entity> {
    protected final RenderManager field_76990_c;
    protected Render(RenderManager manager) { this.field_76990_c = manager; }

    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}

    @Nullable
    protected abstract ResourceLocation func_110775_a(T entity);
    public void func_110776_a(ResourceLocation location) {}

    public boolean func_177071_a(T entity, ICamera camera, double camX, double camY, double camZ) {
        // Minecraft also checks the entity's render distance and its frustum-ignore flag; this
        // stub tests only the box.
        return camera == null || camera.func_78546_a(entity.func_184177_bl());
    }

    protected boolean func_180548_c(T entity) {
        ResourceLocation location = func_110775_a(entity);
        if (location == null) return false;
        func_110776_a(location);
        return true;
    }
}
