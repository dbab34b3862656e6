/*
 * Horizontal smelter block with an ENABLED flag, backed by a TileAquareiaSmelter. Both tile
 * factories go through the overridable createSmelterTileEntity hook. Neighbour changes and block
 * events are forwarded to the tile, and the tile's items are dropped when the block is broken.
 * FACING and ENABLED are packed into one int and unpacked through BlockStateUtils. While ENABLED
 * is true, the block gives light 13 and shows smoke and flame on its FACING side.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.tile.TileAquareiaSmelter;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import thaumcraft.Thaumcraft;
import thaumcraft.common.blocks.IBlockEnabled;
import thaumcraft.common.blocks.IBlockFacingHorizontal;
import thaumcraft.common.lib.utils.BlockStateUtils;
import thaumcraft.common.lib.utils.InventoryUtils;

public class BlockAquareiaSmelter extends Block implements ITileEntityProvider, IBlockEnabled, IBlockFacingHorizontal {
    public BlockAquareiaSmelter() {
        super(Material.field_151573_f);
        this.func_149672_a(SoundType.field_185852_e);
        this.func_149711_c(2.0F);
        this.func_149752_b(20.0F);

        // A new block starts facing NORTH with ENABLED false.
        IBlockState defaultState = this.field_176227_L.func_177621_b()
                .func_177226_a(FACING, EnumFacing.NORTH)
                .func_177226_a(ENABLED, false);
        this.func_180632_j(defaultState);
    }

    /**
     * Declares exactly FACING and ENABLED; the default state, the placement state and the int
     * packing below set only these two.
     */
    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FACING, ENABLED);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    /**
     * Both factories call createSmelterTileEntity, so a subclass overrides only that hook to
     * change the tile type, as BlockAlkimiumAquareiaSmelter does.
     */
    public TileEntity func_149915_a(World world, int meta) {
        return createSmelterTileEntity();
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return createSmelterTileEntity();
    }

    protected TileAquareiaSmelter createSmelterTileEntity() {
        return new TileAquareiaSmelter();
    }

    @Override
    public void func_176213_c(World world, BlockPos pos, IBlockState state) {

    }

    /**
     * Placement always starts with ENABLED false; FACING is taken from the placer's
     * func_174811_aO() passed through func_176734_d().
     */
    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer) {
        return this.func_176223_P()
                .func_177226_a(FACING, placer.func_174811_aO().func_176734_d())
                .func_177226_a(ENABLED, false);
    }

    /**
     * Any neighbour change makes a TileAquareiaSmelter at this position run checkNeighbours again;
     * any other tile, or no tile, is ignored.
     */
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighborBlock, BlockPos neighborPos) {
        TileEntity entity = world.func_175625_s(pos);
        if (entity instanceof TileAquareiaSmelter) {
            ((TileAquareiaSmelter) entity).checkNeighbours();
        }
    }

    /**
     * Opens GUI 9 of Thaumcraft.instance only when world.field_72995_K and the player's
     * func_70093_af() are both false; true is returned in every case.
     */
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K && !player.func_70093_af()) {
            player.openGui(
                Thaumcraft.instance,
                    9,
                world,
                    pos.func_177958_n(),
                    pos.func_177956_o(),
                    pos.func_177952_p()
            );
        }
        return true;
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Reads the state stored in the world at pos rather than the state parameter, and returns
        // 13 while that state is enabled.
        return BlockStateUtils.isEnabled(world.func_180495_p(pos)) ? 13 : super.getLightValue(state, world, pos);
    }

    public boolean func_149740_M(IBlockState state) {
        return true;
    }

    /**
     * Returns 0 when the tile is missing or is not an IInventory.
     */
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        TileEntity entity = world.func_175625_s(pos);
        return entity instanceof IInventory
                ? Container.func_94526_b((IInventory) entity)
                : 0;
    }

    public int func_180651_a(IBlockState state) {
        return 0;
    }

    /**
     * The low bits hold the FACING index, and bit 8 marks ENABLED false: a facing index of 3 packs
     * to 3 when enabled and 11 when not. func_176203_a unpacks with BlockStateUtils.getFacing and
     * isEnabled, so this layout has to match what they read.
     */
    @Override
    public int func_176201_c(IBlockState state) {
        int meta = state.func_177229_b(FACING).func_176745_a();
        if (!state.func_177229_b(ENABLED)) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P()
                .func_177226_a(FACING, BlockStateUtils.getFacing(meta))
                .func_177226_a(ENABLED, BlockStateUtils.isEnabled(meta));
    }

    /**
     * Items are dropped only when world.field_72995_K is false, and before super and func_175713_t
     * run for this position.
     */
    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        if (!world.field_72995_K) {
            InventoryUtils.dropItems(world, pos);
        }
        super.func_180663_b(world, pos, state);
        world.func_175713_t(pos);
    }

    /**
     * Returns the tile's answer to the event, or false when no tile entity is at pos.
     */
    @Override
    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) {
        super.func_189539_a(state, world, pos, id, param);
        TileEntity entity = world.func_175625_s(pos);
        return entity != null && entity.func_145842_c(id, param);
    }

    @Override
    public void func_180655_c(IBlockState state, World world, BlockPos pos, Random rand) {
        // A disabled smelter shows no particles.
        if (!BlockStateUtils.isEnabled(state)) {
            return;
        }

        double x = pos.func_177958_n() + 0.5D;
        // The height ranges from 0.2 to 0.5125 above the block's base, because the random term
        // adds at most 5/16.
        double y = pos.func_177956_o() + 0.2D + (rand.nextFloat() * 5.0D) / 16.0D;
        double z = pos.func_177952_p() + 0.5D;
        // Sideways spread along the face, in the range [-0.25, 0.25).
        double offset = rand.nextFloat() * 0.5D - 0.25D;
        EnumFacing facing = BlockStateUtils.getFacing(state);

        // Moves the point 0.52 from the centre toward the FACING side, which is 0.02 past that
        // face, and spreads it along the face. Facing WEST at block x 10 gives x = 10.5 - 0.52 =
        // 9.98.
        if (facing == EnumFacing.WEST) {
            x -= 0.52D;
            z += offset;
        } else if (facing == EnumFacing.EAST) {
            x += 0.52D;
            z += offset;
        } else if (facing == EnumFacing.NORTH) {
            x += offset;
            z -= 0.52D;
        } else if (facing == EnumFacing.SOUTH) {
            x += offset;
            z += 0.52D;
        }

        world.func_175688_a(EnumParticleTypes.SMOKE_NORMAL, x, y, z, 0.0D, 0.0D, 0.0D);
        world.func_175688_a(EnumParticleTypes.FLAME, x, y, z, 0.0D, 0.0D, 0.0D);
    }
}
