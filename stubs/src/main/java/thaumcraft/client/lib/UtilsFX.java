// Stand-in for Thaumcraft 6: only what this project calls. Drawing helpers; nothing is drawn.
package thaumcraft.client.lib;

import java.util.List;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import thaumcraft.api.aspects.Aspect;

public class UtilsFX {
    public static void drawTag(int x, int y, Aspect aspect, float amount, int bonus, double z) {}

    public static void drawCustomTooltip(GuiScreen gui, FontRenderer fr, List<String> textList, int x, int y, int subTipColor) {}
}
