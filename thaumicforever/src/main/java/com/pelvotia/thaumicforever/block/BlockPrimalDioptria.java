/*
 * Defines a stone-like block backed by a TilePrimalDioptria tile that keeps one selected primal
 * crystal and a center amount. Right-clicking with a recognized crystal swaps it into the tile and
 * hands back the previous one. Any other click toggles the tile between its total view and its
 * single-primal view. On the server both paths re-enable the block, sync the tile and ask for a
 * re-render. Breaking the block drops the stored crystal, a comparator reads the center amount,
 * and the only state property, ENABLED, is kept in metadata bit 8.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.tile.TilePrimalDioptria;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

import thaumcraft.common.blocks.IBlockEnabled;

public class BlockPrimalDioptria extends Block implements IBlockEnabled {

  public BlockPrimalDioptria() {
    super(Material.field_151576_e);
    setRegistryName("thaumicforever", "primal_dioptria");
    func_149663_c("primal_dioptria");
    func_149672_a(SoundType.field_185851_d);
    func_149711_c(2.0F);
    func_149752_b(5.0F);
    setHarvestLevel("pickaxe", 1);
    // Blocks start enabled, and the activation handler sets ENABLED back to true whenever it finds
    // it false.
    func_180632_j(field_176227_L.func_177621_b().func_177226_a(ENABLED, true));
  }

  @Override
  public boolean func_149662_c(IBlockState state) {
    // Reported as neither opaque nor a full cube, so faces of neighbouring blocks are not hidden
    // behind it.
    return false;
  }

  @Override
  public boolean func_149686_d(IBlockState state) {
    return false;
  }

  @Override
  public boolean hasTileEntity(IBlockState state) {
    return true;
  }

  @Override
  public TileEntity createTileEntity(World world, IBlockState state) {
    return new TilePrimalDioptria();
  }

  @Override
  public EnumBlockRenderType func_149645_b(IBlockState state) {
    return EnumBlockRenderType.MODEL;
  }

  @Override
  public int func_180651_a(IBlockState state) {
    // The dropped item uses damage value 0 whatever the state.
    return 0;
  }

  @Override
  public void func_180663_b(World world, BlockPos pos, IBlockState state) {
    // Runs on the server only, and before the super call, because the parent break handling
    // removes the tile entity; reading the tile afterwards would lose the stored crystal.
    if (!world.field_72995_K) {
      TileEntity te = world.func_175625_s(pos);
      if (te instanceof TilePrimalDioptria) {
        ItemStack crystal = TilePrimalDioptria.getCrystalForPrimal(((TilePrimalDioptria) te).getSelectedPrimal());
        if (!crystal.func_190926_b()) {
          // Spawned at the top centre of the block; nothing drops when the lookup returns an empty
          // stack.
          InventoryHelper.func_180173_a(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.0D, pos.func_177952_p() + 0.5D, crystal);
        }
      }
    }
    super.func_180663_b(world, pos, state);
  }

  @Override
  public boolean func_149740_M(IBlockState state) {
    return true;
  }

  @Override
  public int func_180641_l(IBlockState blockState, World world, BlockPos pos) {
    TileEntity te = world.func_175625_s(pos);
    if (!(te instanceof TilePrimalDioptria)) return 0;
    // Scale the center amount (out of 64) to a 0-15 signal, at least 1 when not empty
    float fill = ((TilePrimalDioptria) te).getCenterAmount() / 64.0F;
    // Example: an amount of 32 gives fill 0.5, so floor(7.0) + 1 = 8; 64 gives 14 + 1 = 15 and 0
    // gives 0, so any non-empty amount reads at least 1.
    return MathHelper.func_76141_d(fill * 14.0F) + (fill > 0.0F ? 1 : 0);
  }

  @Override
  public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
    ItemStack heldStack = player.func_184586_b(hand);
    int typeId = TilePrimalDioptria.getPrimalFromCrystal(heldStack);
    // Non-negative ids and the two special flux and balanced constants count as crystals; any
    // other result is treated as an empty hand.
    boolean crystalInHand = typeId >= 0 || typeId == TilePrimalDioptria.FLUX_CRYSTAL || typeId == TilePrimalDioptria.BALANCED_CRYSTAL;
    if (!crystalInHand) {
      TileEntity te = world.func_175625_s(pos);
      // The client does nothing here but still returns true, so the click is consumed on both
      // sides instead of passing to the held item.
      if (!world.field_72995_K && te instanceof TilePrimalDioptria) {
        TilePrimalDioptria dioptria = (TilePrimalDioptria) te;
        dioptria.setShowingTotalPrimal(!dioptria.isShowingTotalPrimal());
        IBlockState current = world.func_180495_p(pos);
        if (!current.func_177229_b(ENABLED)) {
          // Flag 3 notifies neighbours and also sends the new state to clients.
          world.func_180501_a(pos, current.func_177226_a(ENABLED, true), 3);
        }
        dioptria.syncTile(false);
        // Marks this single position for re-render so the changed view is drawn.
        world.func_175704_b(pos, pos);
        return true;
      }
      return true;
    }

    if (!world.field_72995_K) {
      TileEntity te = world.func_175625_s(pos);
      if (te instanceof TilePrimalDioptria) {
        TilePrimalDioptria dioptria = (TilePrimalDioptria) te;
        int oldPrimal = dioptria.getSelectedPrimal();
        // Clicking with the crystal that is already selected swaps nothing and keeps the held
        // item.
        boolean primalChanged = oldPrimal != typeId;

        if (primalChanged) {
          ItemStack old = TilePrimalDioptria.getCrystalForPrimal(oldPrimal);
          // The previous crystal goes into the player's inventory, or drops above the block if it
          // does not fit.
          if (!old.func_190926_b() && !player.field_71071_by.func_70441_a(old)) {
            InventoryHelper.func_180173_a(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 1.0D, pos.func_177952_p() + 0.5D, old);
          }
          dioptria.setSelectedPrimal(typeId);
          // Creative players keep the crystal they clicked with.
          if (!player.field_71075_bZ.field_75098_d) {
            heldStack.func_190918_g(1);
          }
        }

        // The view is reset when the crystal changed or totals were showing, so a crystal click
        // leaves the single-primal view shown.
        boolean exitView = primalChanged || dioptria.isShowingTotalPrimal();
        if (exitView) {
          dioptria.setShowingTotalPrimal(false);
          IBlockState current = world.func_180495_p(pos);
          if (!current.func_177229_b(ENABLED)) {
            world.func_180501_a(pos, current.func_177226_a(ENABLED, true), 3);
          }
          dioptria.syncTile(false);
          world.func_175704_b(pos, pos);
        }
      }
    }

    return true;
  }

  @Override
  public IBlockState func_176203_a(int meta) {
    // A clear bit 8 means enabled and the lower bits are ignored, so meta 0 is enabled and meta 8
    // is disabled.
    return func_176223_P().func_177226_a(ENABLED, (meta & 8) == 0);
  }

  @Override
  public int func_176201_c(IBlockState state) {
    return state.func_177229_b(ENABLED) ? 0 : 8;
  }

  @Override
  protected BlockStateContainer func_180661_e() {
    return new BlockStateContainer(this, ENABLED);
  }
}
