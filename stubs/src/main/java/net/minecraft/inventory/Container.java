// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container {
    public NonNullList<ItemStack> field_75153_a = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;
    protected List<IContainerListener> field_75149_d = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(ItemStack.field_190927_a);
        return slot;
    }

    public void func_75132_a(IContainerListener listener) {
        if (field_75149_d.contains(listener)) throw new IllegalArgumentException("Listener already listening");
        field_75149_d.add(listener);
        listener.func_71110_a(this, func_75138_a());
        func_75142_b();
    }

    public NonNullList<ItemStack> func_75138_a() {
        NonNullList<ItemStack> out = NonNullList.func_191196_a();
        for (Slot s : field_75151_b) out.add(s.func_75211_c());
        return out;
    }

    public void func_75142_b() {
        for (int i = 0; i < field_75151_b.size(); i++) {
            ItemStack now = field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(field_75153_a.get(i), now)) {
                ItemStack copy = now.func_190926_b() ? ItemStack.field_190927_a : now.func_77946_l();
                field_75153_a.set(i, copy);
                for (IContainerListener l : field_75149_d) l.func_71111_a(this, i, copy);
            }
        }
    }

    public boolean func_75140_a(EntityPlayer player, int id) { return false; }

    public Slot func_75139_a(int id) { return field_75151_b.get(id); }

    /**
     * Does nothing here, unlike the game, which drops the item a player holds on the cursor when
     * the container closes.
     */
    public void func_75134_a(EntityPlayer player) {}

    public void func_75137_b(int id, int data) {}

    public abstract boolean func_75145_c(EntityPlayer player);

    public static int func_94526_b(IInventory inv) {
        if (inv == null) return 0;
        int nonEmpty = 0;
        float f = 0.0F;
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            ItemStack s = inv.func_70301_a(i);
            if (!s.func_190926_b()) {
                f += (float) s.func_190916_E() / (float) Math.min(inv.func_70297_j_(), s.func_77976_d());
                nonEmpty++;
            }
        }
        f = f / (float) inv.func_70302_i_();
        return (int) Math.floor(f * 14.0F) + (nonEmpty > 0 ? 1 : 0);
    }

    public void func_75141_a(int slot, ItemStack stack) { func_75139_a(slot).func_75215_d(stack); }

    /** Shift-click on a slot; by default nothing moves and the slot's stack comes back. */
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        return slot == null ? ItemStack.field_190927_a : slot.func_75211_c();
    }

    /** Moves the stack into slots start..end-1: onto matching stacks first, then into empty slots that accept it. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.func_190926_b(); n++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - n : start + n);
                ItemStack in = slot.func_75211_c();
                int max = Math.min(slot.func_75219_a(), stack.func_77976_d());
                // Here matching always compares damage values, unlike the game, which compares
                // metadata only for items with subtypes.
                if (pass == 0 && !in.func_190926_b() && stack.func_77985_e() && ItemStack.func_179545_c(stack, in) && ItemStack.func_77970_a(stack, in) && in.func_190916_E() < max) {
                    int add = Math.min(max - in.func_190916_E(), stack.func_190916_E());
                    in.func_190917_f(add);
                    stack.func_190918_g(add);
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && in.func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(max));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** A click on a slot; only the shift-click acts here, moving the slot's stack until nothing more of that item moves. */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        ItemStack result = ItemStack.field_190927_a;
        // Every other click returns empty and changes nothing, unlike the game, which also handles
        // pickup, swap, clone, throw, drag and double-click collection.
        if (clickType != ClickType.QUICK_MOVE || slotId < 0 || slotId >= field_75151_b.size()) return result;
        Slot slot = field_75151_b.get(slotId);
        if (!slot.func_82869_a(player)) return result;
        for (ItemStack moved = func_82846_b(player, slotId); !moved.func_190926_b() && ItemStack.func_179545_c(slot.func_75211_c(), moved); moved = func_82846_b(player, slotId)) {
            result = moved.func_77946_l();
        }
        return result;
    }
}
