// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.aura;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import thaumcraft.common.world.aura.AuraChunk;
import thaumcraft.common.world.aura.AuraHandler;

/** The aura of each chunk: vis, flux and base, read and changed in Thaumcraft's chunk of the position. */
public class AuraHelper {
    private static AuraChunk chunk(World world, BlockPos pos) {
        return AuraHandler.getAuraChunk(world.field_73011_w.getDimension(), pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public static float getVis(World world, BlockPos pos) { return chunk(world, pos).getVis(); }
    public static void addVis(World world, BlockPos pos, float amount) { chunk(world, pos).setVis(Math.max(0.0F, chunk(world, pos).getVis() + amount)); }

    public static float getFlux(World world, BlockPos pos) { return chunk(world, pos).getFlux(); }
    /**
     * The showEffect argument is ignored in this stub and only the chunk's flux grows, whereas
     * Thaumcraft also uses it to show a pollution effect at the position.
     */
    public static void polluteAura(World world, BlockPos pos, float amount, boolean showEffect) { chunk(world, pos).setFlux(chunk(world, pos).getFlux() + amount); }

    public static float drainFlux(World world, BlockPos pos, float amount, boolean simulate) {
        AuraChunk aura = chunk(world, pos);
        float drained = Math.min(amount, aura.getFlux());
        if (!simulate) aura.setFlux(aura.getFlux() - drained);
        return drained;
    }

    public static int getAuraBase(World world, BlockPos pos) { return chunk(world, pos).getBase(); }
    /** Thaumcraft sets a chunk's base when it generates the chunk; here a test may set another. */
    public static void setAuraBase(World world, BlockPos pos, int base) { chunk(world, pos).setBase((short) base); }

    public static float drainVis(World world, BlockPos pos, float amount, boolean simulate) {
        AuraChunk aura = chunk(world, pos);
        float drained = Math.max(0.0F, Math.min(amount, aura.getVis()));
        if (!simulate) aura.setVis(aura.getVis() - drained);
        return drained;
    }
}
