// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {
    private static final Map<ResourceLocation, Class<? extends Entity>> ENTITIES = new LinkedHashMap<>();

    /**
     * Only the name and class are kept here; Forge also uses the id, owner mod, tracking range and
     * update settings.
     */
    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> cls, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        if (ENTITIES.containsKey(name)) throw new IllegalArgumentException("Duplicate entity id " + name);
        ENTITIES.put(name, cls);
    }

    public static void registerModEntity(ResourceLocation name, Class<? extends Entity> cls, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates, int eggPrimary, int eggSecondary) {
        registerModEntity(name, cls, entityName, id, mod, trackingRange, updateFrequency, sendsVelocityUpdates);
    }

    public static Map<ResourceLocation, Class<? extends Entity>> entities() { return ENTITIES; }
}
