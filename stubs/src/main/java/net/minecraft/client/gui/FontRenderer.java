// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.gui;

public class FontRenderer {
    /** Six pixels a character. */
    public int func_78256_a(String text) { return text == null ? 0 : text.length() * 6; }
    public int func_78276_b(String text, int x, int y, int color) { return x + func_78256_a(text); }

    public int func_175065_a(String text, float x, float y, int color, boolean shadow) { return (int) x + func_78256_a(text); }
}
