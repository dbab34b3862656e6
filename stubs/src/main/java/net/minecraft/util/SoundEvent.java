// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

import net.minecraftforge.registries.IForgeRegistryEntry;

public class SoundEvent extends IForgeRegistryEntry.Impl<SoundEvent> {
    private final ResourceLocation soundName;

    public SoundEvent(ResourceLocation name) { this.soundName = name; }

    public ResourceLocation func_187503_a() { return soundName; }
    @Override public String toString() { return "SoundEvent{" + soundName + "}"; }
}
