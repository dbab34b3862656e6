// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<>();

    /**
     * Forge makes this key load saved tiles; here it is only recorded.
     */
    public static void registerTileEntity(Class<? extends TileEntity> cls, ResourceLocation key) {
        if (TILE_ENTITIES.containsKey(key)) throw new IllegalArgumentException("Duplicate tile entity id " + key);
        TILE_ENTITIES.put(key, cls);
    }
}
