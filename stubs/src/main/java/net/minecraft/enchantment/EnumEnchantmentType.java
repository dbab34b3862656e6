// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.enchantment;

import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;

public enum EnumEnchantmentType {
    /**
     * Only BOW exists here; vanilla also has ALL, ARMOR, WEAPON, DIGGER and more.
     */
    BOW;

    public boolean func_77557_a(Item item) { return item instanceof ItemBow; }
}
