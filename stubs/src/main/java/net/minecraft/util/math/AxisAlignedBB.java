// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.math;

import net.minecraft.util.EnumFacing;

public class AxisAlignedBB {
    public final double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = Math.min(x1, x2); field_72338_b = Math.min(y1, y2); field_72339_c = Math.min(z1, z2);
        field_72336_d = Math.max(x1, x2); field_72337_e = Math.max(y1, y2); field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos) { this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1); }

    public AxisAlignedBB(BlockPos a, BlockPos b) { this(a.func_177958_n(), a.func_177956_o(), a.func_177952_p(), b.func_177958_n(), b.func_177956_o(), b.func_177952_p()); }

    public AxisAlignedBB func_186662_g(double v) { return func_72314_b(v, v, v); }
    public AxisAlignedBB grow(double v) { return func_186662_g(v); }

    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_72317_d(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public AxisAlignedBB func_186670_a(BlockPos p) { return func_72317_d(p.func_177958_n(), p.func_177956_o(), p.func_177952_p()); }

    public boolean func_72326_a(AxisAlignedBB o) {
        return field_72340_a < o.field_72336_d && field_72336_d > o.field_72340_a && field_72338_b < o.field_72337_e && field_72337_e > o.field_72338_b
            && field_72339_c < o.field_72334_f && field_72334_f > o.field_72339_c;
    }

    @Override public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> " + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }

    /** Stretches the box toward the given offset on each axis. */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(x < 0 ? field_72340_a + x : field_72340_a, y < 0 ? field_72338_b + y : field_72338_b, z < 0 ? field_72339_c + z : field_72339_c,
            x > 0 ? field_72336_d + x : field_72336_d, y > 0 ? field_72337_e + y : field_72337_e, z > 0 ? field_72334_f + z : field_72334_f);
    }

    private static final EnumFacing[] FACES = {EnumFacing.WEST, EnumFacing.EAST, EnumFacing.DOWN, EnumFacing.UP, EnumFacing.NORTH, EnumFacing.SOUTH};

    /** The point nearest to a where the segment a-b crosses a face of the box, or null. */
    public RayTraceResult func_72327_a(Vec3d a, Vec3d b) {
        double[] lo = {field_72340_a, field_72338_b, field_72339_c}, hi = {field_72336_d, field_72337_e, field_72334_f};
        double[] s = {a.field_72450_a, a.field_72448_b, a.field_72449_c};
        double[] d = {b.field_72450_a - s[0], b.field_72448_b - s[1], b.field_72449_c - s[2]};
        RayTraceResult best = null;
        double bestDist = 0;
        for (int face = 0; face < 6; face++) {
            int axis = face / 2;
            if (d[axis] * d[axis] < 1.0E-7D) continue;
            double t = ((face % 2 == 0 ? lo[axis] : hi[axis]) - s[axis]) / d[axis];
            if (t < 0 || t > 1) continue;
            double[] p = {s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t};
            boolean inside = true;
            for (int o = 0; o < 3; o++) if (o != axis && (p[o] < lo[o] || p[o] > hi[o])) inside = false;
            if (!inside) continue;
            Vec3d v = new Vec3d(p[0], p[1], p[2]);
            double dist = a.func_72436_e(v);
            if (best == null || dist < bestDist) { best = new RayTraceResult(v, FACES[face]); bestDist = dist; }
        }
        return best;
    }
}
