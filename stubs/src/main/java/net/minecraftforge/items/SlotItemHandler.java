// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.items;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotItemHandler extends Slot {
    private static final IInventory EMPTY = new net.minecraft.inventory.InventoryBasic("[Null]", true, 0);
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler handler, int index, int x, int y) {
        super(EMPTY, index, x, y);
        this.itemHandler = handler;
        this.index = index;
    }

    @Override public boolean func_75214_a(ItemStack stack) { return !stack.func_190926_b() && itemHandler.isItemValid(index, stack); }
    @Override public ItemStack func_75211_c() { return itemHandler.getStackInSlot(index); }
    @Override public void func_75215_d(ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack); func_75218_e(); }
    @Override public void func_75218_e() {}
    @Override public int func_75219_a() { return itemHandler.getSlotLimit(index); }
    @Override public ItemStack func_75209_a(int amount) { return itemHandler.extractItem(index, amount, false); }
}
