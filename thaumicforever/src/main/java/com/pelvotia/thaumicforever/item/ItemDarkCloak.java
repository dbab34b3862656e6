/*
 * Registers the dark cloak under the mod's id as a single-stack Baubles item in the creative tab.
 */
package com.pelvotia.thaumicforever.item;

import baubles.api.BaubleType;
import baubles.api.IBauble;

import com.pelvotia.thaumicforever.ThaumicForever;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * A cloak worn in the Baubles body slot; while worn, helmet and chestplate are not drawn.
 */
public class ItemDarkCloak extends Item implements IBauble {
    public ItemDarkCloak() {
        setRegistryName(ThaumicForever.MODID, "dark_cloak");
        func_77655_b(ThaumicForever.MODID + ".dark_cloak");
        func_77637_a(ThaumicForever.CREATIVE_TAB);
        func_77625_d(1);
    }

    @Override
    public BaubleType getBaubleType(ItemStack itemstack) {
        // The body type is the only bauble slot it fits.
        return BaubleType.BODY;
    }
}
