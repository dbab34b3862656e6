/*
 * Defines a generator block backed by TileBalancedCvGenerator, with a collision box inset on the
 * sides. Right-clicking with an item that input slot 0 accepts tries, on the server, to insert
 * exactly one of it. If that item is taken, the held stack shrinks outside creative mode; if not,
 * GUI 16 opens. Any other click opens the same GUI on the server. Breaking the block spawns a copy
 * of the slot-0 stack at the block centre.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockBalancedCvGenerator extends Block {
    /**
     * Inset by 1/16 on the x and z sides, so the box is 14/16 wide, at full height.
     */
    private static final AxisAlignedBB GENERATOR_AABB =
            new AxisAlignedBB(0.0625D, 0.0D, 0.0625D, 0.9375D, 1.0D, 0.9375D);

    public BlockBalancedCvGenerator() {
        super(Material.field_151573_f);
        setRegistryName("balanced_cv_generator");
        func_149663_c("balanced_cv_generator");
        func_149711_c(4.0F);
        func_149752_b(12.0F);
        setHarvestLevel("pickaxe", 2);
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileBalancedCvGenerator();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
                                 EnumFacing facing, float hitX, float hitY, float hitZ) {
        TileEntity tile = world.func_175625_s(pos);
        if (!(tile instanceof TileBalancedCvGenerator)) {
            return false;
        }

        TileBalancedCvGenerator generator = (TileBalancedCvGenerator) tile;
        ItemStack held = player.func_184586_b(hand);
        // Only items the input slot accepts try insertion; everything else, including an empty
        // hand, goes straight to the GUI.
        if (!held.func_190926_b() && generator.getInputHandler().isItemValid(0, held)) {
            if (!world.field_72995_K) {
                // A single-count copy is offered so the held stack is not changed until the insert
                // is confirmed.
                ItemStack offered = held.func_77946_l();
                offered.func_190920_e(1);
                ItemStack remainder = generator.getInputHandler().insertItem(0, offered, false);
                // An empty remainder means the one item was accepted.
                if (remainder.func_190926_b()) {
                    if (!player.field_71075_bZ.field_75098_d) {
                        held.func_190918_g(1);
                        // The shrunk stack is written back to the hand explicitly after the count
                        // change.
                        player.func_184611_a(hand, held);
                    }
                    return true;
                }
                // When the slot cannot take the item, for example because it already holds a
                // different stack, the GUI opens instead.
                openGui(world, pos, player);
            }
            return true;
        }
        if (!world.field_72995_K) {
            openGui(world, pos, player);
        }
        return true;
    }

    private static void openGui(World world, BlockPos pos, EntityPlayer player) {
        player.openGui(ThaumicForever.instance, 16,
                world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileBalancedCvGenerator) {
            ItemStack stack = ((TileBalancedCvGenerator) tile).getInputHandler().getStackInSlot(0);
            if (!stack.func_190926_b()) {
                // The dropped entity gets a copy positioned at the block centre, offset by 0.5 on
                // each axis.
                EntityItem item = new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D,
                        pos.func_177952_p() + 0.5D, stack.func_77946_l());
                world.func_72838_d(item);
            }
        }
        // The super call comes last so the tile is still present when slot 0 is read.
        super.func_180663_b(world, pos, state);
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
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return GENERATOR_AABB;
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    /**
     * This render-layer override exists only on the client side; the cutout layer suits a model
     * with fully transparent texels.
     */
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }
}
