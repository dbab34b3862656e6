// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block.state;

import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Minecraft's interface also declares getPropertyKeys and inherits many more state queries.
 */
public interface IBlockState {
    Block func_177230_c();
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);
    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);
    Map<IProperty<?>, Comparable<?>> func_177228_b();
    default Material func_185904_a() { return func_177230_c().func_149688_o(this); }

    default AxisAlignedBB func_185900_c(IBlockAccess world, BlockPos pos) { return func_177230_c().func_185496_a(this, world, pos); }

    default IBlockState func_185907_a(net.minecraft.util.Rotation rot) { return func_177230_c().func_185499_a(this, rot); }
}
