/*
 * Burns fuel from slot 1 to smelt the item in slot 0 into essentia, which is kept in the tile's
 * own AspectList up to 768 vis and pushed one unit at a time into alembic columns above the
 * smelter and above attached auxiliary blocks. The per-tick update drives everything on the
 * server: it counts ticks, burns down fuel, counts bellows when needed, transfers essentia on each
 * interval, lights new fuel and advances cooking until smeltItem runs. Subclasses tune the
 * transfer interval and efficiency through the overridable getters. Save and load keep the tick
 * count and fuel boost, and sync NBT sends the aspects to the client for the vis gauge.
 */
package com.pelvotia.thaumicforever.tile;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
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

public class TileAquareiaSmelter extends TileSmelter {

    /**
     * Total vis cap; an item is refused when its vis would overflow the room left, and this is
     * also the gauge denominator.
     */
    public static final int MAX_VIS = 768;
    public static final int EFFICIENCY_PERCENT = 100;
    /**
     * Ticks between essentia transfers when the subclass does not override the interval.
     */
    private static final int BASIC_SPEED = 30;

    /**
     * Each counted bellows cuts smelt time by 12.5%.
     */
    private static final float BELLOWS_SPEED_BONUS = 0.125F;

    /**
     * Tick counter that the transfer interval is tested against with modulo; it is saved so the
     * transfer phase survives a reload.
     */
    private int count = 0;
    /**
     * -1 means the bellows are not counted yet, so the next server tick rescans the neighbours.
     */
    private int bellows = -1;
    /**
     * Set only while an alumentum fuel item is burning; it shortens the transfer interval to 80%.
     */
    private boolean speedBoost;

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);

        this.speedBoost = compound.func_74767_n("aquareiaSpeedBoost");
        this.count = compound.func_74762_e("aquareiaCount");
        // Reset so the bellows are recounted after loading, because neighbours may have changed.
        this.bellows = -1;
        // Recomputed so the cap check in canSmeltAquareia matches the loaded aspects.
        this.vis = this.aspects.visSize();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        compound = super.func_189515_b(compound);

        compound.func_74757_a("aquareiaSpeedBoost", this.speedBoost);
        compound.func_74768_a("aquareiaCount", this.count);
        return compound;
    }

    @Override
    public void readSyncNBT(NBTTagCompound compound) {
        super.readSyncNBT(compound);
        // The client needs the aspects to recompute vis for getVisScaled.
        this.aspects.readFromNBT(compound);
        this.vis = this.aspects.visSize();
    }

    @Override
    public NBTTagCompound writeSyncNBT(NBTTagCompound compound) {
        compound = super.writeSyncNBT(compound);
        this.aspects.writeToNBT(compound);
        return compound;
    }

    @Override
    public void func_73660_a() {
        // Taken before the decrement so that fuel running out on this tick still triggers a sync
        // below.
        boolean wasBurning = this.furnaceBurnTime > 0;
        boolean changed = false;

        this.count++;

        if (this.furnaceBurnTime > 0) {
            this.furnaceBurnTime--;
        }

        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            if (this.bellows < 0) {
                checkNeighbours();
            }

            // Boosted example: 30 × 0.8 = 24 ticks, and 13 × 0.8 = 10.4 truncates to 10; the
            // boosted value is kept at least 1 so the modulo below never divides by zero.
            int speed = this.speedBoost ? Math.max(1, (int) (getTransferInterval() * 0.8F)) : getTransferInterval();

            // One transfer attempt for the smelter's own column, then one for each valid auxiliary
            // block.
            if (this.count % speed == 0 && this.aspects.size() > 0) {
                drainFromAlembic(this.field_174879_c);

                // Checks the horizontal sides except the front; an auxiliary block counts only if
                // it faces back toward this smelter.
                for (EnumFacing face : EnumFacing.field_176754_o) {
                    if (BlockStateUtils.getFacing(func_145832_p()) == face) {
                        continue;
                    }

                    IBlockState aux = this.field_145850_b.func_180495_p(this.field_174879_c.func_177972_a(face));
                    if (aux.func_177230_c() == BlocksTC.smelterAux && BlockStateUtils.getFacing(aux) == face.func_176734_d()) {
                        drainFromAlembic(this.field_174879_c.func_177972_a(face));
                    }
                }
            }

            // New fuel is taken only once the previous burn is fully spent; a non-burnable item
            // gives 0 and turns the lit state off.
            if (this.furnaceBurnTime == 0) {
                if (canSmeltAquareia()) {
                    int burnTime = TileEntityFurnace.func_145952_a(func_70301_a(1));
                    this.furnaceBurnTime = burnTime;
                    this.currentItemBurnTime = burnTime;

                    if (burnTime > 0) {
                        BlockSmelter.setFurnaceState(this.field_145850_b, this.field_174879_c, true);
                        changed = true;
                        // The boost is cleared for every new fuel item and set again only for
                        // alumentum.
                        this.speedBoost = false;

                        ItemStack fuel = func_70301_a(1);
                        if (!fuel.func_190926_b()) {
                            if (fuel.func_77969_a(new ItemStack(ItemsTC.alumentum))) {
                                this.speedBoost = true;
                            }

                            Item item = fuel.func_77973_b();
                            // Uses one item; an emptied stack is replaced by the item's container
                            // item, such as a bucket.
                            fuel.func_190918_g(1);

                            if (fuel.func_190926_b()) {
                                func_70299_a(1, item.getContainerItem(fuel));
                            }
                        }
                    } else {
                        BlockSmelter.setFurnaceState(this.field_145850_b, this.field_174879_c, false);
                    }
                } else {
                    BlockSmelter.setFurnaceState(this.field_145850_b, this.field_174879_c, false);
                }
            }

            // Progress follows the block's lit flag set above; losing that flag or a valid input
            // resets it to zero.
            if (BlockStateUtils.isEnabled(func_145832_p()) && canSmeltAquareia()) {
                this.furnaceCookTime++;
                if (this.furnaceCookTime >= this.smeltTime) {
                    this.furnaceCookTime = 0;
                    smeltItem();
                    changed = true;
                }
            } else {
                this.furnaceCookTime = 0;
            }

            if (wasBurning != (this.furnaceBurnTime > 0)) {
                changed = true;
            }

            // Marks the tile dirty and syncs only on a smelt or when burning turns on or off.
            if (changed) {
                func_70296_d();
                syncTile(false);
            }
        }
    }

    /**
     * Walks the aspects in order and moves only the first one an alembic accepts, one unit per
     * call.
     */
    private void drainFromAlembic(BlockPos sourcePos) {
        for (Aspect aspect : this.aspects.getAspects()) {
            if (this.aspects.getAmount(aspect) > 0 && processAlembics(sourcePos, aspect)) {
                takeFromContainer(aspect, 1);
                break;
            }
        }
    }

    // Prefers alembics already holding the aspect, then any alembic whose filter accepts it.
    private boolean processAlembics(BlockPos sourcePos, Aspect aspect) {
        // Scans the column upward from the source and stops at the first block that is not an
        // alembic.
        int depth = 1;

        while (true) {
            net.minecraft.tileentity.TileEntity tile = this.field_145850_b.func_175625_s(sourcePos.func_177981_b(depth));
            if (!(tile instanceof TileAlembic)) {
                break;
            }
            TileAlembic alembic = (TileAlembic) tile;
            // addToContainer returns the leftover, so 0 means the unit was accepted.
            if (alembic.amount > 0 && alembic.aspect == aspect && alembic.addToContainer(aspect, 1) == 0) {
                return true;
            }
            depth++;
        }

        // Second pass: any alembic in the column whose filter is unset or matches.
        depth = 1;
        while (true) {
            net.minecraft.tileentity.TileEntity tile = this.field_145850_b.func_175625_s(sourcePos.func_177981_b(depth));
            if (!(tile instanceof TileAlembic)) {
                return false;
            }
            TileAlembic alembic = (TileAlembic) tile;
            if ((alembic.aspectFilter == null || alembic.aspectFilter == aspect) && alembic.addToContainer(aspect, 1) == 0) {
                return true;
            }
            depth++;
        }
    }

    protected int getTransferInterval() {
        return BASIC_SPEED;
    }

    /**
     * Besides answering, this sets smeltTime. Example: an item worth 10 vis with 0 bellows takes
     * 10 × 2 = 20 ticks; with 3 bellows, 20 × 0.625 = 12.5 truncates to 12.
     */
    protected boolean canSmeltAquareia() {
        if (func_70301_a(0).func_190926_b()) {
            return false;
        }

        AspectList tags = ThaumcraftCraftingManager.getObjectTags(func_70301_a(0));
        if (tags == null || tags.size() == 0) {
            return false;
        }

        int requiredVis = tags.visSize();
        // Example: with 760 vis stored, a 10-vis item is refused because only 8 vis of room is
        // left.
        if (requiredVis > MAX_VIS - this.vis) {
            return false;
        }

        this.smeltTime = Math.max(1, (int) (requiredVis * 2 * (1.0F - (BELLOWS_SPEED_BONUS * this.bellows))));
        return true;
    }

    /**
     * Percentage applied to each aspect amount in smeltItem.
     */
    protected int getEfficiencyPercent() {
        return EFFICIENCY_PERCENT;
    }

    /**
     * Counts bellows on the three horizontal sides other than the front; it uses all horizontal
     * sides if the facing is not horizontal or cannot be read.
     */
    public void checkNeighbours() {
        EnumFacing[] faces = EnumFacing.field_176754_o;

        try {
            EnumFacing facing = BlockStateUtils.getFacing(func_145832_p());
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

    /**
     * Re-checks first, because the cap check uses unscaled vis while the amounts added are scaled
     * by efficiency.
     */
    public void smeltItem() {
        if (!canSmeltAquareia()) {
            return;
        }

        AspectList tags = ThaumcraftCraftingManager.getObjectTags(func_70301_a(0));
        for (Aspect aspect : tags.getAspects()) {
            // Rounded; for example 3 at 50% gives 1.5, which rounds to 2, and amounts that round
            // to 0 are dropped.
            int amount = Math.round(tags.getAmount(aspect) * getEfficiencyPercent() / 100.0F);
            if (amount > 0) {
                this.aspects.add(aspect, amount);
            }
        }

        this.vis = this.aspects.visSize();

        ItemStack input = func_70301_a(0);
        input.func_190918_g(1);
        // An exhausted input slot is set to the empty stack.
        if (input.func_190916_E() <= 0) {
            func_70299_a(0, ItemStack.field_190927_a);
        }

        syncTile(false);
    }

    @Override
    public boolean takeFromContainer(Aspect aspect, int amount) {
        boolean taken = super.takeFromContainer(aspect, amount);
        // Syncs only on the server and only when something was actually removed.
        if (taken && this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            syncTile(false);
        }
        return taken;
    }

    @SideOnly(Side.CLIENT)
    public int getVisScaled(int scale) {
        return this.vis * scale / MAX_VIS;
    }
}
