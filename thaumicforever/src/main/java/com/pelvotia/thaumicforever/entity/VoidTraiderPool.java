/*
 * Restocks a Void Traider by picking items at random from a fixed two-item pool.
 */
package com.pelvotia.thaumicforever.entity;

import com.pelvotia.thaumicforever.registry.ModItems;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/**
 * The Void Traider's stock.
 */
public class VoidTraiderPool {

    private static List<Item> pool() {
        return Arrays.asList(ModItems.VOID_TELEPORT_ITEM, ModItems.RE_TRADE);
    }

    /**
     * Fills every slot with a random pool item, 1 to 4 of it.
     */
    public static void fill(ItemStackHandler saleItems, Random rand) {
        List<Item> pool = pool();
        for (int i = 0; i < saleItems.getSlots(); i++) {
            // Each slot's old stack is overwritten; both items are equally likely, and nextInt(4)
            // gives 0 to 3, so each stack holds 1 to 4 items.
            saleItems.setStackInSlot(i, new ItemStack(pool.get(rand.nextInt(pool.size())), 1 + rand.nextInt(4)));
        }
    }
}
