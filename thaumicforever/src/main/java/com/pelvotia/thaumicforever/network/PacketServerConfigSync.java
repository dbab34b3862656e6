/*
 * Sends the server's old-research and mode-selection settings, with the player's research mode, to
 * that player's client. On arrival the client overwrites its own ModConfig values with the
 * server's, so both sides act alike.
 */
package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.config.ModConfig;
import com.pelvotia.thaumicforever.research.PlayerResearchMode;
import com.pelvotia.thaumicforever.research.PlayerResearchModeState;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server-to-client: the server's research settings and the player's research mode.
 */
public class PacketServerConfigSync implements IMessage {
    private boolean oldResearch;
    private boolean selection;
    /**
     * The mode's ordinal, so the enum order must match on both sides.
     */
    private int mode;

    public PacketServerConfigSync() {
    }

    public PacketServerConfigSync(boolean oldResearch, boolean selection, PlayerResearchMode mode) {
        this.oldResearch = oldResearch;
        this.selection = selection;
        // mode must not be null, since its ordinal is taken here.
        this.mode = mode.ordinal();
    }

    public static void syncToPlayer(EntityPlayerMP player) {
        NetworkHandler.INSTANCE.sendTo(new PacketServerConfigSync(ModConfig.enableOldResearch,
                ModConfig.allowResearchModeSelection, PlayerResearchModeState.getMode(player)), player);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.oldResearch);
        buf.writeBoolean(this.selection);
        // Two booleans and one byte, read back in the same order.
        buf.writeByte(this.mode);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.oldResearch = buf.readBoolean();
        this.selection = buf.readBoolean();
        this.mode = buf.readByte();
    }

    public static class Handler implements IMessageHandler<PacketServerConfigSync, IMessage> {
        @Override
        public IMessage onMessage(PacketServerConfigSync message, MessageContext ctx) {
            // Queued onto the client's main thread rather than run on the network thread.
            Minecraft.func_71410_x().func_152344_a(() -> {
                ModConfig.enableOldResearch = message.oldResearch;
                ModConfig.allowResearchModeSelection = message.selection;
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                // Without a player yet, the settings still apply but the mode is not set.
                if (player != null) {
                    // The byte is turned back into the enum by ordinal.
                    PlayerResearchModeState.setMode(player, PlayerResearchMode.values()[message.mode]);
                }
            });
            return null;
        }
    }
}
