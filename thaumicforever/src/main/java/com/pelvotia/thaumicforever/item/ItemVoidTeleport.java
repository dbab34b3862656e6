/*
 * Moves a player to the End on right-click, with TeleporterEndCustom choosing where they land.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.TeleporterEndCustom;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

/**
 * Sends the player who uses it to the End, at the End's spawn point.
 */
public class ItemVoidTeleport extends Item {
    /**
     * Dimension 1 is the End in vanilla Minecraft.
     */
    private static final int THE_END = 1;

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        // Only the server moves players; on the client this still returns success, so the hand
        // swing shows.
        if (!world.field_72995_K && player instanceof EntityPlayerMP) {
            MinecraftServer server = ((WorldServer) world).func_73046_m();
            server.func_184103_al().transferPlayerToDimension((EntityPlayerMP) player, THE_END, new TeleporterEndCustom(server.func_71218_a(THE_END)));
        }
        // The held stack is returned as it is, so using the item uses nothing up.
        return new ActionResult<>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
}
