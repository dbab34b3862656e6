// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/** The block of redstone: full power to every side. */
public class BlockCompressedPowered extends Block {
    public BlockCompressedPowered(Material material) { super(material); }

    @Override public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 15; }
}
