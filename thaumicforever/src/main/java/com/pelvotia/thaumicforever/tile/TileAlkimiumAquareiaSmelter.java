/*
 * Aquareia smelter variant that pushes essentia every 13 ticks instead of 30.
 */
package com.pelvotia.thaumicforever.tile;

public class TileAlkimiumAquareiaSmelter extends TileAquareiaSmelter {
    @Override
    protected int getTransferInterval() {
        return 13;
    }
}
