/*
 * Names the mod's infusion enchantments and reads an enchantment's level from an item's NBT. The
 * stored id is the constant's ordinal, so the declaration order must not change.
 */
package com.pelvotia.thaumicforever.recipe;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public enum EnumInfusionEnchantment {
    VIS_DISCOUNT,
    ARCANE_CONVERSION;

    // Stored in Thaumcraft's shape under the mod's own key (Thaumcraft's "infench" ids are its own): a list of {id: ordinal, lvl}.
    public static int getInfusionEnchantmentLevel(ItemStack stack, EnumInfusionEnchantment enchantment) {
        if (stack == null || !stack.func_77942_o()) {
            return 0;
        }
        NBTTagList list = stack.func_77978_p().func_150295_c("thaumicforever_infench", 10);
        // The first entry with a matching id wins. For example, {id: 1, lvl: 3} gives
        // ARCANE_CONVERSION level 3, and an item with no matching entry gives 0.
        for (int i = 0; i < list.func_74745_c(); ++i) {
            NBTTagCompound tag = list.func_150305_b(i);
            if (tag.func_74765_d("id") == enchantment.ordinal()) {
                return tag.func_74765_d("lvl");
            }
        }
        return 0;
    }
}
