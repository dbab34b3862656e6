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
        int id = Minecraft.func_71410_x().field_71439_g.func_145782_y();
        for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            Container open = player.field_71070_bA;
            if (player.func_145782_y() != id || open == null || open.field_75152_c != windowId || player.func_175149_v()) continue;
            open.func_75140_a(player, button);
            open.func_75142_b();
        }
    }

    /** Stands for the window-click packet: the integrated server's player clicks the slot of its open container of that window. */
    public ItemStack func_187098_a(int windowId, int slotId, int mouseButton, ClickType type, EntityPlayer player) {
        ItemStack result = ItemStack.field_190927_a;
        for (EntityPlayerMP server : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            Container open = server.field_71070_bA;
            if (server.func_145782_y() != player.func_145782_y() || open == null || open.field_75152_c != windowId || server.func_175149_v()) continue;
            result = open.func_184996_a(slotId, mouseButton, type, server);
            open.func_75142_b();
        }
        return result;
    }
}
