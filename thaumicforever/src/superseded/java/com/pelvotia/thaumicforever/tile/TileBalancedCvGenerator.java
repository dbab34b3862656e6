/*
 * Turns balanced shards into centivis and pushes it into a neighbouring port, one tick at a time.
 * The tick method eats one shard from the single input slot whenever the pending list is empty and
 * credits every primal aspect with a full shard's worth. It then offers each aspect in small
 * slices to the first adjacent port it finds. Input changes and drained amounts both go through
 * syncState, so the tile is saved and a block update is sent. Reading NBT accepts the current
 * per-aspect list and two older pending formats.
 */
package com.pelvotia.thaumicforever.tile;

import com.pelvotia.thaumicforever.registry.ModItems;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public class TileBalancedCvGenerator extends TileEntity implements ITickable {

    private static final int BALANCED_ASPECT_AMOUNT = 12;
    private static final int CV_PER_ESSENTIA = 100;
    /**
     * 12 × 100 = 1200 centivis per primal aspect from one shard, which is also the cap applied
     * when loading.
     */
    private static final int CV_PER_ASPECT_PER_SHARD = BALANCED_ASPECT_AMOUNT * CV_PER_ESSENTIA;
    /**
     * At most 12 per aspect per tick, so a port that takes everything drains one aspect of a full
     * shard in 1200 / 12 = 100 ticks.
     */
    private static final int CV_PER_TICK_PER_ASPECT = 12;

    /**
     * A one-slot inventory that only accepts the balanced shard item, and any change to it saves
     * the tile and sends a block update.
     */
    private final ItemStackHandler inputHandler = new ItemStackHandler(1) {
        @Override
        protected void onContentsChanged(int slot) {
            TileBalancedCvGenerator.this.func_70296_d();
            TileBalancedCvGenerator.this.syncState();
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return stack != null && !stack.func_190926_b() && stack.func_77973_b() == ModItems.SHARD_BALANCED;
        }
    };

    /**
     * Server-side amounts still owed per aspect; clientPendingCv holds the total that the client
     * shows instead.
     */
    private final AspectList pendingCv = new AspectList();
    private int clientPendingCv;

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }

        // A new shard is consumed only once nothing is pending, so shards never stack up their
        // credit.
        if (pendingCv.size() == 0) {
            if (inputHandler.getStackInSlot(0).func_190926_b()) {
                return;
            }
            inputHandler.extractItem(0, 1, false);
            for (Aspect aspect : Aspect.getPrimalAspects()) {
                pendingCv.add(aspect, CV_PER_ASPECT_PER_SHARD);
            }
            syncState();
        }

        TilePort output = findOutputPort();
        if (output == null) {
            return;
        }

        boolean changed = false;
        for (Aspect aspect : Aspect.getPrimalAspects()) {
            int available = pendingCv.getAmount(aspect);
            if (available <= 0) {
                continue;
            }

            int offered = Math.min(CV_PER_TICK_PER_ASPECT, available);
            // Centivis is handed over even when the port takes only part of the offer; the rest
            // stays pending for later ticks.
            int accepted = output.acceptCentivis(aspect, offered, null);
            if (accepted <= 0) {
                continue;
            }

            // Removal is capped at the offered amount, so a port that reports more than it was
            // offered cannot drain extra.
            pendingCv.remove(aspect, Math.min(offered, accepted));
            changed = true;
        }

        if (changed) {
            syncState();
        }
    }

    private TilePort findOutputPort() {
        // The first matching neighbour in the order of the facing values wins, and any other
        // adjacent ports get nothing.
        for (EnumFacing facing : EnumFacing.values()) {
            BlockPos target = field_174879_c.func_177972_a(facing);
            TileEntity tile = field_145850_b.func_175625_s(target);
            if (tile instanceof TilePort && !tile.func_145837_r()) {
                return (TilePort) tile;
            }
        }
        return null;
    }

    public ItemStackHandler getInputHandler() {
        return inputHandler;
    }

    /**
     * On the client this returns the value set through setClientPendingCv; on the server it sums
     * the aspect list.
     */
    public int getTotalPendingCv() {
        if (field_145850_b != null && field_145850_b.field_72995_K) {
            return clientPendingCv;
        }

        int total = 0;
        for (Aspect aspect : pendingCv.getAspects()) {
            total += pendingCv.getAmount(aspect);
        }
        return total;
    }

    public void setClientPendingCv(int amount) {
        this.clientPendingCv = Math.max(0, amount);
    }

    public int getMaxPendingCv() {
        // The full credit of one shard, for example 6 × 1200 = 7200 with six primal aspects.
        return CV_PER_ASPECT_PER_SHARD * Aspect.getPrimalAspects().size();
    }

    public boolean isUsableByPlayer(EntityPlayer player) {
        // Requires the tile to still be the one at its position and the player to be within 8
        // blocks of the block centre (a squared distance of 64).
        return field_145850_b != null
            && field_145850_b.func_175625_s(field_174879_c) == this
            && player.func_70092_e(
                field_174879_c.func_177958_n() + 0.5D,
                field_174879_c.func_177956_o() + 0.5D,
                field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        // The input handler is exposed on every side, including a null side.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY
            || super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return (T) inputHandler;
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        compound.func_74782_a("Input", inputHandler.serializeNBT());
        pendingCv.writeToNBT(compound, "PendingCvAspects");
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        if (compound.func_150297_b("Input", 10)) {
            inputHandler.deserializeNBT(compound.func_74775_l("Input"));
        }

        // The list is cleared first, so an empty or unknown save leaves nothing pending instead of
        // keeping old amounts.
        pendingCv.aspects.clear();
        if (compound.func_150297_b("PendingCvAspects", 10)) {
            pendingCv.readFromNBT(compound, "PendingCvAspects");
            clampPendingAspects();
            return;
        }

        // Older saves stored a single total, spread evenly across the primal aspects
        if (compound.func_150297_b("PendingCv", 3)) {
            // Ceiling division: 1000 legacy centivis over 6 primals gives (1000 + 5) / 6 = 167
            // each, capped at 1200, so 1002 in total.
            int legacyCv = Math.max(0, compound.func_74762_e("PendingCv"));
            int primalCount = Aspect.getPrimalAspects().size();
            int perAspect = Math.min(
                CV_PER_ASPECT_PER_SHARD,
                primalCount <= 0 ? 0 : Math.max(0, (legacyCv + primalCount - 1) / primalCount));
            for (Aspect aspect : Aspect.getPrimalAspects()) {
                if (perAspect > 0) {
                    pendingCv.add(aspect, perAspect);
                }
            }
            return;
        }

        // The other old format was a compound keyed by aspect tag; unknown or non-primal keys are
        // dropped and each amount is clamped to 0 to 1200.
        if (compound.func_150297_b("PendingCv", 10)) {
            NBTTagCompound oldPending = compound.func_74775_l("PendingCv");
            for (String key : oldPending.func_150296_c()) {
                Aspect aspect = Aspect.getAspect(key);
                if (aspect == null || !isPrimal(aspect)) {
                    continue;
                }
                int amount = Math.min(CV_PER_ASPECT_PER_SHARD, Math.max(0, oldPending.func_74762_e(key)));
                if (amount > 0) {
                    pendingCv.add(aspect, amount);
                }
            }
        }
    }

    /**
     * Cuts any loaded per-aspect amount above one shard's worth back to 1200. Adding sums with
     * what is already there, so each oversized entry is removed before the cap is added back.
     */
    private void clampPendingAspects() {
        for (Aspect aspect : Aspect.getPrimalAspects()) {
            int amount = pendingCv.getAmount(aspect);
            if (amount <= CV_PER_ASPECT_PER_SHARD) {
                continue;
            }
            pendingCv.remove(aspect);
            pendingCv.add(aspect, CV_PER_ASPECT_PER_SHARD);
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

    private void syncState() {
        func_70296_d();
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }
        IBlockState state = field_145850_b.func_180495_p(field_174879_c);
        // Sends the same old and new state with flag 3, so nothing about the block changes but
        // watching clients are told to update.
        field_145850_b.func_184138_a(field_174879_c, state, state, 3);
    }
}
