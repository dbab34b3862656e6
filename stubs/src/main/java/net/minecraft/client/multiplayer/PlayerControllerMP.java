// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class PlayerControllerMP {
    /** Stands for the enchant-button packet: the integrated server's player applies it to its open container of that window. */
    public void func_78756_a(int windowId, int button) {
        EntityPlayerMP player = serverPlayerWith(windowId, Minecraft.func_71410_x().field_71439_g);
        if (player == null) return;
        player.field_71070_bA.func_75140_a(player, button);
        player.field_71070_bA.func_75142_b();
    }

    /** Stands for the window-click packet: the integrated server's player clicks the slot of its open container of that window. */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        EntityPlayerMP server = serverPlayerWith(windowId, player);
        if (server == null) return ItemStack.field_190927_a;
        // Minecraft's client also applies the click to its own container and returns that result;
        // here only the server copy changes, and its result comes back.
        ItemStack result = server.field_71070_bA.func_184996_a(slotId, mouseButton, type, server);
        server.field_71070_bA.func_75142_b();
        return result;
    }

    /** The server's copy of the client's player, when it is no spectator and has the container of that window open. */
    private static EntityPlayerMP serverPlayerWith(int windowId, EntityPlayer client) {
        for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            Container open = player.field_71070_bA;
            if (player.func_145782_y() == client.func_145782_y() && open != null && open.field_75152_c == windowId && !player.func_175149_v()) return player;
        }
        return null;
    }
}
