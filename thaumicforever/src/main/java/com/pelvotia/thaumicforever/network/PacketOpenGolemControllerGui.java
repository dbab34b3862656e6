/*
 * Sends the client a list of up to 12 entity ids. Once the packet is received, a
 * GuiGolemController is opened over those ids on the client thread.
 */
package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.client.gui.GuiGolemController;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketOpenGolemControllerGui implements IMessage {
   private int[] entityIds = new int[0];

   public PacketOpenGolemControllerGui() {
   }

   public PacketOpenGolemControllerGui(int[] entityIds) {
      // Copying the array keeps later changes by the caller out of the packet, and a null array
      // becomes an empty list.
      this.entityIds = entityIds == null ? new int[0] : Arrays.copyOf(entityIds, entityIds.length);
   }

   @Override
   public void toBytes(ByteBuf buf) {
      // Only the first 12 ids are sent. With 15 ids, the count byte is 12 and ids 13 to 15 are
      // dropped.
      int count = Math.min(this.entityIds.length, 12);
      buf.writeByte(count);
      for (int i = 0; i < count; i++) {
         buf.writeInt(this.entityIds[i]);
      }
   }

   @Override
   public void fromBytes(ByteBuf buf) {
      // The count is clamped again on read, so a count byte of 200 still leads to at most 12 ints
      // being read. Any remaining bytes are left unread.
      int count = Math.min(buf.readUnsignedByte(), 12);
      this.entityIds = new int[count];
      for (int i = 0; i < count; i++) {
         this.entityIds[i] = buf.readInt();
      }
   }

   public static class Handler implements IMessageHandler<PacketOpenGolemControllerGui, IMessage> {
      @Override
      public IMessage onMessage(PacketOpenGolemControllerGui message, MessageContext ctx) {
         Minecraft.func_71410_x().func_152344_a(() -> Minecraft.func_71410_x().func_147108_a(new GuiGolemController(message.entityIds)));
         return null;
      }
   }
}
