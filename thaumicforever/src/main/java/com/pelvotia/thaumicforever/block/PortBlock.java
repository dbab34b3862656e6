/*
 * Iron-material block named port with hardness 2 in the mod's tab, which gets one TilePort per
 * placed block through Forge's tile-entity hooks.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.tile.TilePort;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public class PortBlock extends Block {

    public PortBlock() {
        super(Material.field_151573_f);
        setRegistryName("port");
        func_149663_c("thaumicforever.port");
        func_149711_c(2.0F);
        func_149647_a(ThaumicForever.CREATIVE_TAB);
    }

    /**
     * Forge creates the tile only when this returns true, so it must agree with createTileEntity.
     */
    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TilePort();
    }
}
