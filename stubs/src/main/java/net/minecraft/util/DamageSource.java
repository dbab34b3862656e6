// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DamageSource {
    public final String field_76373_n;
    @Nullable private Entity trueSource;

    public DamageSource(String type) { this.field_76373_n = type; }

    /** Damage dealt by a mob. */
    public static DamageSource func_76358_a(EntityLivingBase mob) {
        DamageSource source = new DamageSource("mob");
        source.trueSource = mob;
        return source;
    }

    @Nullable public Entity func_76346_g() { return trueSource; }
}
