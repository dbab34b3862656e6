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

    public FontRenderer field_146289_q = new FontRenderer();
    public void func_146276_q_() {}
    public void func_146283_a(java.util.List<String> lines, int x, int y) {}
    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}
    public void func_73729_b(int x, int y, int u, int v, int width, int height) {}
    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {}
}
