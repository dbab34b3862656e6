// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory {
    private final String name;
    private final NonNullList<ItemStack> items;

    public InventoryBasic(String name, boolean hasCustomName, int size) {
        this.name = name;
        this.items = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }

    @Override public int func_70302_i_() { return items.size(); }
    @Override public boolean func_191420_l() {
        for (ItemStack s : items) if (!s.func_190926_b()) return false;
        return true;
    }
    @Override public ItemStack func_70301_a(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.field_190927_a; }
    @Override public ItemStack func_70298_a(int slot, int count) { ItemStack s = func_70301_a(slot); return s.func_190926_b() ? s : s.func_77979_a(count); }
    @Override public ItemStack func_70304_b(int slot) { ItemStack s = func_70301_a(slot); items.set(slot, ItemStack.field_190927_a); return s; }
    /**
     * Stores the stack as given, unlike the game, which trims counts above the limit of 64 and
     * notifies change listeners.
     */
    @Override public void func_70299_a(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public int func_70297_j_() { return 64; }
    @Override public void func_70296_d() {}
    @Override public boolean func_70300_a(EntityPlayer player) { return true; }
    @Override public void func_174889_b(EntityPlayer player) {}
    @Override public void func_174886_c(EntityPlayer player) {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) { return true; }
    @Override public void func_174888_l() { items.clear(); }
}
