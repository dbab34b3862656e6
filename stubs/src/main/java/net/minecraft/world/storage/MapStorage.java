// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;
import javax.annotation.Nullable;

/** Keeps a world's saved data by name; nothing here is written to disk. */
public class MapStorage {
    private final Map<String, WorldSavedData> loadedDataMap = new HashMap<>();

    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String name) {
        // Data not already set gives null in this stub, unlike Minecraft, which first tries
        // loading it from file.
        WorldSavedData data = loadedDataMap.get(name);
        return clazz.isInstance(data) ? data : null;
    }

    public void func_75745_a(String name, WorldSavedData data) { loadedDataMap.put(name, data); }
}
