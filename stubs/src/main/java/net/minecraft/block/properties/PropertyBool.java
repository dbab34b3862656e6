// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block.properties;

import java.util.*;

public class PropertyBool extends PropertyHelper<Boolean> {
    protected PropertyBool(String name) { super(name, Boolean.class); }

    public static PropertyBool func_177716_a(String name) { return new PropertyBool(name); }

    /**
     * False comes first here and true first in Minecraft's set, so base states here start at
     * false.
     */
    @Override public Collection<Boolean> func_177700_c() { return Arrays.asList(false, true); }
    @Override public String func_177702_a(Boolean value) { return value.toString(); }
}
