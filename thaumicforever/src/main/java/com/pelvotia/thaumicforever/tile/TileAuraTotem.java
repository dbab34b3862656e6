/*
 * Turns stored primal crystals into charge and spends that charge on pulses that move one primal's
 * aura between two square rings of chunks centred on the totem's chunk. Each tick refuel burns at
 * most one crystal. While charge remains, a timer calls pulse every INTERVAL_TICKS ticks, and each
 * pulse uses one unit of charge. getInfo reads the poles stacked below the totem to size the
 * rings, set the direction and set the flux chance; the same snapshot is what the status screen
 * shows. The crystal slots, charge, active primal and timer are the state these methods share, and
 * all four are saved to NBT.
 */
package com.pelvotia.thaumicforever.tile;

import com.pelvotia.thaumicforever.aura.PrimalAuraChunk;
import com.pelvotia.thaumicforever.aura.PrimalAuraHandler;
import com.pelvotia.thaumicforever.block.BlockAuraTotem;
import com.pelvotia.thaumicforever.block.BlockAuraTotemPole;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;

import thaumcraft.common.world.aura.AuraChunk;
import thaumcraft.common.world.aura.AuraHandler;

/**
 * Holds primal crystals and burns them into charge of one primal. While charged, every interval
 * one pulse moves that primal's aura from the source ring to the target ring: from the inner ring
 * to the outer ring on a PUSH totem, the other way on a PULL totem.
 */
public class TileAuraTotem extends TileEntity implements IInventory, ITickable {
    private static final int SLOTS = 9;
    /**
     * refuel only burns while charge plus PULSES_PER_CRYSTAL stays within this limit, so at 498
     * the next crystal waits until charge falls to 400.
     */
    private static final int MAX_CHARGE = 500;
    private static final int PULSES_PER_CRYSTAL = 100;
    /**
     * The timer only counts while the totem is charged, so the first pulse comes INTERVAL_TICKS
     * ticks after the first crystal burns; 19 ticks after inserting, charge is still 100.
     */
    private static final int INTERVAL_TICKS = 20;
    private static final int MAX_POLES = 5;
    /** 10% flux chance a pulse, 2.5% less for each pure pole. */
    private static final int BASE_FLUX_CHANCE_X100 = 1000;
    /**
     * Four pure poles bring the 1000 down to 0, and the floor in getInfo keeps a fifth from making
     * it negative.
     */
    private static final int PURE_POLE_FLUX_X100 = 250;
    /** Each chunk of the source ring gives up to this much a pulse. */
    private static final float TRANSFER_PER_CHUNK = 1.0F;

    private final NonNullList<ItemStack> crystals = NonNullList.func_191197_a(SLOTS, ItemStack.field_190927_a);
    private int charge;
    /**
     * Index into each chunk's vis array used by pulse. refuel sets it from the burnt crystal, and
     * it is reset to -1 when charge reaches zero.
     */
    private int activePrimal = -1;
    private int pulseTimer;

    public static boolean isValidCrystal(ItemStack stack) {
        return TilePrimalDioptria.getPrimalFromCrystal(stack) >= 0;
    }

    /** Stores one crystal of the stack; false when it is no primal crystal or no slot has room. */
    public boolean insertCrystal(ItemStack stack) {
        if (!isValidCrystal(stack)) {
            return false;
        }
        // Slots are tried in order and the first that fits wins, so an empty slot ahead of a
        // part-filled stack of the same crystal gets the new one.
        for (int i = 0; i < SLOTS; ++i) {
            ItemStack slot = this.crystals.get(i);
            if (slot.func_190926_b()) {
                ItemStack one = stack.func_77946_l();
                one.func_190920_e(1);
                this.crystals.set(i, one);
                func_70296_d();
                return true;
            }
            if (slot.func_77969_a(stack) && slot.func_190916_E() < slot.func_77976_d()) {
                slot.func_190917_f(1);
                func_70296_d();
                return true;
            }
        }
        return false;
    }

    /** Takes one crystal from the last filled slot, or returns the empty stack. */
    public ItemStack removeOneCrystal() {
        // Scanning from the end returns the highest filled slot: with fire in slot 0 and water in
        // slot 1, water comes back first.
        for (int i = SLOTS - 1; i >= 0; --i) {
            if (!this.crystals.get(i).func_190926_b()) {
                return func_70298_a(i, 1);
            }
        }
        return ItemStack.field_190927_a;
    }

    @Override
    public void func_73660_a() {
        if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
            return;
        }
        // Refuel runs before the charge check so a totem at zero can restart in the same tick a
        // crystal is burnt.
        refuel();
        if (this.charge <= 0) {
            return;
        }
        if (++this.pulseTimer < INTERVAL_TICKS) {
            return;
        }
        this.pulseTimer = 0;
        pulse(getInfo());
        // Charge drops only after the pulse has used activePrimal; at zero the primal resets so
        // the next refuel may pick any kind.
        if (--this.charge <= 0) {
            this.activePrimal = -1;
        }
        func_70296_d();
    }

    /** Burns the first stored crystal when it is of the charged primal (or none) and fits. */
    private void refuel() {
        // Only the first non-empty slot is looked at, and the return below ends the scan whether
        // or not it burnt. So at most one crystal burns per tick, and a crystal of another primal
        // at the front holds back those behind it until charge is spent.
        for (int i = 0; i < SLOTS; ++i) {
            ItemStack slot = this.crystals.get(i);
            if (slot.func_190926_b()) {
                continue;
            }
            int primal = TilePrimalDioptria.getPrimalFromCrystal(slot);
            // Example: at charge 98 with fire active and fire crystals stored, four ticks burn to
            // 198, 298, 398 and 498, then burning stops because 598 would pass 500.
            if ((this.charge <= 0 || primal == this.activePrimal) && this.charge + PULSES_PER_CRYSTAL <= MAX_CHARGE) {
                slot.func_190918_g(1);
                this.activePrimal = primal;
                this.charge += PULSES_PER_CRYSTAL;
                func_70296_d();
            }
            return;
        }
    }

    private void pulse(TotemInfo info) {
        int inner = info.innerPoles;
        // Radii are in chunks, taken as the larger of the x and z offsets. One INNER pole and no
        // OUTER poles give inner 1 and outer 2: a 5x5 square of 25 chunks, split 9 inner and 16
        // outer. With no INNER pole the inner ring is the centre chunk alone.
        int outer = inner + info.outerPoles + 1;
        int centerX = this.field_174879_c.func_177958_n() >> 4;
        int centerZ = this.field_174879_c.func_177952_p() >> 4;
        PrimalAuraHandler.PrimalAuraWorldData data = PrimalAuraHandler.PrimalAuraWorldData.get(this.field_145850_b);
        List<PrimalAuraChunk> innerRing = new ArrayList<PrimalAuraChunk>();
        List<PrimalAuraChunk> outerRing = new ArrayList<PrimalAuraChunk>();
        for (int dx = -outer; dx <= outer; ++dx) {
            for (int dz = -outer; dz <= outer; ++dz) {
                PrimalAuraChunk chunk = data.getChunk(this.field_145850_b, centerX + dx, centerZ + dz);
                (Math.max(Math.abs(dx), Math.abs(dz)) <= inner ? innerRing : outerRing).add(chunk);
            }
        }
        List<PrimalAuraChunk> source = info.pulling ? outerRing : innerRing;
        List<PrimalAuraChunk> target = info.pulling ? innerRing : outerRing;
        float moved = 0.0F;
        for (PrimalAuraChunk chunk : source) {
            // Each source chunk gives at most TRANSFER_PER_CHUNK and never goes below zero; nine
            // inner chunks at 10 give 9 in all and are left at 9.
            float taken = Math.min(TRANSFER_PER_CHUNK, Math.max(0.0F, chunk.vis[this.activePrimal]));
            chunk.vis[this.activePrimal] -= taken;
            moved += taken;
        }
        for (PrimalAuraChunk chunk : target) {
            // The total is split evenly, so 9 over 16 outer chunks adds 0.5625 to each. The outer
            // radius always exceeds the inner by at least one, so the target ring is never empty
            // and this never divides by zero.
            chunk.vis[this.activePrimal] += moved / target.size();
        }
        data.func_76185_a();
        // A roll below the chance out of 10000 adds one flux to the totem's own chunk only; 1000
        // gives one pulse in ten.
        if (this.field_145850_b.field_73012_v.nextInt(10000) < info.fluxChancePercentX100) {
            AuraChunk aura = AuraHandler.getAuraChunk(this.field_145850_b.field_73011_w.getDimension(), centerX, centerZ);
            aura.setFlux(aura.getFlux() + 1.0F);
        }
    }

    public TotemInfo getInfo() {
        TotemInfo info = new TotemInfo();
        if (this.field_145850_b != null) {
            // The scan stops at the first block that is not a pole, so poles under a gap are not
            // counted.
            for (int i = 1; i <= MAX_POLES; ++i) {
                IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c.func_177979_c(i));
                if (!(state.func_177230_c() instanceof BlockAuraTotemPole)) {
                    break;
                }
                BlockAuraTotemPole.PoleType kind = state.func_177229_b(BlockAuraTotemPole.KIND);
                if (kind == BlockAuraTotemPole.PoleType.INNER) {
                    ++info.innerPoles;
                } else if (kind == BlockAuraTotemPole.PoleType.OUTER) {
                    ++info.outerPoles;
                } else {
                    // Any kind other than INNER and OUTER counts as pure.
                    ++info.purePoles;
                }
            }
            IBlockState own = this.field_145850_b.func_180495_p(this.field_174879_c);
            // Any state other than PULL, including a block that is not a BlockAuraTotem, reads as
            // pushing.
            info.pulling = own.func_177230_c() instanceof BlockAuraTotem
                    && own.func_177229_b(BlockAuraTotem.TYPE) == BlockAuraTotem.TotemType.PULL;
        }
        info.remainingPulses = this.charge;
        info.activePrimal = this.charge > 0 ? this.activePrimal : -1;
        for (ItemStack stack : this.crystals) {
            info.storedCrystals += stack.func_190916_E();
        }
        info.intervalTicks = INTERVAL_TICKS;
        // Example: one pure pole gives 1000 - 250 = 750, a 7.5% chance per pulse.
        info.fluxChancePercentX100 = Math.max(0, BASE_FLUX_CHANCE_X100 - PURE_POLE_FLUX_X100 * info.purePoles);
        return info;
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < SLOTS; ++i) {
            if (!this.crystals.get(i).func_190926_b()) {
                NBTTagCompound tag = this.crystals.get(i).func_77955_b(new NBTTagCompound());
                tag.func_74774_a("Slot", (byte) i);
                list.func_74742_a(tag);
            }
        }
        compound.func_74782_a("Crystals", list);
        compound.func_74768_a("Charge", this.charge);
        compound.func_74768_a("Primal", this.activePrimal);
        compound.func_74768_a("PulseTimer", this.pulseTimer);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        // Slots are cleared first so any slot missing from the saved list ends up empty instead of
        // keeping an earlier stack.
        func_174888_l();
        NBTTagList list = compound.func_150295_c("Crystals", 10);
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound tag = list.func_150305_b(i);
            // The mask reads the saved byte as 0..255, and entries at or past SLOTS are skipped.
            int slot = tag.func_74771_c("Slot") & 255;
            if (slot < SLOTS) {
                this.crystals.set(slot, new ItemStack(tag));
            }
        }
        this.charge = Math.min(MAX_CHARGE, Math.max(0, compound.func_74762_e("Charge")));
        this.activePrimal = compound.func_74762_e("Primal");
        this.pulseTimer = compound.func_74762_e("PulseTimer");
    }

    @Override
    public int func_70302_i_() {
        return SLOTS;
    }

    @Override
    public boolean func_191420_l() {
        for (ItemStack stack : this.crystals) {
            if (!stack.func_190926_b()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int slot) {
        return this.crystals.get(slot);
    }

    @Override
    public ItemStack func_70298_a(int slot, int count) {
        ItemStack taken = this.crystals.get(slot).func_77979_a(count);
        func_70296_d();
        return taken;
    }

    @Override
    public ItemStack func_70304_b(int slot) {
        ItemStack stack = this.crystals.get(slot);
        this.crystals.set(slot, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int slot, ItemStack stack) {
        this.crystals.set(slot, stack);
        func_70296_d();
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        // The tile must still be the one found at its position; the player is measured from the
        // block centre, which is why 0.5 is added to each coordinate.
        return this.field_145850_b != null && this.field_145850_b.func_175625_s(this.field_174879_c) == this
                && player.func_70092_e(this.field_174879_c.func_177958_n() + 0.5D, this.field_174879_c.func_177956_o() + 0.5D, this.field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }

    @Override
    public void func_174889_b(EntityPlayer player) {
    }

    @Override
    public void func_174886_c(EntityPlayer player) {
    }

    @Override
    public boolean func_94041_b(int slot, ItemStack stack) {
        return isValidCrystal(stack);
    }

    @Override
    public void func_174888_l() {
        for (int i = 0; i < SLOTS; ++i) {
            this.crystals.set(i, ItemStack.field_190927_a);
        }
    }

    /**
     * What the status screen shows. activePrimal indexes fire, earth, air, water, order, entropy
     * and is -1 without charge.
     */
    public static class TotemInfo {
        public int innerPoles;
        public int outerPoles;
        public int purePoles;
        public int remainingPulses;
        public int activePrimal;
        public int storedCrystals;
        public boolean pulling;
        public int intervalTicks;
        /**
         * Parts per 10000, so 750 means 7.5%.
         */
        public int fluxChancePercentX100;
    }
}
