// Stand-in for Thaumcraft 6: only what this project calls. Slot 0 is smelted, slot 1 is fuel; the tank is an aspect container.
package thaumcraft.common.tiles.essentia;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraft.util.ITickable;
import net.minecraft.util.NonNullList;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IAspectContainer;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;
import thaumcraft.common.tiles.TileThaumcraft;

public class TileSmelter extends TileThaumcraft implements IInventory, ITickable, IAspectContainer {
    public AspectList aspects = new AspectList();
    public int vis;
    public int furnaceBurnTime;
    public int currentItemBurnTime;
    public int furnaceCookTime;
    public int smeltTime = 100;
    private final NonNullList<ItemStack> items = NonNullList.func_191197_a(2, ItemStack.field_190927_a);

    @Override
    public void readSyncNBT(NBTTagCompound tag) {
        // Only the timers are read here, while Thaumcraft's smelter also restores its tank's
        // aspects and recounts vis.
        furnaceBurnTime = tag.func_74762_e("BurnTime");
        currentItemBurnTime = tag.func_74762_e("CurrentBurnTime");
        furnaceCookTime = tag.func_74762_e("CookTime");
        smeltTime = tag.func_74762_e("SmeltTime");
    }

    @Override
    public NBTTagCompound writeSyncNBT(NBTTagCompound tag) {
        tag.func_74768_a("BurnTime", furnaceBurnTime);
        tag.func_74768_a("CurrentBurnTime", currentItemBurnTime);
        tag.func_74768_a("CookTime", furnaceCookTime);
        tag.func_74768_a("SmeltTime", smeltTime);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        func_174888_l();
        NBTTagList list = tag.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound t = list.func_150305_b(i);
            int slot = t.func_74771_c("Slot");
            if (slot >= 0 && slot < items.size()) items.set(slot, new ItemStack(t));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        tag = super.func_189515_b(tag);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).func_190926_b()) continue;
            NBTTagCompound t = items.get(i).func_77955_b(new NBTTagCompound());
            t.func_74774_a("Slot", (byte) i);
            list.func_74742_a(t);
        }
        tag.func_74782_a("Items", list);
        return tag;
    }

    // ---- inventory ----
    @Override public int func_70302_i_() { return items.size(); }
    @Override public boolean func_191420_l() { for (ItemStack s : items) if (!s.func_190926_b()) return false; return true; }
    @Override public ItemStack func_70301_a(int slot) { return items.get(slot); }
    @Override public ItemStack func_70298_a(int slot, int count) { ItemStack s = items.get(slot).func_77979_a(count); func_70296_d(); return s; }
    @Override public ItemStack func_70304_b(int slot) { ItemStack s = items.get(slot); items.set(slot, ItemStack.field_190927_a); return s; }
    @Override public void func_70299_a(int slot, ItemStack stack) { items.set(slot, stack); func_70296_d(); }
    @Override public int func_70297_j_() { return 64; }
    /**
     * This stub only checks that the tile is still in place, while Thaumcraft's smelter also
     * requires the player to be within 8 blocks.
     */
    @Override public boolean func_70300_a(EntityPlayer player) { return field_145850_b.func_175625_s(field_174879_c) == this; }
    @Override public void func_174889_b(EntityPlayer player) {}
    @Override public void func_174886_c(EntityPlayer player) {}
    @Override public boolean func_94041_b(int slot, ItemStack stack) {
        return slot == 0 ? ThaumcraftCraftingManager.getObjectTags(stack).size() > 0 : TileEntityFurnace.func_145952_a(stack) > 0;
    }
    @Override public void func_174888_l() { items.clear(); }

    // ---- the tank: filled only by smelting, emptied by taking ----
    @Override public AspectList getAspects() { return aspects; }
    @Override public void setAspects(AspectList list) { aspects = list.copy(); vis = aspects.visSize(); }
    @Override public boolean doesContainerAccept(Aspect tag) { return false; }
    @Override public int addToContainer(Aspect tag, int amount) { return amount; }

    @Override
    public boolean takeFromContainer(Aspect tag, int amount) {
        if (amount < 0 || aspects.getAmount(tag) < amount) return false;
        aspects.remove(tag, amount);
        vis = aspects.visSize();
        func_70296_d();
        return true;
    }

    @Override
    public boolean takeFromContainer(AspectList list) {
        if (!doesContainerContain(list)) return false;
        for (Aspect a : list.getAspects()) takeFromContainer(a, list.getAmount(a));
        return true;
    }

    @Override public boolean doesContainerContainAmount(Aspect tag, int amount) { return aspects.getAmount(tag) >= amount; }
    @Override public boolean doesContainerContain(AspectList list) {
        for (Aspect a : list.getAspects()) if (aspects.getAmount(a) < list.getAmount(a)) return false;
        return true;
    }
    @Override public int containerContains(Aspect tag) { return aspects.getAmount(tag); }
}
