// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.tileentity;

import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.field_177992_a;
    protected boolean field_145846_f;
    protected Block field_145854_h;
    private NBTTagCompound customTileData;
    public World func_145831_w() { return field_145850_b; }

    public void func_145834_a(World world) { field_145850_b = world; this.world = world; }

    public boolean func_145830_o() { return field_145850_b != null; }

    public BlockPos func_174877_v() { return field_174879_c; }

    public BlockPos getPos() { return func_174877_v(); }

    public void func_174878_a(BlockPos pos) { field_174879_c = pos; this.pos = pos; }

    /**
     * No capability data is read back here, unlike Forge, which also restores attached
     * capabilities from the tag.
     */
    public void func_145839_a(NBTTagCompound tag) {
        field_174879_c = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
        pos = field_174879_c;
        if (tag.func_74764_b("ForgeData")) customTileData = tag.func_74775_l("ForgeData");
    }

    /**
     * No id string and no capability data are written; vanilla writes the registered id and throws
     * for an unregistered class.
     */
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        tag.func_74768_a("x", field_174879_c.func_177958_n());
        tag.func_74768_a("y", field_174879_c.func_177956_o());
        tag.func_74768_a("z", field_174879_c.func_177952_p());
        if (customTileData != null) tag.func_74782_a("ForgeData", customTileData);
        return tag;
    }

    /**
     * Only the chunk is marked dirty; vanilla also refreshes cached metadata and comparator
     * output.
     */
    public void func_70296_d() {
        if (field_145850_b != null) field_145850_b.func_175646_b(field_174879_c, this);
    }

    public Block func_145838_q() {
        if (field_145854_h == null && field_145850_b != null) field_145854_h = field_145850_b.func_180495_p(field_174879_c).func_177230_c();
        return field_145854_h;
    }

    public Block getBlockType() { return func_145838_q(); }

    /**
     * Reads the block state on every call and needs a world; vanilla caches the value after the
     * first read.
     */
    public int func_145832_p() {
        IBlockState s = field_145850_b.func_180495_p(field_174879_c);
        return s.func_177230_c().func_176201_c(s);
    }

    public boolean func_145837_r() { return field_145846_f; }

    public boolean isInvalid() { return func_145837_r(); }

    public void func_145843_s() { field_145846_f = true; }

    public void func_145829_t() { field_145846_f = false; }

    @Nullable
    public net.minecraft.network.play.server.SPacketUpdateTileEntity func_189518_D_() { return null; }

    public NBTTagCompound func_189517_E_() { return func_189515_b(new NBTTagCompound()); }

    public void onDataPacket(net.minecraft.network.NetworkManager net, net.minecraft.network.play.server.SPacketUpdateTileEntity pkt) {}

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newState) {
        return oldState.func_177230_c() != newState.func_177230_c();
    }

    public boolean func_145842_c(int id, int type) { return false; }

    /** Capabilities other mods attach to this tile when it is made. */
    private final java.util.Map<net.minecraft.util.ResourceLocation, net.minecraftforge.common.capabilities.ICapabilityProvider> capabilities;

    {
        net.minecraftforge.event.AttachCapabilitiesEvent<TileEntity> event = new net.minecraftforge.event.AttachCapabilitiesEvent<>(TileEntity.class, this);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public boolean hasCapability(net.minecraftforge.common.capabilities.Capability<?> capability, @Nullable net.minecraft.util.EnumFacing facing) {
        for (net.minecraftforge.common.capabilities.ICapabilityProvider p : capabilities.values()) if (p.hasCapability(capability, facing)) return true;
        return false;
    }

    @Nullable
    public <T> T getCapability(net.minecraftforge.common.capabilities.Capability<T> capability, @Nullable net.minecraft.util.EnumFacing facing) {
        for (net.minecraftforge.common.capabilities.ICapabilityProvider p : capabilities.values()) {
            T t = p.getCapability(capability, facing);
            if (t != null) return t;
        }
        return null;
    }

    public boolean shouldRenderInPass(int pass) { return pass == 0; }

    // Readable names: the fields follow the SRG ones, the methods forward to them.
    protected World world;
    protected BlockPos pos = field_174879_c;
    public NBTTagCompound writeToNBT(NBTTagCompound tag) { return func_189515_b(tag); }

    public void readFromNBT(NBTTagCompound tag) { func_145839_a(tag); }

    public NBTTagCompound getUpdateTag() { return func_189517_E_(); }

    @Nullable public net.minecraft.network.play.server.SPacketUpdateTileEntity getUpdatePacket() { return func_189518_D_(); }

    public void markDirty() { func_70296_d(); }

    /**
     * Always a one-block cube here; Forge sizes the box by block type and can return an infinite
     * one.
     */
    public net.minecraft.util.math.AxisAlignedBB getRenderBoundingBox() { return new net.minecraft.util.math.AxisAlignedBB(field_174879_c); }
}
