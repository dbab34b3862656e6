// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block.properties;

import java.util.*;

public class PropertyInteger extends PropertyHelper<Integer> {
    private final List<Integer> allowed = new ArrayList<>();

    /**
     * There is no range check here; Minecraft throws when min is below 0 or max is not above min.
     */
    protected PropertyInteger(String name, int min, int max) {
        super(name, Integer.class);
        for (int i = min; i <= max; i++) allowed.add(i);
    }

    public static PropertyInteger func_177719_a(String name, int min, int max) { return new PropertyInteger(name, min, max); }

    @Override public Collection<Integer> func_177700_c() { return allowed; }
    @Override public String func_177702_a(Integer value) { return value.toString(); }
}
