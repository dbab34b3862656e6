// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;

public class DamageSource {
    public static final DamageSource field_76376_m = new DamageSource("magic").func_76348_h().func_82726_p();

    public final String field_76373_n;
    @Nullable private Entity trueSource;
    private boolean bypassesArmor, magic, projectile;

    public DamageSource(String type) { this.field_76373_n = type; }

    /** Damage dealt by a mob. */
    public static DamageSource func_76358_a(EntityLivingBase mob) {
        // A plain DamageSource holds the mob here, where vanilla builds an EntityDamageSource, so
        // type checks on that class fail.
        DamageSource source = new DamageSource("mob");
        source.trueSource = mob;
        return source;
    }

    public static DamageSource func_76353_a(EntityArrow arrow, @Nullable Entity shooter) { return new EntityDamageSourceIndirect("arrow", arrow, shooter).func_76349_b(); }

    protected DamageSource func_76348_h() { bypassesArmor = true; return this; }
    public boolean func_76363_c() { return bypassesArmor; }
    public DamageSource func_82726_p() { magic = true; return this; }
    public boolean func_82725_o() { return magic; }
    public DamageSource func_76349_b() { projectile = true; return this; }
    public boolean func_76352_a() { return projectile; }

    @Nullable public Entity func_76364_f() { return func_76346_g(); }
    @Nullable public Entity func_76346_g() { return trueSource; }

    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");
}
