// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.golems.seals;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;
import thaumcraft.api.golems.seals.ISeal;

/** A seal with a row of filter stacks the player sets in its screen, saved with the seal. */
public abstract class SealFiltered implements ISeal {
    private final NonNullList<ItemStack> filter = NonNullList.func_191197_a(getFilterSize(), ItemStack.field_190927_a);
    private boolean blacklist;

    public int getFilterSize() { return 1; }
    public ItemStack getFilterSlot(int slot) { return filter.get(slot); }
    public void setFilterSlot(int slot, ItemStack stack) { filter.set(slot, stack.func_77946_l()); }
    public boolean isBlacklist() { return blacklist; }
    public void setBlacklist(boolean value) { blacklist = value; }

    @Override
    public void readCustomNBT(NBTTagCompound nbt) {
        NBTTagList list = nbt.func_150295_c("inv", 10);
        for (int i = 0; i < filter.size(); i++) filter.set(i, ItemStack.field_190927_a);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int slot = tag.func_74771_c("Slot");
            if (slot >= 0 && slot < filter.size()) filter.set(slot, new ItemStack(tag));
        }
        setBlacklist(nbt.func_74767_n("bl"));
    }

    @Override
    public void writeCustomNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < filter.size(); i++) {
            if (filter.get(i).func_190926_b()) continue;
            NBTTagCompound tag = filter.get(i).func_77955_b(new NBTTagCompound());
            tag.func_74774_a("Slot", (byte) i);
            list.func_74742_a(tag);
        }
        nbt.func_74782_a("inv", list);
        nbt.func_74757_a("bl", isBlacklist());
    }
}
