// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.potions;

import net.minecraft.potion.Potion;

public class PotionFluxTaint extends Potion {
    public static Potion instance = new PotionFluxTaint(true, 0x6A1A7A);

    public PotionFluxTaint(boolean isBadEffect, int liquidColor) { super(isBadEffect, liquidColor); }
}
