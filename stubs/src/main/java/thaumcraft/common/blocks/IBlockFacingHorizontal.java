// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.blocks;

import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.util.EnumFacing;

public interface IBlockFacingHorizontal {
    PropertyDirection FACING = PropertyDirection.func_177712_a("facing", f -> f.func_176740_k() != EnumFacing.Axis.Y);
}
