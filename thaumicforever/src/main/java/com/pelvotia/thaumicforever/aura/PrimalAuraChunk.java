/*
 * Holds one float per Primal constant, stored in NBT as v0, v1 and so on. A missing key reads as
 * 0, and adding or reordering Primal constants shifts which saved value lands in which slot.
 */
package com.pelvotia.thaumicforever.aura;

import com.pelvotia.thaumicforever.item.Primal;

import net.minecraft.nbt.NBTTagCompound;

/**
 * The primal aura of one chunk, one amount per primal id.
 */
public class PrimalAuraChunk {
    public final float[] vis = new float[Primal.values().length];

    void readFromNBT(NBTTagCompound nbt) {
        for (int i = 0; i < this.vis.length; ++i) {
            this.vis[i] = nbt.func_74760_g("v" + i);
        }
    }

    NBTTagCompound writeToNBT(NBTTagCompound nbt) {
        for (int i = 0; i < this.vis.length; ++i) {
            nbt.func_74776_a("v" + i, this.vis[i]);
        }
        return nbt;
    }
}
