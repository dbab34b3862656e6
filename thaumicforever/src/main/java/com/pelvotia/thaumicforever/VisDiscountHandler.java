/*
 * Computes the same capped vis-discount total as VisDiscountCalculator, but on demand, returning
 * it to the caller instead of storing it in entity data.
 */
package com.pelvotia.thaumicforever;

import com.pelvotia.thaumicforever.recipe.EnumInfusionEnchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class VisDiscountHandler {
    
    /**
     * Same rule for each stack: 0 for null, empty or unenchanted stacks, otherwise 5 per
     * VIS_DISCOUNT level with a limit of 50.
     */
    public static int getVisDiscountFromItem(ItemStack stack, EntityPlayer player) {
        if (stack == null || stack.func_190926_b()) return 0;
        int enchantmentLevel = EnumInfusionEnchantment.getInfusionEnchantmentLevel(stack, EnumInfusionEnchantment.VIS_DISCOUNT);
        if (enchantmentLevel > 0) {
            return Math.min(enchantmentLevel * 5, 50);
        }
        return 0;
    }
    
    public static int getTotalVisDiscount(EntityPlayer player) {
        int totalDiscount = 0;
        
        // Проверяем броню
        for (ItemStack armor : player.field_71071_by.field_70460_b) {
            totalDiscount += getVisDiscountFromItem(armor, player);
        }
        
        // Проверяем основной инвентарь
        for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(i);
            totalDiscount += getVisDiscountFromItem(stack, player);
        }
        
        // The armor and main inventory sum is capped at 50; two stacks at level 6 give 30 each, 60
        // in total, and return 50.
        return Math.min(totalDiscount, 50);
    }
}
