// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.tileentity;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** A tile entity holding a fixed list of slots. */
public abstract class TileEntityLockableLoot extends TileEntity implements IInventory {
    protected abstract NonNullList<ItemStack> func_190576_q();

    @Override public boolean func_191420_l() {
        for (ItemStack s : func_190576_q()) if (!s.func_190926_b()) return false;
        return true;
    }
    /**
     * No loot table is rolled before slot access here; vanilla fills pending loot first in each
     * slot method.
     */
    @Override public ItemStack func_70301_a(int slot) { return func_190576_q().get(slot); }
    /**
     * An out-of-range slot throws here, where vanilla's split helper returns the empty stack.
     */
    @Override public ItemStack func_70298_a(int slot, int count) {
        ItemStack s = func_190576_q().get(slot);
        ItemStack out = s.func_190926_b() ? ItemStack.field_190927_a : s.func_77979_a(count);
        if (!out.func_190926_b()) func_70296_d();
        return out;
    }
    @Override public ItemStack func_70304_b(int slot) {
        ItemStack s = func_190576_q().get(slot);
        func_190576_q().set(slot, ItemStack.field_190927_a);
        return s;
    }
    @Override public void func_70299_a(int slot, ItemStack stack) {
        func_190576_q().set(slot, stack);
        if (stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }
    @Override public int func_70297_j_() { return 64; }
    @Override public boolean func_70300_a(EntityPlayer player) {
        return field_145850_b.func_175625_s(field_174879_c) == this && player.func_70092_e(field_174879_c.func_177958_n() + 0.5D, field_174879_c.func_177956_o() + 0.5D, field_174879_c.func_177952_p() + 0.5D) <= 64.0D;
    }
    @Override public void func_174889_b(EntityPlayer player) {}
    @Override public void func_174886_c(EntityPlayer player) {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) { return true; }
    @Override public void func_174888_l() { func_190576_q().clear(); }
}
