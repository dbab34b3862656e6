/*
 * Adds the /researchmode command, which lets a player pick tc6, combined or oldresearch as their
 * own research mode. Access is granted only to a player sender while PlayerResearchModeState
 * reports selection enabled for them, and execution checks that state again. A valid choice is
 * saved, confirmed in chat and pushed to that player's client through PacketServerConfigSync.
 */
package com.pelvotia.thaumicforever.oldresearch.common.commands;

import com.pelvotia.thaumicforever.network.PacketServerConfigSync;
import com.pelvotia.thaumicforever.research.PlayerResearchMode;
import com.pelvotia.thaumicforever.research.PlayerResearchModeState;

import java.util.Collections;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

public class CommandResearchMode extends CommandBase {

   @Override
   public String func_71517_b() {
      return "researchmode";
   }

   @Override
   public String func_71518_a(ICommandSender sender) {
      return "/researchmode <tc6|combined|oldresearch>";
   }

   @Override
   public int func_82362_a() {
      return -1;
   }

   @Override
   public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
      // Non-player senders such as the console never pass this check.
      return sender instanceof EntityPlayerMP && PlayerResearchModeState.isSelectionEnabled((EntityPlayerMP) sender);
   }

   @Override
   public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
      // Exactly one argument is accepted; none or extra ones show the usage text.
      if (args.length != 1) {
         throw new WrongUsageException(this.func_71518_a(sender), new Object[0]);
      }

      // func_71521_c throws a CommandException when the sender isn't a player.
      EntityPlayerMP player = func_71521_c(sender);
      // Repeated here because the setting can change after the permission check.
      if (!PlayerResearchModeState.isSelectionEnabled(player)) {
         throw new CommandException("Per-player research mode selection is disabled by the server.", new Object[0]);
      }

      PlayerResearchMode mode = PlayerResearchMode.fromId(args[0]);
      // Unrecognised ids get the usage text rather than a default mode.
      if (mode == null) {
         throw new WrongUsageException(this.func_71518_a(sender), new Object[0]);
      }

      PlayerResearchModeState.setMode(player, mode);
      sender.func_145747_a(new TextComponentString(
         "Research mode set to " + (mode == PlayerResearchMode.TC6
            ? "TC6"
            : mode == PlayerResearchMode.COMBINED
               ? "TC6 + Old Research"
               : "Old Research Only") + "."));
      // Syncing after setMode lets the client see the new mode at once.
      PacketServerConfigSync.syncToPlayer(player);
   }

   @Override
   public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos) {
      if (args.length == 1) {
         // Completion is offered only for the first argument, filtered by what has been typed.
         return CommandBase.func_71530_a(args, "tc6", "combined", "oldresearch");
      }
      return Collections.emptyList();
   }
}
