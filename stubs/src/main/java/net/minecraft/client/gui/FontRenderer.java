// Stand-in for Minecraft 1.12.2: only what this project calls. It measures and wraps text; it draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer {
    public int field_78288_b = 9;
    private boolean unicodeFlag;

    /** Each character is 6 px wide; formatting codes take no room. */
    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else width += 6;
        }
        return width;
    }

    /** Breaks the text at spaces into lines no wider than the width (a longer single word keeps its own line). */
    public List<String> func_78271_c(String text, int width) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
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
