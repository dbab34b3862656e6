/*
 * Once every 20 server ticks, takes an aura reading for each chunk in the 13 by 13 square centred
 * on the block's own chunk and stores it in grid_amt as a bar height from 0 to 64. For the
 * balanced-crystal view it also keeps six per-primal layers in primal_grid. selectedPrimal and
 * showTotalPrimal pick the reading: one primal, the sum of all six, every primal side by side,
 * Thaumcraft vis, or flux. getPrimalFromCrystal and getCrystalForPrimal translate between crystal
 * items and these mode codes. The grids and the mode reach clients through writeSyncNBT and
 * readSyncNBT.
 */
package com.pelvotia.thaumicforever.tile;

import com.pelvotia.thaumicforever.aura.PrimalAuraChunk;
import com.pelvotia.thaumicforever.aura.PrimalAuraHandler;
import com.pelvotia.thaumicforever.item.Primal;
import com.pelvotia.thaumicforever.registry.ModBlocks;

import java.util.Arrays;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.common.blocks.IBlockEnabled;
import thaumcraft.common.tiles.TileThaumcraft;
import thaumcraft.common.world.aura.AuraChunk;
import thaumcraft.common.world.aura.AuraHandler;

public class TilePrimalDioptria extends TileThaumcraft implements ITickable {
   private static final int GRID_WIDTH = 13;
   /**
    * 13 * 13 cells, one per chunk; a cell's index is x + z * 13, so the centre chunk at (6, 6)
    * lands at 84.
    */
   private static final int GRID_SIZE = 169;
   /**
    * A single primal reading of 180 or more fills a bar; the summed view scales to six times this,
    * 1080.
    */
   private static final float PRIMAL_AURA_DISPLAY_MAX = 180.0F;
   /**
    * These negative codes share selectedPrimal with the primal indexes 0 to 5.
    */
   public static final int FLUX_CRYSTAL = -2;
   public static final int BALANCED_CRYSTAL = -3;
   /**
    * Server tick count that lets the scan run on every 20th tick; on the client it is reset to 0
    * each tick.
    */
   public int counter;
   public byte[] grid_amt;
   /**
    * Six layers of 169 cells, layer i starting at i * 169, each holding one primal's bar height
    * for the balanced view.
    */
   public byte[] primal_grid;
   /**
    * -1 means no selection, 0 to 5 index a chunk's primal vis array, -2 is the flux view and -3
    * the all-primal view.
    */
   private byte selectedPrimal;
   /**
    * When true, the flux, balanced and single-primal codes are ignored and the scan reads
    * Thaumcraft vis instead.
    */
   private boolean showTotalPrimal;

   public TilePrimalDioptria() {
      this.grid_amt = new byte[GRID_SIZE];
      this.primal_grid = new byte[1014];
      this.selectedPrimal = -1;
      Arrays.fill(this.grid_amt, (byte)0);
      Arrays.fill(this.primal_grid, (byte)0);
   }

   /**
    * Covers a column two blocks tall with a 0.3 margin on every side.
    */
   public AxisAlignedBB getRenderBoundingBox() {
      return new AxisAlignedBB(this.func_174877_v().func_177958_n() - 0.3D, this.func_174877_v().func_177956_o() - 0.3D, this.func_174877_v().func_177952_p() - 0.3D, (this.func_174877_v().func_177958_n() + 1) + 0.3D, (this.func_174877_v().func_177956_o() + 2) + 0.3D, (this.func_174877_v().func_177952_p() + 1) + 0.3D);
   }

   public void func_73660_a() {
      ++this.counter;
      if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         if (this.counter % 20 != 0) {
            return;
         } else {
            IBlockState state = this.field_145850_b.func_180495_p(this.func_174877_v());
            // A block counts as enabled only if its state has the ENABLED property set true; when
            // disabled, every cell scans as zero except in flux mode.
            boolean enabled = state.func_177230_c() instanceof IBlockEnabled && state.func_177229_b(IBlockEnabled.ENABLED).booleanValue();
            boolean fluxMode = this.selectedPrimal == FLUX_CRYSTAL && !this.showTotalPrimal;
            boolean allPrimalMode = this.selectedPrimal == BALANCED_CRYSTAL && !this.showTotalPrimal;
            boolean thaumcraftVisMode = enabled && this.showTotalPrimal;
            int centerChunkX = this.func_174877_v().func_177958_n() >> 4;
            int centerChunkZ = this.func_174877_v().func_177952_p() >> 4;
            // Primal world data is fetched only for the primal views; the flux and Thaumcraft vis
            // views read AuraHandler chunks instead.
            PrimalAuraHandler.PrimalAuraWorldData primalData = enabled && !fluxMode && !thaumcraftVisMode ? PrimalAuraHandler.PrimalAuraWorldData.get(this.field_145850_b) : null;

            for(int xx = 0; xx < GRID_WIDTH; ++xx) {
               for(int zz = 0; zz < GRID_WIDTH; ++zz) {
                  float amount = 0.0F;
                  float displayMax = 500.0F;
                  // Loop offsets 0 to 12, minus 6, give chunks from -6 to +6 around the centre
                  // chunk.
                  int chunkX = centerChunkX + xx - 6;
                  int chunkZ = centerChunkZ + zz - 6;
                  if (primalData != null) {
                     PrimalAuraChunk primalAura = primalData.getChunk(this.field_145850_b, chunkX, chunkZ);
                     // Balanced view: each primal gets its own layer and the shared cell takes the
                     // highest of the six, e.g. readings of 90 and 200 become 32 and 64, so the
                     // cell holds 64.
                     if (allPrimalMode) {
                        int highest = 0;

                        for(int i = 0; i < 6; ++i) {
                           int value = toGridValue(primalAura.vis[i], PRIMAL_AURA_DISPLAY_MAX);
                           this.primal_grid[i * GRID_SIZE + xx + zz * GRID_WIDTH] = (byte)value;
                           highest = Math.max(highest, value);
                        }

                        this.grid_amt[xx + zz * GRID_WIDTH] = (byte)highest;
                        // Skips the shared store below so that the maximum written here is kept.
                        continue;
                     }

                     // A single primal is read raw; a negative value becomes 0 in toGridValue.
                     if (this.selectedPrimal >= 0 && !this.showTotalPrimal) {
                        amount = primalAura.vis[this.selectedPrimal];
                        displayMax = PRIMAL_AURA_DISPLAY_MAX;
                     } else {
                        // With no single primal chosen, negative primals are dropped before
                        // summing, and the scale is six full bars.
                        for(int i = 0; i < 6; ++i) {
                           amount += Math.max(0.0F, primalAura.vis[i]);
                        }

                        displayMax = 1080.0F;
                     }
                  } else if (thaumcraftVisMode) {
                     AuraChunk aura = AuraHandler.getAuraChunk(this.field_145850_b.field_73011_w.getDimension(), chunkX, chunkZ);
                     if (aura != null) {
                        amount = Math.max(0.0F, aura.getVis());
                     }
                  } else if (fluxMode) {
                     AuraChunk aura = AuraHandler.getAuraChunk(this.field_145850_b.field_73011_w.getDimension(), chunkX, chunkZ);
                     if (aura != null) {
                        amount = Math.max(0.0F, aura.getFlux());
                     }
                  }

                  this.grid_amt[xx + zz * GRID_WIDTH] = (byte)toGridValue(amount, displayMax);
               }
            }

            // Marks the tile changed and syncs it, then the two world calls refresh the block at
            // its own position.
            this.func_70296_d();
            this.syncTile(false);
            this.field_145850_b.func_175704_b(this.func_174877_v(), this.func_174877_v());
            this.field_145850_b.func_175685_c(this.func_174877_v(), this.func_145838_q(), false);
         }
      } else if (this.field_145850_b != null && this.field_145850_b.field_72995_K) {
         // Clients never scan; they only receive the grids through readSyncNBT.
         this.counter = 0;
      }
   }

   public int getCenterAmount() {
      // Cell 84 is the block's own chunk; the mask reads the byte as unsigned, though stored
      // values stay between 0 and 64.
      return this.grid_amt[84] & 255;
   }

   public int getSelectedPrimal() {
      return this.selectedPrimal;
   }

   public void setSelectedPrimal(int primal) {
      // Any code other than 0 to 5, -2 or -3 falls back to -1, meaning no selection.
      this.selectedPrimal = primal >= 0 && primal < 6 || primal == FLUX_CRYSTAL || primal == BALANCED_CRYSTAL ? (byte)primal : -1;
      this.func_70296_d();
   }

   public boolean isShowingTotalPrimal() {
      return this.showTotalPrimal;
   }

   public void setShowingTotalPrimal(boolean showTotalPrimal) {
      this.showTotalPrimal = showTotalPrimal;
      this.func_70296_d();
   }

   public boolean isShowingAllPrimals() {
      return this.selectedPrimal == BALANCED_CRYSTAL && !this.showTotalPrimal;
   }

   /**
    * -1 and any unlisted code return null.
    */
   public Aspect getSelectedAspect() {
      switch(this.selectedPrimal) {
      case BALANCED_CRYSTAL:
         return Aspect.AURA;
      case FLUX_CRYSTAL:
         return Aspect.FLUX;
      case 0:
         return Aspect.FIRE;
      case 1:
         return Aspect.EARTH;
      case 2:
         return Aspect.AIR;
      case 3:
         return Aspect.WATER;
      case 4:
         return Aspect.ORDER;
      case 5:
         return Aspect.ENTROPY;
      default:
         return null;
      }
   }

   private static int toGridValue(float amount, float displayMax) {
      // Scales amount to 64 steps of displayMax, truncates, and clamps to 0 to 64; e.g. 270 of
      // 1080 gives 16, and 2000 of 500 gives 64.
      return (int)Math.min(64.0F, Math.max(0.0F, amount / displayMax * 64.0F));
   }

   public static int getPrimalFromCrystal(ItemStack stack) {
      // Null, empty or unrecognised stacks give -1; the taint crystal selects the flux view and
      // the mod's balanced crystal selects the all-primal view.
      if (stack != null && !stack.func_190926_b()) {
         Item item = stack.func_77973_b();
         if (item == Item.func_150898_a(BlocksTC.crystalFire)) {
            return Primal.IGNIS.id;
         } else if (item == Item.func_150898_a(BlocksTC.crystalEarth)) {
            return Primal.TERRA.id;
         } else if (item == Item.func_150898_a(BlocksTC.crystalAir)) {
            return Primal.AER.id;
         } else if (item == Item.func_150898_a(BlocksTC.crystalWater)) {
            return Primal.AQUA.id;
         } else if (item == Item.func_150898_a(BlocksTC.crystalOrder)) {
            return Primal.ORDO.id;
         } else if (item == Item.func_150898_a(BlocksTC.crystalEntropy)) {
            return Primal.PERDITIO.id;
         } else if (item == Item.func_150898_a(BlocksTC.crystalTaint)) {
            return FLUX_CRYSTAL;
         } else {
            return item == Item.func_150898_a(ModBlocks.BALANCED_CRYSTAL) ? BALANCED_CRYSTAL : -1;
         }
      } else {
         return -1;
      }
   }

   /**
    * Turns a mode code back into its crystal; -1 and unknown codes give the empty stack.
    */
   public static ItemStack getCrystalForPrimal(int primal) {
      switch(primal) {
      case BALANCED_CRYSTAL:
         return new ItemStack(ModBlocks.BALANCED_CRYSTAL);
      case FLUX_CRYSTAL:
         return new ItemStack(BlocksTC.crystalTaint);
      case 0:
         return new ItemStack(BlocksTC.crystalFire);
      case 1:
         return new ItemStack(BlocksTC.crystalEarth);
      case 2:
         return new ItemStack(BlocksTC.crystalAir);
      case 3:
         return new ItemStack(BlocksTC.crystalWater);
      case 4:
         return new ItemStack(BlocksTC.crystalOrder);
      case 5:
         return new ItemStack(BlocksTC.crystalEntropy);
      default:
         return net.minecraft.item.ItemStack.field_190927_a;
      }
   }

   public void readSyncNBT(NBTTagCompound nbt) {
      super.readSyncNBT(nbt);
      if (nbt.func_74764_b("primal")) {
         int primal = nbt.func_74771_c("primal");
         // Uses the same check as setSelectedPrimal, so an out-of-range byte becomes -1.
         this.selectedPrimal = primal >= 0 && primal < 6 || primal == FLUX_CRYSTAL || primal == BALANCED_CRYSTAL ? (byte)primal : -1;
      }

      // An absent key reads as false.
      this.showTotalPrimal = nbt.func_74767_n("primal_all");
      if (nbt.func_74764_b("grid_a")) {
         byte[] values = nbt.func_74770_j("grid_a");
         // A grid of any other length is ignored and the current array is kept, so the index
         // arithmetic in the scan and in getCenterAmount stays in bounds.
         if (values.length == GRID_SIZE) {
            this.grid_amt = values;
         }
      }

      if (nbt.func_74764_b("grid_p")) {
         byte[] values = nbt.func_74770_j("grid_p");
         if (values.length == 1014) {
            this.primal_grid = values;
         }
      }

   }

   public NBTTagCompound writeSyncNBT(NBTTagCompound nbt) {
      nbt = super.writeSyncNBT(nbt);
      // selectedPrimal is already a byte, so the codes -2 and -3 survive the round trip.
      nbt.func_74774_a("primal", this.selectedPrimal);
      nbt.func_74757_a("primal_all", this.showTotalPrimal);
      nbt.func_74773_a("grid_a", this.grid_amt);
      nbt.func_74773_a("grid_p", this.primal_grid);
      return nbt;
   }
}
