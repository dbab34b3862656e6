// Stand-in for Thaumcraft 6: only what this project calls. The research page screen; it draws nothing.
package thaumcraft.client.gui;

import net.minecraft.client.gui.GuiScreen;

public class GuiResearchPage extends GuiScreen {
}
