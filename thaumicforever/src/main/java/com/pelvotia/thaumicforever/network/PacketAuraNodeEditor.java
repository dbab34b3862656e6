/*
 * Carries an edit to one aura node's aspect amount, node type and regen type from a client to the
 * server, where the handler applies it. fromBytes must read the fields in the same order toBytes
 * writes them: entity id, aspect tag string, amount, node type, regen type. The handler moves the
 * work onto the server thread. It then checks that the sender is in creative mode, that the target
 * is a live EntityAuraNode within 8 blocks, and that the tag names a known Aspect. If any check
 * fails, the edit is dropped with no reply.
 */
package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.entity.EntityAuraNode;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import thaumcraft.api.aspects.Aspect;

public class PacketAuraNodeEditor implements IMessage {
   private int entityId;
   private String aspectTag;
   private int amount;
   private int nodeType;
   private int regenType;

   public PacketAuraNodeEditor() {
   }

   public PacketAuraNodeEditor(int entityId, String aspectTag, int amount, int nodeType, int regenType) {
      this.entityId = entityId;
      this.aspectTag = aspectTag;
      this.amount = amount;
      this.nodeType = nodeType;
      this.regenType = regenType;
   }

   @Override
   public void fromBytes(ByteBuf buf) {
      this.entityId = buf.readInt();
      this.aspectTag = ByteBufUtils.readUTF8String(buf);
      this.amount = buf.readInt();
      this.nodeType = buf.readInt();
      this.regenType = buf.readInt();
   }

   @Override
   public void toBytes(ByteBuf buf) {
      buf.writeInt(this.entityId);
      // A null tag is sent as an empty string, so the receiving readUTF8String always finds a
      // string to read.
      ByteBufUtils.writeUTF8String(buf, this.aspectTag == null ? "" : this.aspectTag);
      buf.writeInt(this.amount);
      buf.writeInt(this.nodeType);
      buf.writeInt(this.regenType);
   }

   public static class Handler implements IMessageHandler<PacketAuraNodeEditor, IMessage> {
      @Override
      public IMessage onMessage(PacketAuraNodeEditor message, MessageContext ctx) {
         EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
         // Forge message handlers run on the network thread, so the edit is queued as a task on
         // the player's world. Returning null sends no reply packet.
         player.func_71121_q().func_152344_a(() -> apply(player, message));
         return null;
      }

      private static void apply(EntityPlayerMP player, PacketAuraNodeEditor message) {
         if (!player.field_71075_bZ.field_75098_d) {
            return;
         }
         Entity entity = player.field_70170_p.func_73045_a(message.entityId);
         if (!(entity instanceof EntityAuraNode)) {
            return;
         }
         EntityAuraNode node = (EntityAuraNode)entity;
         // func_70068_e gives a squared distance, so the 64.0 limit means the node must be within
         // 8 blocks of the player.
         if (node.field_70128_L || player.func_70068_e(node) > 64.0) {
            return;
         }
         Aspect aspect = Aspect.getAspect(message.aspectTag);
         if (aspect == null) {
            return;
         }
         // The amount is clamped to 0..1000000. For example, -5 becomes 0 and 2000000 becomes
         // 1000000. The node and regen types are passed on as sent.
         node.setAspectAmount(aspect, Math.max(0, Math.min(message.amount, 1000000)));
         node.setNodeType(message.nodeType);
         node.setRegenType(message.regenType);
         node.updateSyncAspects();
      }
   }
}
