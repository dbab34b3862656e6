// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai.attributes;

import javax.annotation.Nullable;

public class RangedAttribute implements IAttribute {
    private final String name;

    public RangedAttribute(@Nullable IAttribute parent, String name, double defaultValue, double min, double max) {
        this.name = name;
    }

    @Override public String func_111108_a() { return name; }
}
