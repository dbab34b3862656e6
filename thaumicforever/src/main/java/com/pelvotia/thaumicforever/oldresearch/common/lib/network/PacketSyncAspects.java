/*
 * Carries a player's aspect pool from server to client. The player constructor snapshots the
 * capability's NBT on the server, toBytes flattens it to name and int pairs, and fromBytes
 * rebuilds a compound on the receiving side. The handler then gives that compound to
 * deserializeNBT on the client thread. The no-argument constructor is the one the network layer
 * uses before calling fromBytes.
 */
package com.pelvotia.thaumicforever.oldresearch.common.lib.network;

import com.pelvotia.thaumicforever.oldresearch.api.capabilities.IPlayerAspects;
import com.pelvotia.thaumicforever.oldresearch.common.capabilities.PlayerAspects;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server-to-client: the player's whole aspect pool, which replaces the client's copy.
 */
public class PacketSyncAspects implements IMessage {
    /**
     * Starts as an empty compound, and that empty compound is what gets sent when the player lacks
     * the capability.
     */
    private NBTTagCompound data = new NBTTagCompound();

    public PacketSyncAspects() {
    }

    public PacketSyncAspects(EntityPlayer player) {
        IPlayerAspects aspects = player.getCapability(PlayerAspects.CAPABILITY, null);
        if (aspects != null) {
            this.data = aspects.serializeNBT();
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // fromBytes reads this leading short back as the entry count. Each entry is then a short
        // length, the UTF-8 name bytes and a 4-byte int, so a 5-byte name costs 2 + 5 + 4 = 11
        // bytes.
        buf.writeShort(this.data.func_186856_d());
        for (String tag : this.data.func_150296_c()) {
            byte[] name = tag.getBytes(StandardCharsets.UTF_8);
            buf.writeShort(name.length);
            buf.writeBytes(name);
            buf.writeInt(this.data.func_74762_e(tag));
        }
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        int count = buf.readShort();
        for (int i = 0; i < count; i++) {
            // The name is read using the length short written just before it, so the read order
            // must stay the mirror of toBytes.
            String tag = buf.readCharSequence(buf.readShort(), StandardCharsets.UTF_8).toString();
            this.data.func_74768_a(tag, buf.readInt());
        }
    }

    public static class Handler implements IMessageHandler<PacketSyncAspects, IMessage> {
        @Override
        public IMessage onMessage(PacketSyncAspects message, MessageContext ctx) {
            // The handler runs on the network thread, so the capability change is deferred into
            // this lambda. The player is looked up inside it, and a missing player or capability
            // drops the update without any error.
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                IPlayerAspects aspects = player == null ? null : player.getCapability(PlayerAspects.CAPABILITY, null);
                if (aspects != null) {
                    aspects.deserializeNBT(message.data);
                }
            });
            // No reply message is sent back.
            return null;
        }
    }
}
