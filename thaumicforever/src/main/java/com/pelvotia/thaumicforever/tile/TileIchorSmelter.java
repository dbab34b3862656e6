/*
 * Turns items into stored essentia and passes it on. On each server tick it burns fuel from slot 1
 * and cooks the item in slot 0 into that item's aspect list. The aspects are stored up to a vis
 * cap. It also pushes single units up into the alembic stacks above itself and above any aux
 * blocks attached to it. The number of bellows, found once by checkNeighbours, shortens cook time,
 * while Alumentum fuel shortens the transfer interval. The tick count and the boost flag are saved
 * to NBT, and the aspect store is synced to the client so getVisScaled can draw a gauge.
 */
package com.pelvotia.thaumicforever.tile;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.api.items.ItemsTC;
import thaumcraft.common.blocks.essentia.BlockSmelter;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;
import thaumcraft.common.lib.utils.BlockStateUtils;
import thaumcraft.common.tiles.devices.TileBellows;
import thaumcraft.common.tiles.essentia.TileAlembic;
import thaumcraft.common.tiles.essentia.TileSmelter;

public class TileIchorSmelter extends TileSmelter {

    /**
     * Cap on total stored vis; canSmeltIchor refuses any input whose vis would push the total past
     * it.
     */
    public static final int MAX_VIS = 256;
    /**
     * Share of each aspect kept when smelting, so 5 of an aspect gives Math.round(5 * 100 / 100) =
     * 5 units.
     */
    public static final int EFFICIENCY_PERCENT = 100;
    /**
     * Ticks between transfer attempts when no boost is active.
     */
    private static final int ESSENTIA_TRANSFER_INTERVAL = 3;
    /**
     * Divides the cook time computed in canSmeltIchor, read through getSpeedDivisor.
     */
    private static final int SPEED_DIVISOR = 4;
    /**
     * Ticks counted since load and saved to NBT; transfers fire when it is a multiple of the
     * current interval.
     */
    private int count;
    /**
     * -1 means the bellows have not been counted yet; the first server tick runs checkNeighbours
     * to fill it.
     */
    private int bellows = -1;
    /**
     * Set when the last fuel taken was Alumentum and cleared when the next fuel item is taken, so
     * the boost lasts until then.
     */
    private boolean speedBoost;

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.speedBoost = nbt.func_74767_n("ichorSpeedBoost");
        this.count = nbt.func_74762_e("ichorCount");
        // Forces a fresh bellows scan, because neighbours may differ from when the tile was saved.
        this.bellows = -1;
        // Vis is rebuilt from the loaded aspects rather than read back separately.
        this.vis = this.aspects.visSize();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        nbt = super.func_189515_b(nbt);
        nbt.func_74757_a("ichorSpeedBoost", this.speedBoost);
        nbt.func_74768_a("ichorCount", this.count);
        return nbt;
    }

    @Override
    public void readSyncNBT(NBTTagCompound nbt) {
        super.readSyncNBT(nbt);
        // The client rebuilds vis from the synced aspects so the gauge matches the server.
        this.aspects.readFromNBT(nbt);
        this.vis = this.aspects.visSize();
    }

    @Override
    public NBTTagCompound writeSyncNBT(NBTTagCompound nbt) {
        nbt = super.writeSyncNBT(nbt);
        this.aspects.writeToNBT(nbt);
        return nbt;
    }

    public void func_73660_a() {
        boolean wasBurning = this.furnaceBurnTime > 0;
        boolean changed = false;
        // This counter and the burn countdown advance on both sides; everything below runs on the
        // server only.
        ++this.count;
        if (this.furnaceBurnTime > 0) {
            --this.furnaceBurnTime;
        }

        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            if (this.bellows < 0) {
                this.checkNeighbours();
            }

            // Every third tick, or every second with the Alumentum boost, at most one unit leaves
            // through this block and one through each aux block.
            int speed = this.speedBoost ? (int) (ESSENTIA_TRANSFER_INTERVAL * 0.8F) : ESSENTIA_TRANSFER_INTERVAL;
            if (this.count % speed == 0 && this.aspects.size() > 0) {
                // The smelter's own stack is served first, then each aux block's stack, one unit
                // at most per stack.
                this.drainFromAlembic(this.field_174879_c);

                for (EnumFacing face : EnumFacing.field_176754_o) {
                    // The face the smelter points toward is skipped.
                    if (BlockStateUtils.getFacing(this.func_145832_p()) != face) {
                        IBlockState aux = this.field_145850_b.func_180495_p(this.field_174879_c.func_177972_a(face));
                        // An aux block counts only if it faces back toward this smelter.
                        if (aux.func_177230_c() == BlocksTC.smelterAux && BlockStateUtils.getFacing(aux) == face.func_176734_d()) {
                            this.drainFromAlembic(this.field_174879_c.func_177972_a(face));
                        }
                    }
                }
            }

            // A new fuel item is taken only when something can be smelted, so idle fuel is kept.
            // The vanilla furnace table gives 0 for non-fuel, which leaves the smelter unlit.
            if (this.furnaceBurnTime == 0) {
                if (this.canSmeltIchor()) {
                    int burnTime = TileEntityFurnace.func_145952_a(this.func_70301_a(1));
                    this.furnaceBurnTime = burnTime;
                    this.currentItemBurnTime = burnTime;
                    if (burnTime > 0) {
                        BlockSmelter.setFurnaceState(this.field_145850_b, this.field_174879_c, true);
                        changed = true;
                        this.speedBoost = false;
                        ItemStack fuel = this.func_70301_a(1);
                        if (!fuel.func_190926_b()) {
                            if (fuel.func_77969_a(new ItemStack(ItemsTC.alumentum))) {
                                this.speedBoost = true;
                            }

                            Item item = fuel.func_77973_b();
                            // When the stack runs out it is swapped for its container item, such
                            // as an empty bucket from a lava bucket.
                            fuel.func_190918_g(1);
                            if (fuel.func_190926_b()) {
                                this.func_70299_a(1, item.getContainerItem(fuel));
                            }
                        }
                    } else {
                        BlockSmelter.setFurnaceState(this.field_145850_b, this.field_174879_c, false);
                    }
                } else {
                    BlockSmelter.setFurnaceState(this.field_145850_b, this.field_174879_c, false);
                }
            }

            // canSmeltIchor also refreshes smeltTime here. Progress resets to 0 whenever the check
            // fails.
            if (BlockStateUtils.isEnabled(this.func_145832_p()) && this.canSmeltIchor()) {
                ++this.furnaceCookTime;
                if (this.furnaceCookTime >= this.smeltTime) {
                    this.furnaceCookTime = 0;
                    this.smeltItem();
                    changed = true;
                }
            } else {
                this.furnaceCookTime = 0;
            }

            // Lighting up or going out also counts as a change that needs a save and a sync.
            if (wasBurning != this.furnaceBurnTime > 0) {
                changed = true;
            }

            if (changed) {
                this.func_70296_d();
                this.syncTile(false);
            }

        }
    }

    /**
     * Aspects are tried in stored order; the first aspect that any alembic accepts loses exactly
     * one unit, then the method stops.
     */
    private void drainFromAlembic(BlockPos sourcePos) {
        for (Aspect aspect : this.aspects.getAspects()) {
            if (this.aspects.getAmount(aspect) > 0 && this.processAlembics(sourcePos, aspect)) {
                this.takeFromContainer(aspect, 1);
                return;
            }
        }

    }

    // Prefers alembics already holding this aspect, then any alembic whose filter accepts it.
    private boolean processAlembics(BlockPos sourcePos, Aspect aspect) {
        int depth;
        TileEntity te;
        // The stack is walked upward from the block above until a non-alembic ends it.
        // addToContainer returns what it could not take, so 0 means the unit was accepted.
        for (depth = 1; (te = this.field_145850_b.func_175625_s(sourcePos.func_177981_b(depth))) instanceof TileAlembic; ++depth) {
            TileAlembic alembic = (TileAlembic) te;
            if (alembic.amount > 0 && alembic.aspect == aspect && alembic.addToContainer(aspect, 1) == 0) {
                return true;
            }
        }

        for (depth = 1; (te = this.field_145850_b.func_175625_s(sourcePos.func_177981_b(depth))) instanceof TileAlembic; ++depth) {
            TileAlembic alembic = (TileAlembic) te;
            if ((alembic.aspectFilter == null || alembic.aspectFilter == aspect) && alembic.addToContainer(aspect, 1) == 0) {
                return true;
            }
        }

        return false;
    }

    private boolean canSmeltIchor() {
        if (this.func_70301_a(0).func_190926_b()) {
            return false;
        } else {
            AspectList tags = ThaumcraftCraftingManager.getObjectTags(this.func_70301_a(0));
            if (tags != null && tags.size() != 0) {
                int requiredVis = tags.visSize();
                // With vis 250 and an input worth 10, 10 > 256 - 250 and the input is refused.
                if (requiredVis > MAX_VIS - this.vis) {
                    return false;
                } else {
                    // Each bellows cuts time by 12.5%. With requiredVis 10 and 2 bellows, 10 * 2 *
                    // 0.75 / 4 = 3.75, which truncates to 3 ticks.
                    float bellowsMultiplier = 1.0F - 0.125F * this.bellows;
                    // The floor of 1 tick stops a cheap input from finishing with a cook time of
                    // 0.
                    this.smeltTime = Math.max(1, (int) (requiredVis * 2 * bellowsMultiplier / this.getSpeedDivisor()));
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Subclasses can override this and getSpeedDivisor to change yield and speed.
     */
    protected int getEfficiencyPercent() {
        return EFFICIENCY_PERCENT;
    }

    protected int getSpeedDivisor() {
        return SPEED_DIVISOR;
    }

    public void checkNeighbours() {
        // All four horizontal faces are the default, kept if reading the facing throws.
        EnumFacing[] faces = EnumFacing.field_176754_o;

        try {
            EnumFacing facing = BlockStateUtils.getFacing(this.func_145832_p());
            // The front face is left out of the search, so bellows are sought on the other three
            // sides.
            if (facing == EnumFacing.NORTH) {
                faces = new EnumFacing[]{EnumFacing.SOUTH, EnumFacing.EAST, EnumFacing.WEST};
            } else if (facing == EnumFacing.SOUTH) {
                faces = new EnumFacing[]{EnumFacing.NORTH, EnumFacing.EAST, EnumFacing.WEST};
            } else if (facing == EnumFacing.EAST) {
                faces = new EnumFacing[]{EnumFacing.SOUTH, EnumFacing.NORTH, EnumFacing.WEST};
            } else if (facing == EnumFacing.WEST) {
                faces = new EnumFacing[]{EnumFacing.SOUTH, EnumFacing.EAST, EnumFacing.NORTH};
            }
        } catch (Exception ignored) {
        }

        this.bellows = TileBellows.getBellows(this.field_145850_b, this.field_174879_c, faces);
    }

    public void smeltItem() {
        // The check is repeated because this method is public and may be called outside the tick
        // loop.
        if (this.canSmeltIchor()) {
            AspectList tags = ThaumcraftCraftingManager.getObjectTags(this.func_70301_a(0));

            for (Aspect aspect : tags.getAspects()) {
                // At 50% efficiency, 3 of an aspect would give Math.round(1.5) = 2, while 1 would
                // give 1 because 0.5 rounds up.
                int amount = Math.round((float) tags.getAmount(aspect) * this.getEfficiencyPercent() / 100.0F);
                if (amount > 0) {
                    this.aspects.add(aspect, amount);
                }
            }

            this.vis = this.aspects.visSize();
            ItemStack input = this.func_70301_a(0);
            input.func_190918_g(1);
            // An emptied input slot is replaced with the empty stack.
            if (input.func_190916_E() <= 0) {
                this.func_70299_a(0, ItemStack.field_190927_a);
            }

            this.syncTile(false);
        }

    }

    @Override
    public boolean takeFromContainer(Aspect aspect, int amount) {
        // The client is resynced after each unit leaves so its gauge follows the drain.
        boolean taken = super.takeFromContainer(aspect, amount);
        if (taken && this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            this.syncTile(false);
        }

        return taken;
    }

    @SideOnly(Side.CLIENT)
    public int getVisScaled(int scale) {
        // With vis 128 and scale 48 this gives 128 * 48 / 256 = 24.
        return this.vis * scale / MAX_VIS;
    }
}
