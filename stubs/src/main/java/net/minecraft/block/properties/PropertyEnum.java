// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block.properties;

import com.google.common.base.Predicate;
import java.util.*;
import net.minecraft.util.IStringSerializable;

public class PropertyEnum<T extends Enum<T> & IStringSerializable> extends PropertyHelper<T> {
    private final List<T> allowed;

    /**
     * There are no checks here; Minecraft's constructor throws when two values share a name.
     */
    protected PropertyEnum(String name, Class<T> valueClass, Collection<T> allowed) {
        super(name, valueClass);
        this.allowed = new ArrayList<>(allowed);
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177709_a(String name, Class<T> cls) {
        return new PropertyEnum<>(name, cls, Arrays.asList(cls.getEnumConstants()));
    }

    public static <T extends Enum<T> & IStringSerializable> PropertyEnum<T> func_177708_a(String name, Class<T> cls, Predicate<T> filter) {
        List<T> list = new ArrayList<>();
        for (T t : cls.getEnumConstants()) if (filter.apply(t)) list.add(t);
        return new PropertyEnum<>(name, cls, list);
    }

    @Override public Collection<T> func_177700_c() { return allowed; }
    @Override public String func_177702_a(T value) { return value.func_176610_l(); }
}
