/*
 * Turns balanced shards into centivis and pushes it into TilePort blocks directly above and below
 * it. Each tick on the side where field_72995_K is false, it either draws one shard from the
 * single input slot, which fills pendingCv with a fixed amount for every primal aspect, or offers
 * a small amount of each remaining aspect to the ports. The input handler and the pendingCv list
 * are the shared state: both are written to NBT, read back, and passed to syncState when they
 * change. The client only sees the total through clientPendingCv, which is set from outside.
 */
package com.pelvotia.thaumicforever.tile;

import com.pelvotia.thaumicforever.registry.ModItems;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class TileBalancedCvGenerator extends TileEntity implements ITickable {

    private static final int BALANCED_ASPECT_AMOUNT = 12;
    private static final int CV_PER_ESSENTIA = 100;
    /**
     * 100 centivis per essentia times 12 essentia gives 1200 centivis per primal aspect for each
     * shard, which is also the cap used when loading saves.
     */
    private static final int CV_PER_ASPECT_PER_SHARD = CV_PER_ESSENTIA * BALANCED_ASPECT_AMOUNT;
    private static final int CV_PER_TICK_PER_ASPECT = 12;
    private static final EnumFacing[] OUTPUT_PORT_DIRECTIONS = new EnumFacing[]{EnumFacing.UP, EnumFacing.DOWN};

    /**
     * The one slot accepts only SHARD_BALANCED, so the tick loop can treat any stack in it as
     * fuel.
     */
    private final ItemStackHandler inputHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            func_70296_d();
            syncState();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack != null && !stack.func_190926_b() && stack.func_77973_b() == ModItems.SHARD_BALANCED;
        }
    };

    /**
     * Holds the centivis still to hand out, keyed by primal aspect; a new shard is pulled only
     * once this list is empty.
     */
    private final AspectList pendingCv = new AspectList();
    /**
     * Filled only through setClientPendingCv and returned by getTotalPendingCv when field_72995_K
     * is set.
     */
    private int clientPendingCv;

    @Override
    public void func_73660_a() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }

        // A shard is consumed only after the previous one has been fully handed out, so partial
        // amounts never stack on top of a fresh 1200.
        if (this.pendingCv.size() == 0) {
            if (this.inputHandler.getStackInSlot(0).func_190926_b()) {
                return;
            }

            this.inputHandler.extractItem(0, 1, false);
            for (Aspect aspect : Aspect.getPrimalAspects()) {
                this.pendingCv.add(aspect, CV_PER_ASPECT_PER_SHARD);
            }
            syncState();
        }

        boolean changed = false;
        for (Aspect aspect : Aspect.getPrimalAspects()) {
            int available = this.pendingCv.getAmount(aspect);
            if (available <= 0) {
                continue;
            }
            // At most 12 centivis per aspect leave each tick, so a full shard of 1200 per aspect
            // needs at least 100 ticks when ports take everything offered.
            int remaining = Math.min(CV_PER_TICK_PER_ASPECT, available);
            // UP is tried before DOWN; the lower port gets only what the upper one refused.
            for (EnumFacing outputPortDirection : OUTPUT_PORT_DIRECTIONS) {
                TileEntity tile = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(outputPortDirection));
                if (tile instanceof TilePort && !tile.func_145837_r()) {
                    int accepted = ((TilePort) tile).acceptCentivis(aspect, remaining, null);
                    if (accepted > 0) {
                        // Taking the smaller value stops a port that reports more than it was
                        // offered from draining extra centivis.
                        int moved = Math.min(remaining, accepted);
                        this.pendingCv.remove(aspect, moved);
                        remaining -= moved;
                        changed = true;
                        if (remaining <= 0) {
                            break;
                        }
                    }
                }
            }
        }

        // Syncing only when something moved avoids a block update on every idle tick.
        if (changed) {
            syncState();
        }
    }

    public ItemStackHandler getInputHandler() {
        return this.inputHandler;
    }

    /**
     * The tick loop runs only where field_72995_K is false and only that side fills pendingCv, so
     * where the flag is set this returns the value pushed in through setClientPendingCv.
     */
    public int getTotalPendingCv() {
        if (this.field_145850_b != null && this.field_145850_b.field_72995_K) {
            return this.clientPendingCv;
        }
        int total = 0;
        for (Aspect aspect : this.pendingCv.getAspects()) {
            total += this.pendingCv.getAmount(aspect);
        }
        return total;
    }

    public void setClientPendingCv(int pendingCv) {
        this.clientPendingCv = Math.max(0, pendingCv);
    }

    public int getMaxPendingCv() {
        // 1200 times the number of primal aspects, the total one shard yields.
        return CV_PER_ASPECT_PER_SHARD * Aspect.getPrimalAspects().size();
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.field_145850_b != null
                && this.field_145850_b.func_175625_s(this.field_174879_c) == this
                && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY || super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return (T) this.inputHandler;
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("Input", this.inputHandler.serializeNBT());
        this.pendingCv.writeToNBT(compound, "PendingCvAspects");
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_150297_b("Input", 10)) {
            this.inputHandler.deserializeNBT(compound.func_74775_l("Input"));
        }
        // Clearing first makes a load replace the current contents instead of adding to them.
        this.pendingCv.aspects.clear();
        if (compound.func_150297_b("PendingCvAspects", 10)) {
            this.pendingCv.readFromNBT(compound, "PendingCvAspects");
            clampPendingAspects();
        } else if (compound.func_150297_b("PendingCv", 3)) {
            // Older saves stored a single total; spread it evenly over the primal aspects
            int legacyCv = Math.max(0, compound.func_74762_e("PendingCv"));
            int primalCount = Aspect.getPrimalAspects().size();
            // Rounds up when dividing, so no centivis is lost; for example 1000 over six primal
            // aspects gives (1000 + 5) / 6 = 167 each, then capped at 1200.
            int perAspect = Math.min(CV_PER_ASPECT_PER_SHARD, primalCount <= 0 ? 0 : Math.max(0, (legacyCv + primalCount - 1) / primalCount));
            for (Aspect aspect : Aspect.getPrimalAspects()) {
                if (perAspect > 0) {
                    this.pendingCv.add(aspect, perAspect);
                }
            }
        } else if (compound.func_150297_b("PendingCv", 10)) {
            NBTTagCompound oldPending = compound.func_74775_l("PendingCv");
            for (String key : oldPending.func_150296_c()) {
                Aspect aspect = Aspect.getAspect(key);
                if (aspect == null || !isPrimal(aspect)) {
                    continue;
                }
                int amount = Math.min(CV_PER_ASPECT_PER_SHARD, Math.max(0, oldPending.func_74762_e(key)));
                if (amount > 0) {
                    this.pendingCv.add(aspect, amount);
                }
            }
        }
    }

    /**
     * Only primal aspects are checked, so any other aspect read from the save is left as it is.
     */
    private void clampPendingAspects() {
        for (Aspect aspect : Aspect.getPrimalAspects()) {
            int amount = this.pendingCv.getAmount(aspect);
            if (amount > CV_PER_ASPECT_PER_SHARD) {
                this.pendingCv.remove(aspect);
                this.pendingCv.add(aspect, CV_PER_ASPECT_PER_SHARD);
            }
        }
    }

    private static boolean isPrimal(Aspect aspect) {
        for (Aspect primal : Aspect.getPrimalAspects()) {
            if (primal == aspect) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same block state as both old and new state with flag 3; the update call is skipped
     * when there is no world or field_72995_K is set.
     */
    private void syncState() {
        func_70296_d();
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            this.field_145850_b.func_184138_a(this.field_174879_c, this.field_145850_b.func_180495_p(this.field_174879_c), this.field_145850_b.func_180495_p(this.field_174879_c), 3);
        }
    }
}
