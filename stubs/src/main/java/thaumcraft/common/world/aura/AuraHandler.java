// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.world.aura;

import java.util.HashMap;
import java.util.Map;

/** Thaumcraft's aura per dimension and chunk; every chunk counts as loaded here. */
public class AuraHandler {
    private static final Map<String, AuraChunk> CHUNKS = new HashMap<>();

    public static AuraChunk getAuraChunk(int dim, int x, int z) {
        return CHUNKS.computeIfAbsent(dim + ":" + x + ":" + z, k -> new AuraChunk());
    }
}
