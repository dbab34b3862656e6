// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    protected Potion(boolean isBadEffect, int liquidColor) {}
}
