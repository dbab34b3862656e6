/*
 * Renders the crossbow cultist with the bow-and-arrow arm pose while it is actively using a
 * crossbow held in its main hand. The shared biped model's arm poses are saved, overridden on the
 * drawing arm, and restored after the Thaumcraft cultist render. As a result the override never
 * carries over to other cultists drawn with the same model.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.entity.EntityCultistCrossbowman;
import com.pelvotia.thaumicforever.registry.ModItems;

import net.minecraft.client.model.ModelBiped;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;

import thaumcraft.client.renderers.entity.mob.RenderCultist;
import thaumcraft.common.entities.monster.cult.EntityCultist;

public class RenderCultistCrossbowman extends RenderCultist {
    public RenderCultistCrossbowman(RenderManager manager) {
        super(manager);
    }

    @Override
    public void doRender(EntityCultist entity, double x, double y, double z, float entityYaw, float partialTicks) {
        // The model is shared across every entity this renderer draws, so its current poses must
        // be saved before they are changed.
        ModelBiped model = (ModelBiped) this.func_177087_b();
        ModelBiped.ArmPose oldRightPose = model.field_187076_m;
        ModelBiped.ArmPose oldLeftPose = model.field_187075_l;

        if (entity instanceof EntityCultistCrossbowman) {
            EntityCultistCrossbowman archer = (EntityCultistCrossbowman) entity;
            ItemStack crossbow = archer.func_184614_ca();
            // Aiming requires a crossbow both in the main hand and as the item currently in use,
            // so merely holding it keeps the default pose.
            boolean aiming = !crossbow.func_190926_b()
                    && crossbow.func_77973_b() == ModItems.CROSSBOW
                    && archer.func_184587_cr()
                    && archer.func_184607_cu().func_77973_b() == ModItems.CROSSBOW;

            if (aiming) {
                // The main hand is the drawing arm, so its side takes BOW_AND_ARROW and the other
                // arm takes ITEM.
                if (archer.func_184591_cq() == EnumHandSide.RIGHT) {
                    model.field_187076_m = ModelBiped.ArmPose.BOW_AND_ARROW;
                    model.field_187075_l = ModelBiped.ArmPose.ITEM;
                } else {
                    model.field_187075_l = ModelBiped.ArmPose.BOW_AND_ARROW;
                    model.field_187076_m = ModelBiped.ArmPose.ITEM;
                }
            }
        }

        try {
            super.doRender(entity, x, y, z, entityYaw, partialTicks);
        } finally {
            // Restoring in finally resets the model even when the parent render throws.
            model.field_187076_m = oldRightPose;
            model.field_187075_l = oldLeftPose;
        }
    }

    /**
     * The render call goes through doRender, so the pose override applies.
     */
    @Override
    public void func_76986_a(EntityCultist entity, double x, double y, double z, float entityYaw, float partialTicks) {
        this.doRender(entity, x, y, z, entityYaw, partialTicks);
    }
}
