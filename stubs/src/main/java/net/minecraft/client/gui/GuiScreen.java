// Stand-in for Minecraft 1.12.2: only what this project calls. Screens lay out and take input; they draw nothing.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GuiScreen {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;

    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146289_q = mc.field_71466_p;
        this.field_146292_n.clear();
        // Unlike Forge, no InitGuiEvent fires before or after initGui.
        func_73866_w_();
    }

    public void func_73866_w_() {}

    public void func_73876_c() {}

    /** Draws nothing here; a screen's drawing code runs and its calls do nothing. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {}

    public void func_146281_b() {}

    public boolean func_73868_f() { return true; }

    public void func_146276_q_() {}

    public static void func_73734_a(int left, int top, int right, int bottom, int color) {}

    public void func_73732_a(FontRenderer font, String text, int x, int y, int color) {}

    /** A left click acts on the first button under the mouse. */
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (mouseButton != 0) return;
        for (GuiButton b : new ArrayList<>(field_146292_n)) {
            if (b.func_146116_c(field_146297_k, mouseX, mouseY)) {
                func_146284_a(b);
                // The loop stops at the first hit; Minecraft's loop goes on to later buttons under
                // the mouse and fires Forge's ActionPerformedEvent around each.
                return;
            }
        }
    }

    /** A mouse click at screen coordinates, as the game's input passes it to the open screen. */
    public void click(int mouseX, int mouseY, int mouseButton) throws IOException { func_73864_a(mouseX, mouseY, mouseButton); }

    public FontRenderer field_146289_q = Minecraft.func_71410_x().field_71466_p;

    // ---- buttons, font, mouse and keys ----

    public List<GuiButton> field_146292_n = new ArrayList<>();
    protected void func_146284_a(GuiButton button) throws IOException {}

    /** Escape (key code 1) closes the screen. */
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == 1) field_146297_k.func_147108_a(null);
    }

    public void func_146283_a(java.util.List<String> lines, int x, int y) {}

    public void func_73729_b(int x, int y, int u, int v, int width, int height) {}

    public static void func_146110_a(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight) {}

    /** Keys the player holds down, by LWJGL key code; the host presses and releases them. */
    public static final java.util.Set<Integer> heldKeys = new java.util.HashSet<>();
    /**
     * This reads heldKeys rather than LWJGL's keyboard, so only keys the host has pressed count.
     */
    public static boolean func_146272_n() { return heldKeys.contains(42) || heldKeys.contains(54); }
}
