/*
 * Carries one frame of golem movement input (strafe and forward amounts, yaw, pitch, jump and
 * sneak flags) for the entity with the given id from a client to the server. The handler passes
 * that input, together with the sending player, to ItemGolemController.applyInput on the server
 * thread.
 */
package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.item.ItemGolemController;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketGolemControllerInput implements IMessage {
   private int entityId;
   private float strafe;
   private float forward;
   private float yaw;
   private float pitch;
   private boolean jumping;
   private boolean sneaking;

   public PacketGolemControllerInput() {
   }

   /**
    * The constructor takes jumping and sneaking before yaw and pitch, while the wire order puts
    * the floats first. Callers must follow this parameter order, not the byte layout.
    */
   public PacketGolemControllerInput(int entityId, float strafe, float forward, boolean jumping, boolean sneaking, float yaw, float pitch) {
      this.entityId = entityId;
      this.strafe = strafe;
      this.forward = forward;
      this.jumping = jumping;
      this.sneaking = sneaking;
      this.yaw = yaw;
      this.pitch = pitch;
   }

   @Override
   public void toBytes(ByteBuf buf) {
      // The layout is one int, four floats and two booleans, which comes to 4 + 16 + 2 = 22 bytes.
      // fromBytes reads them back in exactly this order.
      buf.writeInt(this.entityId);
      buf.writeFloat(this.strafe);
      buf.writeFloat(this.forward);
      buf.writeFloat(this.yaw);
      buf.writeFloat(this.pitch);
      buf.writeBoolean(this.jumping);
      buf.writeBoolean(this.sneaking);
   }

   @Override
   public void fromBytes(ByteBuf buf) {
      this.entityId = buf.readInt();
      this.strafe = buf.readFloat();
      this.forward = buf.readFloat();
      this.yaw = buf.readFloat();
      this.pitch = buf.readFloat();
      this.jumping = buf.readBoolean();
      this.sneaking = buf.readBoolean();
   }

   public static class Handler implements IMessageHandler<PacketGolemControllerInput, IMessage> {
      @Override
      public IMessage onMessage(PacketGolemControllerInput message, MessageContext ctx) {
         EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
         // Queued on the world's task list so that applyInput runs on the server thread rather
         // than the network thread. No reply packet is returned.
         player.func_71121_q().func_152344_a(() -> {
            ItemGolemController.applyInput(player, message.entityId, message.strafe, message.forward, message.jumping, message.sneaking, message.yaw, message.pitch);
         });
         return null;
      }
   }
}
