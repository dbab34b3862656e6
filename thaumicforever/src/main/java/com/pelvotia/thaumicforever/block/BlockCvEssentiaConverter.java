/*
 * Iron-material block with hardness 2, listed in the mod's tab, with one TileCvEssentiaConverter
 * for each placed block through Forge's tile-entity hooks. It is declared non-opaque and renders
 * in both the solid and translucent layers, so its model can mix solid parts with glass.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.tile.TileCvEssentiaConverter;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.world.World;

public class BlockCvEssentiaConverter extends Block {

    public BlockCvEssentiaConverter() {
        super(Material.field_151573_f);
        setRegistryName("cv_essentia_converter");
        func_149663_c("thaumicforever.cv_essentia_converter");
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
        return new TileCvEssentiaConverter();
    }

    /**
     * Returning false stops neighbouring faces from being culled against this block, so they stay
     * visible through the glass.
     */
    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean canRenderInLayer(IBlockState state, BlockRenderLayer layer) {
        // The baked model splits its quads: jar glass in the translucent pass, the rest solid.
        return layer == BlockRenderLayer.SOLID || layer == BlockRenderLayer.TRANSLUCENT;
    }
}
