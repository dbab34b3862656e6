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
}
