// Stand-in for Thaumcraft 6: only what this project calls. Draws nothing.
package thaumcraft.client.renderers.entity.mob;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderLivingBase;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.util.ResourceLocation;
import thaumcraft.common.entities.monster.cult.EntityCultist;

public class RenderCultist extends RenderLivingBase<EntityCultist> {
    public RenderCultist(RenderManager manager) { super(manager, new ModelBiped(), 0.5F); }

    /** The cultist's own drawing, under the readable name subclasses call; here it draws nothing. */
    public void doRender(EntityCultist entity, double x, double y, double z, float entityYaw, float partialTicks) {}

    @Override
    protected ResourceLocation func_110775_a(EntityCultist entity) { return new ResourceLocation("thaumcraft", "textures/entity/cultist.png"); }
}
