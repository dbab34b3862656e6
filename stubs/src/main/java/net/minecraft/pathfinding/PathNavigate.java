// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.world.World;

/** Walks a straight line to the followed entity, 0.25 blocks a tick per unit of speed, and stops a block short. */
public class PathNavigate {
    protected final EntityLiving field_75515_a;
    private Entity target;
    private double speed;

    public PathNavigate(EntityLiving entity, World world) { this.field_75515_a = entity; }

    public boolean func_75497_a(Entity entity, double speed) { this.target = entity; this.speed = speed; return true; }
    public void func_75499_g() { target = null; }
    public boolean func_75500_f() { return target == null; }

    public void func_75501_e() {
        if (target == null) return;
        EntityLiving e = field_75515_a;
        double dx = target.field_70165_t - e.field_70165_t, dz = target.field_70161_v - e.field_70161_v;
        double d = Math.sqrt(dx * dx + dz * dz);
        if (d <= 1.0D) { target = null; return; }
        double step = Math.min(d - 1.0D, 0.25D * speed);
        e.func_70107_b(e.field_70165_t + dx / d * step, e.field_70163_u, e.field_70161_v + dz / d * step);
    }
}
