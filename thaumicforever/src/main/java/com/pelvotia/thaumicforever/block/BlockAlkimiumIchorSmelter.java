/*
 * Ichor smelter block that differs only in the tile its createSmelterTileEntity hook returns, a
 * TileAlkimiumIchorSmelter.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.tile.TileAlkimiumIchorSmelter;
import com.pelvotia.thaumicforever.tile.TileIchorSmelter;

public class BlockAlkimiumIchorSmelter extends BlockIchorSmelter {
    @Override
    protected TileIchorSmelter createSmelterTileEntity() {
        return new TileAlkimiumIchorSmelter();
    }
}
