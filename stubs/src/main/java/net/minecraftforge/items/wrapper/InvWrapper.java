// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.items.wrapper;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

/** A plain inventory seen as an item handler. */
public class InvWrapper implements IItemHandlerModifiable {
    private final IInventory inv;

    public InvWrapper(IInventory inv) { this.inv = inv; }

    @Override public int getSlots() { return inv.func_70302_i_(); }
    @Override public ItemStack getStackInSlot(int slot) { return inv.func_70301_a(slot); }
    @Override public int getSlotLimit(int slot) { return inv.func_70297_j_(); }
    @Override public boolean isItemValid(int slot, ItemStack stack) { return inv.func_94041_b(slot, stack); }
    @Override public void setStackInSlot(int slot, ItemStack stack) { inv.func_70299_a(slot, stack); }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b() || !isItemValid(slot, stack)) return stack;
        ItemStack here = inv.func_70301_a(slot);
        if (!here.func_190926_b() && (!ItemStack.func_179545_c(here, stack) || !ItemStack.func_77970_a(here, stack))) return stack;
        int room = Math.min(getSlotLimit(slot), stack.func_77976_d()) - here.func_190916_E();
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.func_190916_E());
        if (!simulate) {
            ItemStack put = stack.func_77946_l();
            put.func_190920_e(here.func_190916_E() + moved);
            inv.func_70299_a(slot, put);
            inv.func_70296_d();
        }
        ItemStack rest = stack.func_77946_l();
        rest.func_190918_g(moved);
        return rest.func_190926_b() ? ItemStack.field_190927_a : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack here = inv.func_70301_a(slot);
        if (amount <= 0 || here.func_190926_b()) return ItemStack.field_190927_a;
        int n = Math.min(amount, here.func_190916_E());
        if (simulate) {
            ItemStack copy = here.func_77946_l();
            copy.func_190920_e(n);
            return copy;
        }
        ItemStack out = inv.func_70298_a(slot, n);
        inv.func_70296_d();
        return out;
    }
}
