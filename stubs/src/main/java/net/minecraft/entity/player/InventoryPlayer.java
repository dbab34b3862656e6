// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {
    public final NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_70460_b = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) { this.field_70458_d = player; }

    private NonNullList<ItemStack> listFor(int[] slot) {
        if (slot[0] < field_70462_a.size()) return field_70462_a;
        slot[0] -= field_70462_a.size();
        if (slot[0] < field_70460_b.size()) return field_70460_b;
        slot[0] -= field_70460_b.size();
        return field_184439_c;
    }

    public ItemStack func_70448_g() { return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a.get(field_70461_c) : ItemStack.field_190927_a; }

    public int func_70447_i() {
        for (int i = 0; i < field_70462_a.size(); i++) if (field_70462_a.get(i).func_190926_b()) return i;
        return -1;
    }

    /** Merges into matching stacks, then the first empty slot; shrinks the given stack by what fit. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        // Merges only into the 36 main slots in order; Minecraft tries the held stack and the
        // offhand first.
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack s = field_70462_a.get(i);
            if (!s.func_190926_b() && s.func_77985_e() && ItemStack.func_179545_c(s, stack) && ItemStack.func_77970_a(s, stack)) {
                int move = Math.min(stack.func_190916_E(), s.func_77976_d() - s.func_190916_E());
                if (move > 0) {
                    s.func_190917_f(move);
                    stack.func_190918_g(move);
                }
            }
        }
        while (!stack.func_190926_b()) {
            int free = func_70447_i();
            // A creative player gets no special case here; Minecraft empties the stack and returns
            // true once nothing more fits.
            if (free < 0) return false;
            int move = Math.min(stack.func_190916_E(), stack.func_77976_d());
            ItemStack put = stack.func_77946_l();
            put.func_190920_e(move);
            field_70462_a.set(free, put);
            stack.func_190918_g(move);
        }
        return true;
    }

    @Override public int func_70302_i_() { return field_70462_a.size() + field_70460_b.size() + field_184439_c.size(); }
    @Override public boolean func_191420_l() {
        for (int i = 0; i < func_70302_i_(); i++) if (!func_70301_a(i).func_190926_b()) return false;
        return true;
    }
    @Override public ItemStack func_70301_a(int slot) { int[] s = {slot}; NonNullList<ItemStack> l = listFor(s); return l.get(s[0]); }
    @Override public ItemStack func_70298_a(int slot, int count) {
        int[] s = {slot}; NonNullList<ItemStack> l = listFor(s);
        ItemStack st = l.get(s[0]);
        return st.func_190926_b() ? ItemStack.field_190927_a : st.func_77979_a(count);
    }
    @Override public ItemStack func_70304_b(int slot) {
        int[] s = {slot}; NonNullList<ItemStack> l = listFor(s);
        ItemStack st = l.get(s[0]);
        l.set(s[0], ItemStack.field_190927_a);
        return st;
    }
    @Override public void func_70299_a(int slot, ItemStack stack) { int[] s = {slot}; listFor(s).set(s[0], stack); }
    @Override public int func_70297_j_() { return 64; }
    /**
     * Does nothing here; Minecraft counts the change.
     */
    @Override public void func_70296_d() {}
    /**
     * The given player's distance is ignored here; Minecraft also needs it within 8 blocks of the
     * owner.
     */
    @Override public boolean func_70300_a(EntityPlayer player) { return !field_70458_d.field_70128_L; }
    @Override public void func_174889_b(EntityPlayer player) {}
    @Override public void func_174886_c(EntityPlayer player) {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) { return true; }
    @Override public void func_174888_l() {
        field_70462_a.clear(); field_70460_b.clear(); field_184439_c.clear();
    }

    /** Ticks every stack the player carries (its item's func_77663_a). */
    public void func_70429_k() {
        for (java.util.List<ItemStack> list : java.util.Arrays.asList(field_70462_a, field_70460_b, field_184439_c)) {
            for (int i = 0; i < list.size(); i++) if (!list.get(i).func_190926_b()) list.get(i).func_77945_a(field_70458_d.field_70170_p, field_70458_d, i, field_70461_c == i);
        }
    }
}
