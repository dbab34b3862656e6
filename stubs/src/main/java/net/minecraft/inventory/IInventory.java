// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();
    boolean func_191420_l();
    ItemStack func_70301_a(int slot);
    ItemStack func_70298_a(int slot, int count);
    ItemStack func_70304_b(int slot);
    void func_70299_a(int slot, ItemStack stack);
    int func_70297_j_();
    void func_70296_d();
    boolean func_70300_a(EntityPlayer player);
    void func_174889_b(EntityPlayer player);
    void func_174886_c(EntityPlayer player);
    boolean func_94041_b(int slot, ItemStack stack);
    void func_174888_l();

    /**
     * These named defaults exist only in this stub and only forward to the func_ methods above.
     */
    default int getSizeInventory() { return func_70302_i_(); }
    default ItemStack getStackInSlot(int slot) { return func_70301_a(slot); }
    default void setInventorySlotContents(int slot, ItemStack stack) { func_70299_a(slot, stack); }
    default void markDirty() { func_70296_d(); }
}
