// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    /** Fills stacks of the same item first, then empty slots; returns what did not fit. */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        if (inventory == null || stack.func_190926_b()) return stack;
        for (int pass = 0; pass < 2 && !stack.func_190926_b(); pass++) {
            for (int i = 0; i < inventory.getSlots() && !stack.func_190926_b(); i++) {
                if (inventory.getStackInSlot(i).func_190926_b() == (pass == 0)) continue;
                stack = inventory.insertItem(i, stack, simulate);
            }
        }
        return stack;
    }
}
