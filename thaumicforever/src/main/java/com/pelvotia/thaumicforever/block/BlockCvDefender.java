/*
 * Non-full block with a TileCvDefender tile entity, rendered as a model, which uses one smaller
 * box for both of its bounding-box methods.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.tile.TileCvDefender;

import javax.annotation.Nullable;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockCvDefender extends BlockContainer {
    /**
     * A centred box 10/16 wide: x and z run from 0.1875 to 0.8125, and y from 0 to 0.71875, lower
     * than a full cube.
     */
    private static final AxisAlignedBB DEFENDER_AABB = new AxisAlignedBB(3.0D / 16.0D, 0.0D, 3.0D / 16.0D, 13.0D / 16.0D, 23.0D / 32.0D, 13.0D / 16.0D);

    public BlockCvDefender() {
        super(Material.field_151576_e);
        setRegistryName("cv_defender");
        func_149663_c("cv_defender");
        func_149711_c(4.0f);
        func_149752_b(30.0f);
        // Forge harvest rule: the block needs a pickaxe of level 2 or higher.
        setHarvestLevel("pickaxe", 2);
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return DEFENDER_AABB;
    }

    /**
     * Returns the same shared box as func_185496_a, so the two shapes always match.
     */
    @Nullable
    @Override
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        return DEFENDER_AABB;
    }

    @Nullable
    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileCvDefender();
    }
}
