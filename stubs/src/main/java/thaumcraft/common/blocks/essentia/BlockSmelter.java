// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.blocks.essentia;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import thaumcraft.common.blocks.IBlockEnabled;

public class BlockSmelter {
    /** Lights or puts out the smelter at pos: its ENABLED state follows the fire; the tile stays. */
    public static void setFurnaceState(World world, BlockPos pos, boolean burning) {
        IBlockState state = world.func_180495_p(pos);
        if (!state.func_177228_b().containsKey(IBlockEnabled.ENABLED) || state.func_177229_b(IBlockEnabled.ENABLED) == burning) return;
        world.func_180501_a(pos, state.func_177226_a(IBlockEnabled.ENABLED, burning), 3);
    }
}
