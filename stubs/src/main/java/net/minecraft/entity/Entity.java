// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

import java.util.Random;
import java.util.UUID;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import javax.annotation.Nullable;
import net.minecraft.util.EnumFacing;

public abstract class Entity {
    private static int nextEntityID;

    private int entityId = nextEntityID++;
    protected UUID field_96093_i = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double posX, posY, posZ;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A, field_70126_B, field_70127_C;
    public boolean field_70122_E;
    public boolean field_70128_L;
    public float field_70130_N = 0.6F, field_70131_O = 1.8F;
    public float field_70143_R;
    public boolean field_70145_X;
    public boolean field_70133_I;
    public boolean field_70156_m;
    public boolean field_70158_ak;
    public int field_70173_aa;
    public int field_70172_ad;
    public boolean field_70178_ae;
    protected Random field_70146_Z = new Random();
    private AxisAlignedBB boundingBox = new AxisAlignedBB(0, 0, 0, 0, 0, 0);
    private NBTTagCompound customEntityData;
    private boolean sneaking;

    public Entity(World world) {
        this.field_70170_p = world;
        func_70107_b(0, 0, 0);
        func_70088_a();
    }

    protected void func_70088_a() {}

    public int func_145782_y() { return entityId; }
    public void func_145769_d(int id) { entityId = id; }
    public UUID func_110124_au() { return field_96093_i; }
    public void func_184221_a(UUID id) { field_96093_i = id; }

    public World func_130014_f_() { return field_70170_p; }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = posX = x;
        field_70163_u = posY = y;
        field_70161_v = posZ = z;
        float w = field_70130_N / 2.0F;
        boundingBox = new AxisAlignedBB(x - w, y, z - w, x + w, y + field_70131_O, z + w);
    }

    /** Keeps the readable position fields equal to the SRG ones after project code writes the latter. */
    protected void syncPositionNames() {
        if (posX != field_70165_t || posY != field_70163_u || posZ != field_70161_v) func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        field_70169_q = x; field_70167_r = y; field_70166_s = z;
        field_70177_z = field_70126_B = yaw;
        field_70125_A = field_70127_C = pitch;
        func_70107_b(x, y, z);
    }

    public void func_70080_a(double x, double y, double z, float yaw, float pitch) {
        field_70177_z = yaw % 360.0F;
        field_70125_A = Math.max(-90.0F, Math.min(90.0F, pitch)) % 360.0F;
        func_70107_b(x, y, z);
    }

    public void func_70634_a(double x, double y, double z) { func_70012_b(x, y, z, field_70177_z, field_70125_A); }

    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public AxisAlignedBB func_174813_aQ() { syncPositionNames(); return boundingBox; }
    public void func_174826_a(AxisAlignedBB box) { boundingBox = box; }

    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }
    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }
    public float func_70032_d(Entity e) { return (float) Math.sqrt(func_70068_e(e)); }
    public double func_174831_c(BlockPos pos) { return pos.func_177954_c(field_70165_t, field_70163_u, field_70161_v); }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public void func_70071_h_() { func_70030_z(); }

    public void func_70030_z() {
        field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
        field_70126_B = field_70177_z; field_70127_C = field_70125_A;
        syncPositionNames();
    }

    public void func_70106_y() { field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }

    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneak) { sneaking = sneak; }

    public String func_70005_c_() { return getClass().getSimpleName(); }
    public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }
    public void func_145747_a(ITextComponent msg) {}

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    public NBTTagCompound func_189511_e(NBTTagCompound tag) {
        tag.func_186854_a("UUID", field_96093_i);
        if (customEntityData != null) tag.func_74782_a("ForgeData", customEntityData.func_74737_b());
        func_70014_b(tag);
        return tag;
    }

    public void func_70020_e(NBTTagCompound tag) {
        if (tag.func_186855_b("UUID")) field_96093_i = tag.func_186857_a("UUID");
        if (tag.func_74764_b("ForgeData")) customEntityData = tag.func_74775_l("ForgeData");
        func_70037_a(tag);
    }

    protected void func_70037_a(NBTTagCompound tag) {}
    protected void func_70014_b(NBTTagCompound tag) {}

    public EnumFacing func_174811_aO() { return EnumFacing.func_176733_a(field_70177_z); }
    public boolean hasCapability(net.minecraftforge.common.capabilities.Capability<?> capability, @Nullable EnumFacing facing) { return false; }
    @Nullable public <T> T getCapability(net.minecraftforge.common.capabilities.Capability<T> capability, @Nullable EnumFacing facing) { return null; }
}
