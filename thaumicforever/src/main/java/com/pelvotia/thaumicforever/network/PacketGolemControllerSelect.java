/*
 * Tells the server which entity id a player picked as the golem to control. The handler hands the
 * id and the sending player to ItemGolemController.selectGolem on the server thread.
 */
package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.item.ItemGolemController;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketGolemControllerSelect implements IMessage {
   private int entityId;

   public PacketGolemControllerSelect() {
   }

   public PacketGolemControllerSelect(int entityId) {
      this.entityId = entityId;
   }

   @Override
   public void toBytes(ByteBuf buf) {
      buf.writeInt(this.entityId);
   }

   @Override
   public void fromBytes(ByteBuf buf) {
      this.entityId = buf.readInt();
   }

   public static class Handler implements IMessageHandler<PacketGolemControllerSelect, IMessage> {
      @Override
      public IMessage onMessage(PacketGolemControllerSelect message, MessageContext ctx) {
         EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
         // The id is not checked here; it goes to selectGolem as sent, once the task runs on the
         // player's world thread.
         player.func_71121_q().func_152344_a(() -> ItemGolemController.selectGolem(player, message.entityId));
         return null;
      }
   }
}
