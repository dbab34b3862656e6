// Stand-in for Thaumcraft 6: only what this project calls. Meta: facing index in the low 3 bits, bit 8 set when disabled.
package thaumcraft.common.lib.utils;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import thaumcraft.common.blocks.IBlockEnabled;
import thaumcraft.common.blocks.IBlockFacingHorizontal;

public class BlockStateUtils {
    public static EnumFacing getFacing(int meta) { return EnumFacing.func_82600_a(meta & 7); }
    public static boolean isEnabled(int meta) { return (meta & 8) != 8; }

    // A state answers from its own property where it has one, else from its meta.
    public static EnumFacing getFacing(IBlockState state) {
        return state.func_177228_b().containsKey(IBlockFacingHorizontal.FACING) ? state.func_177229_b(IBlockFacingHorizontal.FACING) : getFacing(state.func_177230_c().func_176201_c(state));
    }

    public static boolean isEnabled(IBlockState state) {
        return state.func_177228_b().containsKey(IBlockEnabled.ENABLED) ? state.func_177229_b(IBlockEnabled.ENABLED) : isEnabled(state.func_177230_c().func_176201_c(state));
    }
}
