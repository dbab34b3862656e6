// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.gui;
import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    /** Six pixels a character. */
    public int func_78256_a(String text) { return text == null ? 0 : text.length() * 6; }
    public int func_78276_b(String text, int x, int y, int color) { return x + func_78256_a(text); }

    public int func_175065_a(String text, float x, float y, int color, boolean shadow) { return (int) x + func_78256_a(text); }

    public int field_78288_b = 9;
    private boolean unicodeFlag;
    /** Breaks the text at spaces into lines no wider than the width (a longer single word keeps its own line). */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        // Text is split only at spaces; Minecraft also breaks at newlines and cuts a word wider
        // than the width.
        for (String word : text.split(" ")) {
            String next = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && func_78256_a(next) > width) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(next);
            }
        }
        lines.add(line.toString());
        return lines;
    }
    public boolean func_82883_a() { return unicodeFlag; }
}
