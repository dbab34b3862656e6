// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.text;

public class Style {
    private TextFormatting color;

    public Style func_150238_a(TextFormatting c) { color = c; return this; }
    /**
     * No parent style is consulted, so an unset colour stays null, unlike Minecraft.
     */
    public TextFormatting func_150215_a() { return color; }

    private Boolean italic;

    public Style func_150217_b(Boolean value) { italic = value; return this; }
}
