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
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import javax.annotation.Nullable;
import net.minecraft.util.EnumFacing;

public abstract class Entity implements net.minecraft.command.ICommandSender {
    private static int nextEntityID;
    private int entityId = nextEntityID++;
    protected UUID field_96093_i = UUID.randomUUID();
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    /**
     * Extra readable position fields the real class lacks; func_70107_b and syncPositionNames copy
     * the SRG values into them.
     */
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
        gatherCapabilities();
    }

    protected void func_70088_a() {}

    public int func_145782_y() { return entityId; }

    public void func_145769_d(int id) { entityId = id; }

    public UUID func_110124_au() { return field_96093_i; }

    public void func_184221_a(UUID id) { field_96093_i = id; }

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

    protected void func_70105_a(float width, float height) {
        field_70130_N = width;
        field_70131_O = height;
        func_70107_b(field_70165_t, field_70163_u, field_70161_v);
    }

    public AxisAlignedBB func_174813_aQ() { syncPositionNames(); return boundingBox; }

    public BlockPos func_180425_c() { return new BlockPos(field_70165_t, field_70163_u + 0.5D, field_70161_v); }

    public Vec3d func_174791_d() { return new Vec3d(field_70165_t, field_70163_u, field_70161_v); }

    public double func_70092_e(double x, double y, double z) {
        double dx = field_70165_t - x, dy = field_70163_u - y, dz = field_70161_v - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_70068_e(Entity e) { return func_70092_e(e.field_70165_t, e.field_70163_u, e.field_70161_v); }

    public float func_70032_d(Entity e) { return (float) Math.sqrt(func_70068_e(e)); }

    public double func_174831_c(BlockPos pos) { return pos.func_177954_c(field_70165_t - 0.5D, field_70163_u - 0.5D, field_70161_v - 0.5D); }

    public float func_70047_e() { return field_70131_O * 0.85F; }

    public void func_70071_h_() { func_70030_z(); }

    /**
     * Records only the previous position and rotation; vanilla's version also handles water, lava,
     * fire and portals.
     */
    public void func_70030_z() {
        field_70169_q = field_70165_t; field_70167_r = field_70163_u; field_70166_s = field_70161_v;
        field_70126_B = field_70177_z; field_70127_C = field_70125_A;
        syncPositionNames();
    }

    public void func_70106_y() { field_70128_L = true; }

    public boolean func_70089_S() { return !field_70128_L; }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean sneak) { sneaking = sneak; }

    /**
     * Always the simple class name; vanilla uses the custom or translated entity name.
     */
    public String func_70005_c_() { return getClass().getSimpleName(); }

    public ITextComponent func_145748_c_() { return new TextComponentString(func_70005_c_()); }

    public void func_145747_a(ITextComponent msg) {}

    public NBTTagCompound getEntityData() {
        if (customEntityData == null) customEntityData = new NBTTagCompound();
        return customEntityData;
    }

    /**
     * Saves only the UUID, ForgeData and subclass data; vanilla also saves position, motion,
     * rotation, fire, air and more.
     */
    public NBTTagCompound func_189511_e(NBTTagCompound tag) {
        tag.func_186854_a("UUID", field_96093_i);
        if (customEntityData != null) tag.func_74782_a("ForgeData", customEntityData.func_74737_b());
        func_70014_b(tag);
        return tag;
    }

    /**
     * Likewise restores no position, motion or rotation, unlike vanilla.
     */
    public void func_70020_e(NBTTagCompound tag) {
        if (tag.func_186855_b("UUID")) field_96093_i = tag.func_186857_a("UUID");
        if (tag.func_74764_b("ForgeData")) customEntityData = tag.func_74775_l("ForgeData");
        func_70037_a(tag);
    }

    protected void func_70037_a(NBTTagCompound tag) {}

    protected void func_70014_b(NBTTagCompound tag) {}

    /** Adds input, turned by the entity's yaw and scaled to the given speed, to its motion. */
    public void func_191958_b(float strafe, float up, float forward, float speed) {
        // The cutoff tests the length, not its square as vanilla does, so squared lengths between
        // 1.0E-8 and 1.0E-4 still move here.
        float length = (float) Math.sqrt(strafe * strafe + up * up + forward * forward);
        if (length < 1.0E-4F) return;
        float scale = speed / Math.max(1.0F, length);
        double sin = Math.sin(Math.toRadians(field_70177_z)), cos = Math.cos(Math.toRadians(field_70177_z));
        field_70159_w += (strafe * cos - forward * sin) * scale;
        field_70181_x += up * scale;
        field_70179_y += (forward * cos + strafe * sin) * scale;
    }

    /** Moves by the given amounts; a downward move stops on top of the first non-air block below the entity's centre. */
    public void func_70091_d(MoverType type, double x, double y, double z) {
        // No collision for horizontal or upward moves and no step-up; vanilla collides the whole
        // box on every axis.
        double dy = y;
        double minY = func_174813_aQ().field_72338_b;
        if (!field_70145_X && y < 0.0D) {
            int bx = (int) Math.floor(field_70165_t), bz = (int) Math.floor(field_70161_v);
            for (int by = (int) Math.floor(minY - 1.0E-7D); by >= (int) Math.floor(minY + y); by--) {
                if (!field_70170_p.func_175623_d(new BlockPos(bx, by, bz))) { dy = Math.max(y, by + 1 - minY); break; }
            }
        }
        field_70122_E = y < 0.0D && dy != y;
        func_70107_b(field_70165_t + x, field_70163_u + dy, field_70161_v + z);
    }

    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return false; }

    public boolean field_70160_al;

    public void func_70024_g(double x, double y, double z) {
        field_70159_w += x; field_70181_x += y; field_70179_y += z;
        field_70160_al = true;
    }

    public boolean func_70097_a(net.minecraft.util.DamageSource source, float amount) { return false; }

    // ---- synced data, looking, light, damage, pushing, interaction ----

    protected final EntityDataManager field_70180_af = new EntityDataManager(this);
    private boolean noGravity;
    public void func_184206_a(DataParameter<?> key) {}

    /**
     * partialTicks is ignored, as in func_70676_i; vanilla interpolates from previous values when
     * it is below 1.
     */
    public Vec3d func_174824_e(float partialTicks) { return new Vec3d(field_70165_t, field_70163_u + func_70047_e(), field_70161_v); }

    /** Yaw 0 looks south (+z), yaw 90 west (-x); pitch 90 looks straight down. */
    public Vec3d func_70676_i(float partialTicks) {
        double yaw = Math.toRadians(field_70177_z), pitch = Math.toRadians(field_70125_A);
        return new Vec3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float func_70013_c() { return field_70170_p.func_175724_o(new BlockPos(field_70165_t, field_70163_u + func_70047_e(), field_70161_v)); }

    public void func_189654_d(boolean value) { noGravity = value; }

    /**
     * Always false; vanilla is true for invulnerable entities unless the damage is out-of-world or
     * from a creative player.
     */
    public boolean func_180431_b(DamageSource source) { return false; }

    public boolean func_70104_M() { return false; }

    public AxisAlignedBB func_184177_bl() { return func_174813_aQ(); }

    private java.util.Map<net.minecraft.util.ResourceLocation, net.minecraftforge.common.capabilities.ICapabilityProvider> capabilities;

    /** As Forge does for every new entity: the providers the AttachCapabilitiesEvent collects answer for it. */
    private void gatherCapabilities() {
        net.minecraftforge.event.AttachCapabilitiesEvent<Entity> event = new net.minecraftforge.event.AttachCapabilitiesEvent<>(Entity.class, this);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public boolean hasCapability(net.minecraftforge.common.capabilities.Capability<?> capability, @javax.annotation.Nullable net.minecraft.util.EnumFacing facing) {
        for (net.minecraftforge.common.capabilities.ICapabilityProvider p : capabilities.values()) if (p.hasCapability(capability, facing)) return true;
        return false;
    }

    @javax.annotation.Nullable
    public <T> T getCapability(net.minecraftforge.common.capabilities.Capability<T> capability, @javax.annotation.Nullable net.minecraft.util.EnumFacing facing) {
        for (net.minecraftforge.common.capabilities.ICapabilityProvider p : capabilities.values()) {
            T t = p.getCapability(capability, facing);
            if (t != null) return t;
        }
        return null;
    }

    public Vec3d func_70040_Z() {
        float r = 0.017453292F;
        return new Vec3d(-Math.sin(field_70177_z * r) * Math.cos(field_70125_A * r), -Math.sin(field_70125_A * r), Math.cos(field_70177_z * r) * Math.cos(field_70125_A * r));
    }

    public EnumFacing func_174811_aO() { return EnumFacing.func_176733_a(field_70177_z); }
}
