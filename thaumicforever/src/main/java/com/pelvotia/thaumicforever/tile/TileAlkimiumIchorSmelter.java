/*
 * Ichor smelter variant that supplies a speed divisor of 5 to its parent.
 */
package com.pelvotia.thaumicforever.tile;

public class TileAlkimiumIchorSmelter extends TileIchorSmelter {
    @Override
    protected int getSpeedDivisor() {
        return 5;
    }
}
