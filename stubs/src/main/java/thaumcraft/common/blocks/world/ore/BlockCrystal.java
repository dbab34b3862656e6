// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.blocks.world.ore;

import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import thaumcraft.api.aspects.Aspect;

/** A vis crystal cluster of one aspect that grows through four sizes on random ticks. */
public class BlockCrystal extends Block {
    public static final PropertyInteger SIZE = PropertyInteger.func_177719_a("size", 0, 3);
    public final Aspect aspect;

    public BlockCrystal(String name, Aspect aspect) {
        super(Material.field_151592_s);
        this.aspect = aspect;
        setRegistryName(name);
        func_149663_c(name);
        func_149675_a(true);
    }

    public int getGrowth(IBlockState state) { return state.func_177229_b(SIZE); }

    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
        // Here a cluster below size 3 grows one size on every random tick, while Thaumcraft's
        // clusters do not grow on every random tick.
        if (getGrowth(state) < 3) world.func_175656_a(pos, state.func_177226_a(SIZE, getGrowth(state) + 1));
    }

    @Override public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(SIZE, Math.min(3, meta & 3)); }
    @Override public int func_176201_c(IBlockState state) { return getGrowth(state); }
    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, SIZE); }
}
