/*
 * Aquareia smelter block that differs only in its tile: createSmelterTileEntity returns a
 * TileAlkimiumAquareiaSmelter.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.tile.TileAlkimiumAquareiaSmelter;
import com.pelvotia.thaumicforever.tile.TileAquareiaSmelter;

public class BlockAlkimiumAquareiaSmelter extends BlockAquareiaSmelter {
    @Override
    protected TileAquareiaSmelter createSmelterTileEntity() {
        return new TileAlkimiumAquareiaSmelter();
    }
}
