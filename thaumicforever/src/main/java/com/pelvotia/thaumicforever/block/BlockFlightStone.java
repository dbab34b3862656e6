/*
 * One class serves both stones, and the flag given at construction fixes the registry name, the
 * translation key and the tile class, so each stone is a separate instance.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.tile.TileEntityAntiFlightStone;
import com.pelvotia.thaumicforever.tile.TileEntityFlightStone;

import javax.annotation.Nullable;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.world.World;

/**
 * The flight stone, whose field lets players fly, or the anti-flight stone, whose field keeps them
 * from flying; each holds the tile that keeps its field.
 */
public class BlockFlightStone extends BlockContainer {
    private final boolean antiFlight;

    public BlockFlightStone(boolean antiFlight) {
        super(Material.field_151576_e);
        this.antiFlight = antiFlight;
        String name = antiFlight ? "anti_flight_stone" : "flight_stone";
        setRegistryName(name);
        func_149663_c(ThaumicForever.MODID + "." + name);
        func_149647_a(ThaumicForever.CREATIVE_TAB);
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        // BlockContainer does not render a model by default, so this makes the baked model render.
        return EnumBlockRenderType.MODEL;
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        // Metadata is ignored; only the construction flag picks the tile.
        return this.antiFlight ? new TileEntityAntiFlightStone() : new TileEntityFlightStone();
    }
}
