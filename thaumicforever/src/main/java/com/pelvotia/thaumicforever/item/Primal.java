/*
 * Each id matches its constant's ordinal, 0 to 5, so it can index a six-entry array.
 */
package com.pelvotia.thaumicforever.item;

/**
 * The six primals. Each id indexes the per-chunk primal aura and follows the order fire, earth,
 * air, water, order, entropy.
 */
public enum Primal {
    IGNIS(0), TERRA(1), AER(2), AQUA(3), ORDO(4), PERDITIO(5);

    public final int id;

    Primal(int id) {
        this.id = id;
    }
}
