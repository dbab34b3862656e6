// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.world.aura;

import java.util.HashMap;
import java.util.Map;

/** Thaumcraft's aura per dimension and chunk; every chunk counts as loaded here. */
public class AuraHandler {
    /** Thaumcraft gives a chunk its base from the biome as it generates it; here every chunk gets this one. */
    public static final short NEW_CHUNK_BASE = 300;
    private static final Map<String, AuraChunk> CHUNKS = new HashMap<>();

    public static AuraChunk getAuraChunk(int dim, int x, int z) {
        return CHUNKS.computeIfAbsent(dim + ":" + x + ":" + z, k -> new AuraChunk(NEW_CHUNK_BASE));
    }
}
