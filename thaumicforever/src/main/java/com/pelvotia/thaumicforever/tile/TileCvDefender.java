package com.pelvotia.thaumicforever.tile;

import net.minecraft.tileentity.TileEntity;

/** The tile of the CV defender block. */
public class TileCvDefender extends TileEntity {
}
