/*
 * Defines a sword item on the diamond tool material whose main-hand attribute map is replaced by a
 * fixed damage-and-speed pair built once in the constructor, while every other slot keeps the
 * inherited map. The same damage constant is also returned from the overridden func_150931_i, and
 * durability writes and the display name are overridden too.
 */
package com.pelvotia.thaumicforever.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemSword;
import net.minecraft.util.text.TextFormatting;

public class ItemPrimalBlade extends ItemSword {
    private static final float ATTACK_DAMAGE = 23.0F;
    private static final float ATTACK_SPEED = -3.2F;
    /**
     * Built once and immutable, so the same instance is handed back on every main-hand query
     * without being rebuilt.
     */
    private final Multimap<String, AttributeModifier> attributeModifiers;

    public ItemPrimalBlade() {
        super(ToolMaterial.DIAMOND);
        setRegistryName("primal_blade");
        func_77655_b("primal_blade");
        func_77625_d(1);

        ImmutableMultimap.Builder<String, AttributeModifier> builder = ImmutableMultimap.builder();
        builder.put(SharedMonsterAttributes.field_111264_e.func_111108_a(),
                new AttributeModifier(field_111210_e, "Weapon modifier", ATTACK_DAMAGE, 0));
        builder.put(SharedMonsterAttributes.field_188790_f.func_111108_a(),
                new AttributeModifier(field_185050_h, "Weapon modifier", ATTACK_SPEED, 0));
        attributeModifiers = builder.build();
    }

    @Override
    public Multimap<String, AttributeModifier> getAttributeModifiers(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot == EntityEquipmentSlot.MAINHAND) {
            return this.attributeModifiers;
        }
        return super.getAttributeModifiers(slot, stack);
    }

    @Override
    public float func_150931_i() {
        return ATTACK_DAMAGE;
    }

    // Never takes durability damage
    @Override
    public void setDamage(ItemStack stack, int damage) {
        // Whatever value the caller passes is discarded and 0 is stored instead, so any damage
        // written through this path is undone at once.
        super.setDamage(stack, 0);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return TextFormatting.LIGHT_PURPLE + super.func_77653_i(stack);
    }
}
