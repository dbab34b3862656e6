// Stand-in for Thaumcraft 6: only what this project calls. The smelter's side vent: it faces the smelter it serves.
package thaumcraft.common.blocks.essentia;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.util.EnumFacing;
import thaumcraft.common.blocks.IBlockFacingHorizontal;

public class BlockSmelterAux extends Block implements IBlockFacingHorizontal {
    public BlockSmelterAux() {
        super(Material.field_151573_f);
        setRegistryName("thaumcraft", "smelter_aux");
        func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.NORTH));
    }

    @Override protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, FACING); }
}
