// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

public enum EnumParticleTypes {
    SMOKE_NORMAL, FLAME
}
