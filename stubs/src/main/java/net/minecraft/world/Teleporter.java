// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;

public class Teleporter {
    protected final WorldServer field_85192_a;

    public Teleporter(WorldServer world) { this.field_85192_a = world; }

    /**
     * Only moves the entity to spawn; Minecraft finds or builds a portal.
     */
    public void func_180266_a(Entity entity, float rotationYaw) {
        BlockPos p = field_85192_a.func_175694_M();
        entity.func_70012_b(p.func_177958_n() + 0.5D, p.func_177956_o(), p.func_177952_p() + 0.5D, rotationYaw, 0.0F);
    }
}
