/*
 * Defines the arcane band, a single-stack item that Baubles treats as a ring.
 */
package com.pelvotia.thaumicforever.item;

import baubles.api.BaubleType;
import baubles.api.IBauble;

import com.pelvotia.thaumicforever.ThaumicForever;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemArcaneBand extends Item implements IBauble {

    public ItemArcaneBand() {
        this.func_77655_b("arcane_band");
        this.setRegistryName("arcane_band");
        this.func_77637_a(ThaumicForever.CREATIVE_TAB);
        this.func_77625_d(1);
    }

    @Override
    public BaubleType getBaubleType(ItemStack stack) {
        // The ring type lets it go in either Baubles ring slot.
        return BaubleType.RING;
    }
}
