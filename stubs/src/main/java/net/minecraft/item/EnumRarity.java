// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

public enum EnumRarity {
    COMMON, UNCOMMON, RARE, EPIC
}
