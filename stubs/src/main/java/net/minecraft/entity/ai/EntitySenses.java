// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;

/** Sight is blocked by any block (other than air) on the line between the two eyes. */
public class EntitySenses {
    private final EntityLiving entity;

    public EntitySenses(EntityLiving entity) { this.entity = entity; }

    /**
     * No per-tick cache here; Minecraft remembers seen and unseen entities until the next tick.
     */
    public boolean func_75522_a(Entity target) {
        double x0 = entity.field_70165_t, y0 = entity.field_70163_u + entity.func_70047_e(), z0 = entity.field_70161_v;
        double dx = target.field_70165_t - x0, dy = target.field_70163_u + target.func_70047_e() - y0, dz = target.field_70161_v - z0;
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) * 4);
        for (int i = 1; i < steps; i++) {
            double f = (double) i / steps;
            if (!entity.field_70170_p.func_175623_d(new BlockPos(x0 + dx * f, y0 + dy * f, z0 + dz * f))) return false;
        }
        return true;
    }
}
