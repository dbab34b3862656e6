// Stand-in for Thaumic Additions' growth chamber: the tile class and the inventory field the project looks up by name.
package org.zeith.thaumicadditions.tiles;

import net.minecraft.inventory.InventoryBasic;
import net.minecraft.tileentity.TileEntity;

/** Slot 0 takes the crystal block to grow, slot 1 holds the crystal essence it yields. */
public class TileGrowthChamber extends TileEntity {
    private final InventoryBasic growthInventory = new InventoryBasic("growth", false, 2);
}
