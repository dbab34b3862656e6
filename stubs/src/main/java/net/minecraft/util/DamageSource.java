// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource field_180137_b = new DamageSource("lightningBolt");

    public final String field_76373_n;

    public DamageSource(String damageType) { this.field_76373_n = damageType; }
}
