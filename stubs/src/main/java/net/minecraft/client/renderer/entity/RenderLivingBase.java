// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ModelBase;
import net.minecraft.entity.EntityLivingBase;

public abstract class RenderLivingBase<T extends EntityLivingBase> extends Render<T> {
    protected ModelBase field_77045_g;

    /**
     * The shadow size is dropped; Minecraft keeps it for drawing the entity's shadow.
     */
    public RenderLivingBase(RenderManager manager, ModelBase model, float shadowSize) { super(manager); this.field_77045_g = model; }

    public ModelBase func_177087_b() { return field_77045_g; }
}
