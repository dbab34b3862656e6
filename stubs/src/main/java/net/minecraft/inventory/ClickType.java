// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.inventory;

public enum ClickType {
    PICKUP, QUICK_MOVE
}
