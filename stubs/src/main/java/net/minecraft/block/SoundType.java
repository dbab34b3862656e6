// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block;

/**
 * This carries no sounds, volume or pitch, unlike Minecraft's.
 */
public class SoundType {
    public static final SoundType field_185851_d = new SoundType();
    public static final SoundType field_185852_e = new SoundType();
}
