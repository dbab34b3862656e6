/*
 * Wand item contract beyond IRechargable: each stack yields its cap and rod.
 */
package com.pelvotia.thaumicforever.wand.api.item.wand;

import net.minecraft.item.ItemStack;

import thaumcraft.api.items.IRechargable;

public interface IWand extends IRechargable {

    IWandCap getCap(ItemStack stack);

    IWandRod getRod(ItemStack stack);
}
