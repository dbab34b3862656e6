// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.registry;

import java.util.HashMap;
import java.util.Map;

public class RegistrySimple<K, V> implements IRegistry<K, V> {
    protected final Map<K, V> field_82596_a = new HashMap<>();

    @Override public V func_82594_a(K key) { return field_82596_a.get(key); }
    /**
     * Null keys and values are stored here; Minecraft's putObject rejects them.
     */
    @Override public void func_82595_a(K key, V value) { field_82596_a.put(key, value); }
}
