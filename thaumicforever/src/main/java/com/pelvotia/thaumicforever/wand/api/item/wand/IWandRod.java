/*
 * Type for wand rods; it declares no methods of its own.
 */
package com.pelvotia.thaumicforever.wand.api.item.wand;

public interface IWandRod {
}
