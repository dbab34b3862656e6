/*
 * Per-player aspect storage: get and set an amount per aspect, test whether one was found, save
 * through NBT, and sync to a server player.
 */
package com.pelvotia.thaumicforever.oldresearch.api.capabilities;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.INBTSerializable;

import thaumcraft.api.aspects.Aspect;

public interface IPlayerAspects extends INBTSerializable<NBTTagCompound> {
    int getAspect(Aspect aspect);

    void setAspect(Aspect aspect, int amt);

    boolean foundAspect(Aspect aspect);

    void sync(EntityPlayerMP player);
}
