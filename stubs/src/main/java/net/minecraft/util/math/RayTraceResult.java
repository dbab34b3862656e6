// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public Vec3d field_72307_f;
    public Entity field_72308_g;

    public RayTraceResult(Entity entity, Vec3d hit) {
        this(Type.ENTITY, hit, null, new BlockPos(entity));
        this.field_72308_g = entity;
    }

    public RayTraceResult(Vec3d hit, EnumFacing side, BlockPos pos) { this(Type.BLOCK, hit, side, pos); }

    public EnumFacing field_178784_b;
    public RayTraceResult(Vec3d hitVec, EnumFacing side) { this(Type.BLOCK, hitVec, side, BlockPos.field_177992_a); }
    /**
     * The pos argument is ignored and no block position is kept, unlike vanilla, which stores it.
     */
    public RayTraceResult(Type type, Vec3d hitVec, EnumFacing side, BlockPos pos) {
        this.field_72313_a = type; this.field_72307_f = hitVec; this.field_178784_b = side;
    }
}
