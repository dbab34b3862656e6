/*
 * Holds a quaternion as x, y, z plus a scalar part kept in the angle field; setAxis builds one
 * from an axis and a rotation angle, and rotate turns a Vec3d by it.
 */
package com.pelvotia.thaumicforever.oldresearch.client.lib;

import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

public class QuadHelper {
    public double x;
    public double y;
    public double z;
    /**
     * Holds the scalar (w) part, which is cos(ang/2) when built by setAxis, not an angle in
     * radians.
     */
    public double angle;

    public QuadHelper(double ang, double xx, double yy, double zz) {
        this.x = xx;
        this.y = yy;
        this.z = zz;
        this.angle = ang;
    }

    public static QuadHelper setAxis(Vec3d axis, double ang) {
        double l = 1.0D;
        double xx = axis.field_72450_a;
        double yy = axis.field_72448_b;
        double zz = axis.field_72449_c;
        // Quaternion components use half the rotation angle: for ang = PI, sine and cosine are
        // taken of PI/2, giving w = 0 and the axis itself as x, y, z.
        ang *= 0.5D;
        double q = MathHelper.func_76126_a((float)ang);
        double qw = MathHelper.func_76134_b((float)ang);
        // l is fixed at 1, so the axis is not normalized and the result is a unit quaternion only
        // when the axis has length 1.
        xx = xx / l * q;
        yy = yy / l * q;
        zz = zz / l * q;
        return new QuadHelper(qw, xx, yy, zz);
    }

    // Rotates the vector by this quaternion (q * v * q^-1).
    public Vec3d rotate(Vec3d statevec) {
        double qx = this.x;
        double qy = this.y;
        double qz = this.z;
        double qw = this.angle;
        // First product q * v, treating v as a quaternion with zero scalar part; iw is the scalar
        // part of that product.
        double iw = -qx * statevec.field_72450_a - qy * statevec.field_72448_b - qz * statevec.field_72449_c;
        double ix = qw * statevec.field_72450_a + qy * statevec.field_72449_c - qz * statevec.field_72448_b;
        double iy = qw * statevec.field_72448_b - qx * statevec.field_72449_c + qz * statevec.field_72450_a;
        double iz = qw * statevec.field_72449_c + qx * statevec.field_72448_b - qy * statevec.field_72450_a;
        // Multiplies by the conjugate (-qx, -qy, -qz, qw), which equals the inverse for a unit
        // quaternion; the scalar part of this result is dropped.
        double nx = ix * qw - iw * qx - iy * qz + iz * qy;
        double ny = iy * qw - iw * qy + ix * qz - iz * qx;
        double nz = iz * qw - iw * qz - ix * qy + iy * qx;
        return new Vec3d(nx, ny, nz);
    }
}
