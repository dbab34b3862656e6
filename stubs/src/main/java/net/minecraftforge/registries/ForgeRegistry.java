// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

/** Keeps registry objects by name, in registration order. */
public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Class<V> type;
    private final Map<ResourceLocation, V> byName = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new IdentityHashMap<>();

    public ForgeRegistry(Class<V> type) { this.type = type; }

    public Class<V> getRegistrySuperType() { return type; }

    @Override
    public void register(V value) {
        ResourceLocation name = value.getRegistryName();
        if (name == null) throw new IllegalArgumentException("Can't register an object without a registry name: " + value);
        // Registering one object again under a second name succeeds here and leaves it reachable
        // under both names, while Forge refuses an object registered twice under different names.
        if (byName.containsKey(name) && byName.get(name) != value) throw new IllegalArgumentException("Duplicate registry name " + name);
        byName.put(name, value);
        byValue.put(value, name);
    }

    @Override public boolean containsKey(ResourceLocation key) { return byName.containsKey(key); }
    @Override public V getValue(ResourceLocation key) { return byName.get(key); }
    @Override public ResourceLocation getKey(V value) { return byValue.get(value); }
    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(byName.keySet()); }
    @Override public Collection<V> getValuesCollection() { return Collections.unmodifiableCollection(byName.values()); }
    @Override public Iterator<V> iterator() { return getValuesCollection().iterator(); }

    public V remove(ResourceLocation key) {
        V v = byName.remove(key);
        if (v != null) byValue.remove(v);
        return v;
    }
}
