// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

import javax.annotation.Nullable;

public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue, min, max;

    public RangedAttribute(@Nullable IAttribute parent, String name, double defaultValue, double min, double max) {
        // No checks here; Minecraft throws if min exceeds max or the default lies outside them.
        this.name = name; this.defaultValue = defaultValue; this.min = min; this.max = max;
    }

    @Override public String func_111108_a() { return name; }
    @Override public double func_111110_b() { return defaultValue; }
    public double func_111109_a(double value) { return Math.max(min, Math.min(max, value)); }
}
