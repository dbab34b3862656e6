/*
 * Shared default cap and rod, capIron and rodWood, as anonymous implementations with no members of
 * their own.
 */
package com.pelvotia.thaumicforever.wand.wand;

import com.pelvotia.thaumicforever.wand.api.item.wand.IWandCap;
import com.pelvotia.thaumicforever.wand.api.item.wand.IWandRod;

public class TW_Wands {
    public static IWandCap capIron = new IWandCap() {
    };
    public static IWandRod rodWood = new IWandRod() {
    };
}
