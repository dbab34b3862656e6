// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.network.internal;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class FMLNetworkHandler {
    /** On the server: the container opens, then the client screen for the same id; on the client: the screen alone. */
    public static void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) throw new IllegalStateException("No GUI handler registered for " + mod);
        Minecraft mc = Minecraft.func_71410_x();
        if (player instanceof EntityPlayerMP) {
            Object server = handler.getServerGuiElement(id, player, world, x, y, z);
            if (!(server instanceof Container)) return;
            Container c = (Container) server;
            // The window id is always 1 here, whereas Forge gives the container the player's next
            // window id.
            c.field_75152_c = 1;
            player.field_71070_bA = c;
            // The client screen is built and shown in this same call, whereas Forge sends a packet
            // and opens the screen when it arrives.
            Object client = handler.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
            if (client instanceof net.minecraft.client.gui.inventory.GuiContainer) ((net.minecraft.client.gui.inventory.GuiContainer) client).field_147002_h.field_75152_c = c.field_75152_c;
            if (client instanceof GuiScreen) mc.func_147108_a((GuiScreen) client);
            // The client's screen container takes the server container's window id, so updates reach it.
            if (mc.field_71439_g != null) {
                Container shown = client instanceof net.minecraft.client.gui.inventory.GuiContainer ? ((net.minecraft.client.gui.inventory.GuiContainer) client).field_147002_h : null;
                if (shown != null) shown.field_75152_c = c.field_75152_c;
                mc.field_71439_g.field_71070_bA = shown;
            }
            c.func_75132_a((EntityPlayerMP) player);
        } else {
            Object client = handler.getClientGuiElement(id, player, world, x, y, z);
            if (client instanceof GuiScreen) mc.func_147108_a((GuiScreen) client);
        }
    }
}
