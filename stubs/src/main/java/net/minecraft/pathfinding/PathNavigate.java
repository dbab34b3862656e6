// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.pathfinding;

import javax.annotation.Nullable;
import net.minecraft.util.math.Vec3d;

/** Keeps the point a mob is walking to; no path finding. */
public class PathNavigate {
    @Nullable private Vec3d target;

    public boolean func_75492_a(double x, double y, double z, double speed) { target = new Vec3d(x, y, z); return true; }
    public boolean func_75500_f() { return target == null; }
    public void func_75499_g() { target = null; }
}
