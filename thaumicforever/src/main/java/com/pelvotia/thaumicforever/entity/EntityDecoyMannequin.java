/*
 * Defines the decoy mannequin entity with a player-sized 0.6 by 1.8 box and no state of its own.
 */
package com.pelvotia.thaumicforever.entity;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

/**
 * A standing decoy; while alive near a mob spawner it activates the spawner as a player would.
 */
public class EntityDecoyMannequin extends Entity {
    public EntityDecoyMannequin(World world) {
        super(world);
        func_70105_a(0.6F, 1.8F);
    }

    /**
     * No synced values, and nothing saved beyond the base entity data.
     */
    @Override
    protected void func_70088_a() {
    }

    @Override
    protected void func_70037_a(NBTTagCompound tag) {
    }

    @Override
    protected void func_70014_b(NBTTagCompound tag) {
    }
}
