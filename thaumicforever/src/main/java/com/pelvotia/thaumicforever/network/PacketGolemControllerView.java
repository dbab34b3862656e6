/*
 * Runs on the client to move the camera to or from a controlled entity. A negative id resets the
 * render view to the local player and clears GolemControllerClient. Any other id is stored as the
 * controlled id, and if the client world has that entity loaded, it becomes the render view
 * entity. All of this runs on the client thread through a scheduled task.
 */
package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.client.golem.GolemControllerClient;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketGolemControllerView implements IMessage {
   private int entityId;

   public PacketGolemControllerView() {
   }

   public PacketGolemControllerView(int entityId) {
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

   public static class Handler implements IMessageHandler<PacketGolemControllerView, IMessage> {
      @Override
      public IMessage onMessage(PacketGolemControllerView message, MessageContext ctx) {
         Minecraft.func_71410_x().func_152344_a(() -> {
            Minecraft mc = Minecraft.func_71410_x();
            EntityPlayer player = mc.field_71439_g;
            if (player == null) {
               return;
            }
            // A negative id, such as -1, takes the reset path. The view returns to the player
            // before the client state is cleared.
            if (message.entityId < 0) {
               mc.func_175607_a(player);
               GolemControllerClient.clear();
               return;
            }
            // The id is recorded even when the entity is not loaded in this world; in that case
            // the camera stays where it is.
            GolemControllerClient.setControlledId(message.entityId);
            Entity entity = mc.field_71441_e == null ? null : mc.field_71441_e.func_73045_a(message.entityId);
            if (entity != null) {
               mc.func_175607_a(entity);
            }
         });
         return null;
      }
   }
}
