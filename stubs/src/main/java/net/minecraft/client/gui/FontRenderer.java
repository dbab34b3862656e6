// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.gui;

public class FontRenderer {
}
