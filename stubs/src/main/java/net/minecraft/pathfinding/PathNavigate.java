// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.pathfinding;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/** Walks a straight line to the followed entity or point, 0.25 blocks a tick per unit of speed, and stops a block short. */
public class PathNavigate {
    protected final EntityLiving field_75515_a;
    @Nullable private Entity target;
    @Nullable private Vec3d point;
    private double speed;

    public PathNavigate(EntityLiving entity, World world) { this.field_75515_a = entity; }

    /**
     * Always returns true, even for an unreachable target; Minecraft's returns false when no path
     * is found, as does func_75492_a.
     */
    public boolean func_75497_a(Entity entity, double speed) { this.target = entity; this.point = null; this.speed = speed; return true; }
    public boolean func_75492_a(double x, double y, double z, double speed) { this.point = new Vec3d(x, y, z); this.target = null; this.speed = speed; return true; }
    public void func_75499_g() { target = null; point = null; }
    public boolean func_75500_f() { return target == null && point == null; }

    public void func_75501_e() {
        if (func_75500_f()) return;
        EntityLiving e = field_75515_a;
        double tx = target != null ? target.field_70165_t : point.field_72450_a, tz = target != null ? target.field_70161_v : point.field_72449_c;
        double dx = tx - e.field_70165_t, dz = tz - e.field_70161_v;
        double d = Math.sqrt(dx * dx + dz * dz);
        if (d <= 1.0D) { func_75499_g(); return; }
        double step = Math.min(d - 1.0D, 0.25D * speed);
        e.func_70107_b(e.field_70165_t + dx / d * step, e.field_70163_u, e.field_70161_v + dz / d * step);
    }
}
