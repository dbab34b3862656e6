/*
 * Defines the goggles as a single-stack helmet-slot item and lets other code ask whether a player
 * has them on.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.ThaumicForever;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Goggles worn in the helmet slot; while worn, the scare painting shows its coloured art.
 */
public class ItemAquareiaGoggles extends Item {
    public ItemAquareiaGoggles() {
        setRegistryName(ThaumicForever.MODID, "aquareia_goggles");
        func_77655_b(ThaumicForever.MODID + ".aquareia_goggles");
        func_77637_a(ThaumicForever.CREATIVE_TAB);
        func_77625_d(1);
    }

    @Override
    public EntityEquipmentSlot getEquipmentSlot(ItemStack stack) {
        // Naming the head slot lets the goggles go into the helmet slot like armour.
        return EntityEquipmentSlot.HEAD;
    }

    public static boolean shouldRenderHud(EntityPlayer player) {
        // An empty helmet slot holds an empty stack, which is not goggles, so this returns false.
        return player.func_184582_a(EntityEquipmentSlot.HEAD).func_77973_b() instanceof ItemAquareiaGoggles;
    }
}
