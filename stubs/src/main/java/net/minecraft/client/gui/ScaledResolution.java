// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

/** The GUI scale here is 2, as the screens the stand-in opens are laid out. */
public class ScaledResolution {
    private final int scaledWidth;

    /**
     * Minecraft picks the factor from the GUI-scale setting and window size; this stub always
     * halves.
     */
    public ScaledResolution(Minecraft mc) { scaledWidth = mc.field_71443_c / 2; }

    public int func_78326_a() { return scaledWidth; }
}
