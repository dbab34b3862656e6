/*
 * On each server update of a cultist cleric that carries the guard flag, marks it persistent so it
 * does not despawn and switches it to a ritualist if it is not one already. Because this repeats
 * on every update, both states come back even if something else resets them.
 */
package com.pelvotia.thaumicforever.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import thaumcraft.common.entities.monster.cult.EntityCultistCleric;

/**
 * Keeps marked Hilltop cultist clerics despawn-immune and ritual-capable.
 */
@Mod.EventBusSubscriber(modid = "thaumicforever")
public final class HilltopCultistPersistenceHandler {
    /**
     * Read as a boolean from the entity's Forge data; a missing key reads as false, so unmarked
     * clerics are skipped.
     */
    public static final String HILLTOP_GUARD_TAG = "ThaumicForeverHilltopGuard";

    private HilltopCultistPersistenceHandler() {
    }

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity.field_70170_p.field_72995_K
                || !(entity instanceof EntityCultistCleric)
                || !entity.getEntityData().func_74767_n(HILLTOP_GUARD_TAG)) {
            return;
        }

        EntityCultistCleric cleric = (EntityCultistCleric) entity;
        cleric.func_110163_bv();
        if (!cleric.getIsRitualist()) {
            cleric.setIsRitualist(true);
        }
    }
}
