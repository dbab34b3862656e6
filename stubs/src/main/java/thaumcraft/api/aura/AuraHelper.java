// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.aura;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The aura of each chunk: vis, flux and base, kept in a plain map by dimension and chunk. */
public class AuraHelper {
    private static final Map<List<Integer>, float[]> CHUNKS = new HashMap<>();

    private static float[] chunk(World world, BlockPos pos) {
        List<Integer> key = Arrays.asList(world.field_73011_w.getDimension(), pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
        return CHUNKS.computeIfAbsent(key, k -> new float[3]);
    }

    public static float getVis(World world, BlockPos pos) { return chunk(world, pos)[0]; }
    public static void addVis(World world, BlockPos pos, float amount) { chunk(world, pos)[0] = Math.max(0.0F, chunk(world, pos)[0] + amount); }

    public static float getFlux(World world, BlockPos pos) { return chunk(world, pos)[1]; }
    public static void polluteAura(World world, BlockPos pos, float amount, boolean showEffect) { chunk(world, pos)[1] += amount; }

    public static float drainFlux(World world, BlockPos pos, float amount, boolean simulate) {
        float[] aura = chunk(world, pos);
        float drained = Math.min(amount, aura[1]);
        if (!simulate) aura[1] -= drained;
        return drained;
    }

    public static int getAuraBase(World world, BlockPos pos) { return (int) chunk(world, pos)[2]; }
    /** Thaumcraft sets a chunk's base when it generates the chunk; here the host sets it. */
    public static void setAuraBase(World world, BlockPos pos, int base) { chunk(world, pos)[2] = base; }

    public static float drainVis(World world, BlockPos pos, float amount, boolean simulate) {
        float[] aura = chunk(world, pos);
        float drained = Math.max(0.0F, Math.min(amount, aura[0]));
        if (!simulate) aura[0] -= drained;
        return drained;
    }
}
