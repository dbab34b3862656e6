// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.aura;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Vis per chunk, per world. */
public class AuraHelper {
    private static final Map<World, Map<Long, Float>> VIS = new WeakHashMap<>();

    private static Map<Long, Float> chunks(World world) { return VIS.computeIfAbsent(world, w -> new HashMap<>()); }
    private static long key(BlockPos pos) { return ((long) (pos.func_177958_n() >> 4) << 32) | ((pos.func_177952_p() >> 4) & 0xFFFFFFFFL); }

    public static float getVis(World world, BlockPos pos) { return chunks(world).getOrDefault(key(pos), 0.0F); }

    public static void addVis(World world, BlockPos pos, float amount) { chunks(world).put(key(pos), getVis(world, pos) + amount); }

    public static float drainVis(World world, BlockPos pos, float amount, boolean simulate) {
        float drained = Math.min(amount, getVis(world, pos));
        if (!simulate && drained > 0) chunks(world).put(key(pos), getVis(world, pos) - drained);
        return Math.max(0.0F, drained);
    }
}
