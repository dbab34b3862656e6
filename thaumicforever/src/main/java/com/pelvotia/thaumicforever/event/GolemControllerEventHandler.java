/*
 * Connects player events to ItemGolemController: logging out releases control, dying stops it, and
 * right-clicking a Thaumcraft golem while holding the controller opens the controller screen in
 * place of the golem's own interaction. The interaction handler runs at HIGHEST priority and
 * cancels only after every check passes, so in all other cases the normal golem interaction goes
 * ahead. These are instance methods and have no bus-subscriber annotation, so an instance has to
 * be registered on the event bus.
 */
package com.pelvotia.thaumicforever.event;

import com.pelvotia.thaumicforever.item.ItemGolemController;
import com.pelvotia.thaumicforever.registry.ModItems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

import thaumcraft.common.golems.EntityThaumcraftGolem;

/**
 * Intercepts right-click on golems when the Golem Controller is held and opens
 * the control screen instead of the default golem interaction.
 */
public class GolemControllerEventHandler {

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.player instanceof EntityPlayerMP) {
            ItemGolemController.releaseControl(event.player);
        }
    }

    @SubscribeEvent
    public void onPlayerDeath(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // Clone also fires when a player returns from the End; only a death clone stops control,
        // and the call acts on the old player entity.
        if (event.isWasDeath() && event.getOriginal() instanceof EntityPlayerMP) {
            ItemGolemController.stopControl((EntityPlayerMP) event.getOriginal());
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (!(event.getTarget() instanceof EntityThaumcraftGolem)) {
            return;
        }

        EntityPlayer player = event.getEntityPlayer();
        ItemStack heldItem = player.func_184586_b(event.getHand());
        if (heldItem.func_190926_b() || heldItem.func_77973_b() != ModItems.GOLEM_CONTROLLER) {
            return;
        }

        // A player who is already controlling a golem gets the normal interaction.
        if (ItemGolemController.isControlling(player)) {
            return;
        }

        EntityThaumcraftGolem golem = (EntityThaumcraftGolem) event.getTarget();
        if (!ItemGolemController.isControllable(golem, player)) {
            return;
        }

        // Cancelling on both sides keeps the client from running the default golem interaction
        // too; only the server opens the screen.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);

        if (!event.getWorld().field_72995_K && player instanceof EntityPlayerMP) {
            ItemGolemController.openControllerGui((EntityPlayerMP) player);
        }
    }
}
