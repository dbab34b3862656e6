// Stand-in for Thaumcraft 6: only what this project calls. What a tile syncs is also what it saves.
package thaumcraft.common.tiles;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileThaumcraft extends TileEntity {
    public void readSyncNBT(NBTTagCompound tag) {}
    public NBTTagCompound writeSyncNBT(NBTTagCompound tag) { return tag; }

    @Override public void func_145839_a(NBTTagCompound tag) { super.func_145839_a(tag); readSyncNBT(tag); }
    @Override public NBTTagCompound func_189515_b(NBTTagCompound tag) { return writeSyncNBT(super.func_189515_b(tag)); }
    @Override public NBTTagCompound func_189517_E_() { return writeSyncNBT(super.func_189517_E_()); }
    @Override public SPacketUpdateTileEntity func_189518_D_() { return new SPacketUpdateTileEntity(field_174879_c, -9, writeSyncNBT(new NBTTagCompound())); }
    @Override public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) { readSyncNBT(pkt.func_148857_g()); }

    /** Sends the sync data to the clients watching this block. */
    public void syncTile(boolean rerender) {
        if (field_145850_b == null) return;
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        field_145850_b.func_184138_a(field_174879_c, state, state, 2 + (rerender ? 4 : 0));
    }
}
