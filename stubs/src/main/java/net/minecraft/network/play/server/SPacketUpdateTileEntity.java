// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {
    private final BlockPos pos;
    private final int type;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound nbt) { this.pos = pos; this.type = type; this.nbt = nbt; }

    public NBTTagCompound func_148857_g() { return nbt; }
    /**
     * This alias exists only in this stub; Minecraft has just the func_ getter.
     */
    public NBTTagCompound getNbtCompound() { return func_148857_g(); }
}
