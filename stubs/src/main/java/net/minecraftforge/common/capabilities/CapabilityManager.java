// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.*;
import java.util.concurrent.Callable;

public enum CapabilityManager {
    INSTANCE;

    private final Map<String, Capability<?>> providers = new HashMap<>();
    private final List<Field> injections = new ArrayList<>();

    /** The host reads the mod's classes before pre-init, as Forge reads the jar: it notes each static @CapabilityInject field. */
    public void collectInjections(Iterable<String> classNames, ClassLoader loader) {
        for (String name : classNames) {
            try {
                for (Field f : Class.forName(name, false, loader).getDeclaredFields()) {
                    // Methods are never noted in this stub, unlike Forge, where @CapabilityInject
                    // may also mark a static method that is called with the capability.
                    if (f.isAnnotationPresent(CapabilityInject.class) && Modifier.isStatic(f.getModifiers())) injections.add(f);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // a class that does not load has nothing to inject
            }
        }
    }

    /** Creates the capability and sets it into every noted field that asks for this type. */
    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        if (providers.containsKey(type.getName())) throw new IllegalArgumentException("Can not register a capability implementation multiple times: " + type.getName());
        Capability<T> cap = new Capability<>(type.getName(), storage, factory);
        providers.put(type.getName(), cap);
        for (Field f : injections) {
            if (f.getAnnotation(CapabilityInject.class).value() != type) continue;
            try {
                f.setAccessible(true);
                f.set(null, cap);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Could not inject " + f, e);
            }
        }
    }
}
