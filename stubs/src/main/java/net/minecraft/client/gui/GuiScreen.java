// Stand-in for Minecraft 1.12.2: only what this project calls. Screens lay out and take input; they draw nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiScreen {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146294_l = width;
        this.field_146295_m = height;
        func_73866_w_();
    }

    public void func_73866_w_() {}
    public void func_73876_c() {}
    /** Draws nothing here; a screen's drawing code runs and its calls do nothing. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}
    public void func_146281_b() {}
    public boolean func_73868_f() { return true; }

    /** Keys the player holds down, by LWJGL key code; the host presses and releases them. */
    public static final java.util.Set<Integer> heldKeys = new java.util.HashSet<>();

    public static boolean func_146272_n() { return heldKeys.contains(42) || heldKeys.contains(54); }
}
