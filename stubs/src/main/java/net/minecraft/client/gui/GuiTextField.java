// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.gui;

public class GuiTextField {
    private final int x, y, width, height;
    private String text = "";
    private int maxLength = 32;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public void func_146203_f(int length) {
        maxLength = length;
        if (text.length() > length) text = text.substring(0, length);
    }

    public void func_146193_g(int color) {}
    public void func_146180_a(String value) { text = value.length() > maxLength ? value.substring(0, maxLength) : value; }
    public String func_146179_b() { return text; }
    public void func_146194_f() {}
    public void func_146178_a() {}

    /** A click inside focuses the field, outside unfocuses it. */
    public boolean func_146192_a(int mouseX, int mouseY, int mouseButton) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        return focused;
    }

    /** While focused: backspace (key 14) deletes the last character, a printable one is appended up to the limit. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        // Only backspace and appending at the end work in this stub; Minecraft's field also moves
        // a cursor, selects, copies, pastes and deletes forward.
        if (!focused) return false;
        if (keyCode == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar < ' ' || typedChar == 127 || typedChar == '\u00a7') return false;
        if (text.length() < maxLength) text += typedChar;
        return true;
    }
}
