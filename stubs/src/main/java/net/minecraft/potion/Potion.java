// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean isBadEffect;
    private final int liquidColor;

    protected Potion(boolean isBadEffect, int liquidColor) { this.isBadEffect = isBadEffect; this.liquidColor = liquidColor; }

    public boolean func_76398_f() { return isBadEffect; }
    public int func_76401_j() { return liquidColor; }
}
