/*
 * A crossbow-only enchantment with a configurable maximum level and a shared enchantability curve.
 * Its name is prefixed with thaumicforever.
 */
package com.pelvotia.thaumicforever.enchantment;

import com.pelvotia.thaumicforever.item.ItemCrossbow;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class EnchantmentCrossbow extends Enchantment {
    private final int maxLevel;

    public EnchantmentCrossbow(Rarity rarity, String name, int maxLevel) {
        super(rarity, EnumEnchantmentType.BOW,
                new EntityEquipmentSlot[] { EntityEquipmentSlot.MAINHAND, EntityEquipmentSlot.OFFHAND });
        this.maxLevel = maxLevel;
        this.func_77322_b("thaumicforever." + name);
    }

    @Override
    public int func_77325_b() {
        return this.maxLevel;
    }

    @Override
    public int func_77321_a(int enchantmentLevel) {
        // Minimum enchantability rises by 10 per level: level 1 needs 10 and level 3 needs 30. The
        // maximum below adds 20, so level 3 spans 30 to 50.
        return 10 + (enchantmentLevel - 1) * 10;
    }

    @Override
    public int func_77317_b(int enchantmentLevel) {
        return this.func_77321_a(enchantmentLevel) + 20;
    }

    @Override
    public boolean func_92089_a(ItemStack stack) {
        return stack.func_77973_b() instanceof ItemCrossbow;
    }

    @Override
    public boolean func_77326_a(Enchantment ench) {
        // Rejects every EnchantmentCrossbow, including itself, so no two of this class share an
        // item. Any other enchantment falls back to the base check.
        return !(ench instanceof EnchantmentCrossbow) && super.func_77326_a(ench);
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        // Table eligibility reuses the ItemCrossbow check from canApply.
        return this.func_92089_a(stack);
    }

    @Override
    public boolean isAllowedOnBooks() {
        return true;
    }
}
