// Stand-in for Minecraft 1.12.2: only what this project calls. Turns at once.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class EntityLookHelper {
    private final EntityLiving entity;
    private Entity target;

    public EntityLookHelper(EntityLiving entity) { this.entity = entity; }

    /**
     * Both deltas are ignored; Minecraft limits each tick's turn by them and turns field_70759_as,
     * not field_70177_z.
     */
    public void func_75651_a(Entity target, float deltaYaw, float deltaPitch) { this.target = target; }

    public void func_75649_a() {
        if (target == null) return;
        double dx = target.field_70165_t - entity.field_70165_t, dz = target.field_70161_v - entity.field_70161_v;
        double dy = target.field_70163_u + target.func_70047_e() - entity.field_70163_u - entity.func_70047_e();
        entity.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        entity.field_70125_A = (float) -(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)) * 180.0D / Math.PI);
        target = null;
    }
}
