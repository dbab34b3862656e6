// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.enchantment;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    public static int func_77506_a(Enchantment ench, ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        NBTTagList list = stack.func_77986_q();
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            if (Enchantment.func_185262_c(tag.func_74765_d("id")) == ench) return tag.func_74765_d("lvl");
        }
        return 0;
    }
}
