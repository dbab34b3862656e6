// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.potion;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class Potion extends IForgeRegistryEntry.Impl<Potion> {
    private final boolean isBadEffect;
    private final int liquidColor;

    protected Potion(boolean isBadEffect, int liquidColor) { this.isBadEffect = isBadEffect; this.liquidColor = liquidColor; }

    /** Whether the effect acts on this tick of its duration. */
    public boolean func_76397_a(int duration, int amplifier) { return false; }
    public void func_76394_a(net.minecraft.entity.EntityLivingBase entity, int amplifier) {}
}
