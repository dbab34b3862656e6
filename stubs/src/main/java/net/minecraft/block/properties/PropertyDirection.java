// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block.properties;

import com.google.common.base.Predicate;
import java.util.*;
import net.minecraft.util.EnumFacing;

public class PropertyDirection extends PropertyEnum<EnumFacing> {
    protected PropertyDirection(String name, Collection<EnumFacing> values) { super(name, EnumFacing.class, values); }

    public static PropertyDirection func_177712_a(String name, Predicate<EnumFacing> filter) {
        List<EnumFacing> list = new ArrayList<>();
        for (EnumFacing f : EnumFacing.values()) if (filter.apply(f)) list.add(f);
        return new PropertyDirection(name, list);
    }
}
