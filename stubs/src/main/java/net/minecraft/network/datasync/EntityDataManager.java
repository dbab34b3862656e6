// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.network.datasync;

import java.util.*;
import net.minecraft.entity.Entity;

/** An entity's synced values: set marks them dirty, the tracker carries the dirty ones to the client copy. */
public class EntityDataManager {
    private static int nextId;
    private final Entity entity;
    private final Map<Integer, DataEntry<?>> entries = new LinkedHashMap<>();
    private boolean dirty;

    public EntityDataManager(Entity entity) { this.entity = entity; }

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> cls, DataSerializer<T> serializer) {
        // One counter shared by all classes, with cls ignored; Minecraft numbers ids per class
        // hierarchy and throws above 254.
        synchronized (EntityDataManager.class) { return new DataParameter<>(nextId++, serializer); }
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) {
        if (entries.containsKey(key.func_187155_a())) throw new IllegalArgumentException("Duplicate id value for " + key.func_187155_a() + "!");
        entries.put(key.func_187155_a(), new DataEntry<>(key, value));
    }

    @SuppressWarnings("unchecked")
    private <T> DataEntry<T> entry(DataParameter<T> key) {
        DataEntry<T> e = (DataEntry<T>) entries.get(key.func_187155_a());
        if (e == null) throw new IllegalArgumentException("Unregistered data parameter " + key.func_187155_a());
        return e;
    }

    public <T> T func_187225_a(DataParameter<T> key) { return entry(key).value; }

    public <T> void func_187227_b(DataParameter<T> key, T value) {
        DataEntry<T> e = entry(key);
        if (Objects.equals(e.value, value)) return;
        e.value = value;
        entity.func_184206_a(key);
        e.dirty = true;
        dirty = true;
    }

    public boolean func_187223_a() { return dirty; }

    /** The dirty entries (copied), which are then clean. */
    public List<DataEntry<?>> func_187221_b() {
        // Gives an empty list when nothing is dirty, where Minecraft returns null.
        List<DataEntry<?>> out = new ArrayList<>();
        for (DataEntry<?> e : entries.values()) if (e.dirty) { e.dirty = false; out.add(e.func_192735_d()); }
        dirty = false;
        return out;
    }

    public List<DataEntry<?>> func_187231_c() {
        // Empty when no entries are registered; Minecraft returns null then.
        List<DataEntry<?>> out = new ArrayList<>();
        for (DataEntry<?> e : entries.values()) out.add(e.func_192735_d());
        return out;
    }

    /** On the client: takes the values received and tells the entity of each. */
    @SuppressWarnings("unchecked")
    public void func_187218_a(List<DataEntry<?>> received) {
        for (DataEntry<?> in : received) {
            DataEntry<Object> e = (DataEntry<Object>) entries.get(in.key.func_187155_a());
            if (e == null) continue;
            e.value = in.value;
            entity.func_184206_a(in.key);
        }
    }

    public static class DataEntry<T> {
        private final DataParameter<T> key;
        private T value;
        private boolean dirty;

        public DataEntry(DataParameter<T> key, T value) { this.key = key; this.value = value; }

        public DataEntry<T> func_192735_d() { return new DataEntry<>(key, key.func_187156_b().func_192717_a(value)); }
    }
}
