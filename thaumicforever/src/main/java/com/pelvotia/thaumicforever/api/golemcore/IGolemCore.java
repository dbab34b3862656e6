/*
 * Only getId, getPlugColor and onGolemTick must be written; the other hooks default to doing
 * nothing and isActiveOnClient to false.
 */
package com.pelvotia.thaumicforever.api.golemcore;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;

import thaumcraft.api.golems.IGolemAPI;

/**
 * A core a golem can carry. GolemCoreHelper keeps the installed one in the golem's entity data and
 * runs it on each golem update.
 */
public interface IGolemCore {
    /**
     * The id is both the registry key and the string saved on the golem, so changing it orphans
     * installed cores.
     */
    ResourceLocation getId();

    int getPlugColor();

    void onGolemTick(IGolemAPI golem);

    default boolean isActiveOnClient(EntityLivingBase golem) {
        return false;
    }

    default void onInstalled(IGolemAPI golem) {
    }

    default void onRemoved(IGolemAPI golem) {
    }

    default void onGolemDeath(IGolemAPI golem, DamageSource source) {
    }
}
