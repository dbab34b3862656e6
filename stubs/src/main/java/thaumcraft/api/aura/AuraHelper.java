// Stand-in for Thaumcraft 6: only what this project calls. Flux is kept per world and chunk.
package thaumcraft.api.aura;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class AuraHelper {
    private static final Map<World, Map<Long, Float>> FLUX = new WeakHashMap<>();

    private static Map<Long, Float> chunks(World world) { return FLUX.computeIfAbsent(world, w -> new HashMap<>()); }
    private static long key(BlockPos pos) { return ((long) (pos.func_177958_n() >> 4) << 32) | ((pos.func_177952_p() >> 4) & 0xFFFFFFFFL); }

    public static float getFlux(World world, BlockPos pos) { return chunks(world).getOrDefault(key(pos), 0.0F); }

    public static void polluteAura(World world, BlockPos pos, float amount, boolean showEffect) {
        if (amount > 0) chunks(world).merge(key(pos), amount, Float::sum);
    }

    /** Takes up to the amount from the chunk's flux (nothing when simulating) and returns what was there to take. */
    public static float drainFlux(World world, BlockPos pos, float amount, boolean simulate) {
        float there = getFlux(world, pos), taken = Math.min(there, amount);
        if (!simulate && taken > 0) chunks(world).put(key(pos), there - taken);
        return taken;
    }
}
