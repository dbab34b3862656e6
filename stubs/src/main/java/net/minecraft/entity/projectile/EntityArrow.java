// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

/** Flies by its motion (drag 0.99, gravity 0.05), hits the first living entity or block on its path, posting ProjectileImpactEvent first. */
public class EntityArrow extends Entity {
    public enum PickupStatus { DISALLOWED, ALLOWED, CREATIVE_ONLY }

    public PickupStatus field_70251_a = PickupStatus.DISALLOWED;
    public Entity field_70250_c;
    private double damage = 2.0D;
    private boolean critical;
    private boolean inGround;
    private int ticksInAir;

    public EntityArrow(World world) {
        super(world);
        func_70105_a(0.5F, 0.5F);
    }

    public EntityArrow(World world, EntityLivingBase shooter) {
        this(world);
        this.field_70250_c = shooter;
        if (shooter instanceof EntityPlayer) field_70251_a = PickupStatus.ALLOWED;
        func_70107_b(shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.1D, shooter.field_70161_v);
    }

    public void func_184547_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy) {
        double r = Math.PI / 180.0D;
        func_70186_c(-Math.sin(yaw * r) * Math.cos(pitch * r), -Math.sin((pitch + pitchOffset) * r), Math.cos(yaw * r) * Math.cos(pitch * r), velocity, inaccuracy);
        field_70159_w += shooter.field_70159_w;
        field_70179_y += shooter.field_70179_y;
        if (!shooter.field_70122_E) field_70181_x += shooter.field_70181_x;
    }

    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        double len = Math.sqrt(x * x + y * y + z * z);
        field_70159_w = (x / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        field_70181_x = (y / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        field_70179_y = (z / len + field_70146_Z.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        field_70177_z = (float) (Math.atan2(field_70159_w, field_70179_y) * 180.0D / Math.PI);
        field_70125_A = (float) (Math.atan2(field_70181_x, Math.sqrt(field_70159_w * field_70159_w + field_70179_y * field_70179_y)) * 180.0D / Math.PI);
    }

    public void func_70243_d(boolean value) { critical = value; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // An arrow in the ground stays for good here; Minecraft removes it after 1200 ticks or
        // frees it when its block changes.
        if (inGround || field_70170_p.field_72995_K) return;
        ticksInAir++;
        Vec3d from = func_174791_d();
        Vec3d to = from.func_72441_c(field_70159_w, field_70181_x, field_70179_y);
        RayTraceResult hit = null;
        double best = 2.0D;
        AxisAlignedBB path = new AxisAlignedBB(from.field_72450_a, from.field_72448_b, from.field_72449_c, to.field_72450_a, to.field_72448_b, to.field_72449_c).func_186662_g(1.0D);
        for (Entity e : field_70170_p.func_72839_b(this, path)) {
            // Only living targets count here; Minecraft hits any collidable, living, non-spectator
            // entity.
            if (!(e instanceof EntityLivingBase) || !e.func_70089_S() || (e == field_70250_c && ticksInAir < 5)) continue;
            double t = intercept(e.func_174813_aQ().func_186662_g(0.3D), from, to);
            if (t < best) {
                best = t;
                hit = new RayTraceResult(e, from.func_178787_e(to.func_178788_d(from).func_186678_a(t)));
            }
        }
        // Only the end block is tested, and only without an entity hit; Minecraft traces blocks
        // along the path first and ignores entities past them.
        if (hit == null && !field_70170_p.func_175623_d(new BlockPos(to))) hit = new RayTraceResult(to, null, new BlockPos(to));
        // Forge posts ProjectileImpactEvent.Arrow for arrows; handlers of that subclass miss this
        // base event.
        if (hit != null && !MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, hit))) {
            onHit(hit);
            if (field_70128_L || inGround) return;
        }
        func_70107_b(to.field_72450_a, to.field_72448_b, to.field_72449_c);
        // No water drag here; Minecraft uses 0.6 in water.
        field_70159_w *= 0.99D;
        field_70181_x = field_70181_x * 0.99D - 0.05D;
        field_70179_y *= 0.99D;
    }

    private void onHit(RayTraceResult hit) {
        if (hit.field_72308_g == null) {
            inGround = true;
            field_70159_w = field_70181_x = field_70179_y = 0.0D;
            func_70107_b(hit.field_72307_f.field_72450_a, hit.field_72307_f.field_72448_b, hit.field_72307_f.field_72449_c);
            return;
        }
        double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
        int amount = (int) Math.ceil(speed * damage);
        if (critical) amount += field_70146_Z.nextInt(amount / 2 + 2);
        DamageSource source = DamageSource.func_76353_a(this, field_70250_c == null ? this : field_70250_c);
        if (hit.field_72308_g.func_70097_a(source, amount)) {
            func_70106_y();
        } else {
            // Minecraft also adds 180 to the yaw and resets ticksInAir on a rebound.
            field_70159_w *= -0.1D;
            field_70181_x *= -0.1D;
            field_70179_y *= -0.1D;
        }
    }

    /** Where along from..to (0 to 1) the segment enters the box; above 1 when it misses. */
    private static double intercept(AxisAlignedBB box, Vec3d from, Vec3d to) {
        double[] lo = {box.field_72340_a, box.field_72338_b, box.field_72339_c}, hi = {box.field_72336_d, box.field_72337_e, box.field_72334_f};
        double[] a = {from.field_72450_a, from.field_72448_b, from.field_72449_c}, b = {to.field_72450_a, to.field_72448_b, to.field_72449_c};
        double enter = 0.0D, exit = 1.0D;
        for (int i = 0; i < 3; i++) {
            double d = b[i] - a[i];
            if (Math.abs(d) < 1.0E-9D) {
                if (a[i] < lo[i] || a[i] > hi[i]) return 2.0D;
                continue;
            }
            double t1 = (lo[i] - a[i]) / d, t2 = (hi[i] - a[i]) / d;
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? enter : 2.0D;
    }

    public void func_70239_b(double d) { damage = d; }
    public double func_70242_d() { return damage; }
}
