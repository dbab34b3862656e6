/*
 * Opens the mod's network channel and registers its seven messages. Ids come from a counter in
 * call order, 0 to 6, so client and server must each run registerMessages once, in this same
 * order, before any message is sent.
 */
package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class NetworkHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(ThaumicForever.MODID);
    private static int nextId = 0;

    public static void registerMessages() {
        // The side named is the one that handles the message: client messages come from the
        // server, and server messages come from the client.
        INSTANCE.registerMessage(PacketOpenGolemControllerGui.Handler.class, PacketOpenGolemControllerGui.class, nextId++, Side.CLIENT);
        INSTANCE.registerMessage(PacketGolemControllerView.Handler.class, PacketGolemControllerView.class, nextId++, Side.CLIENT);
        INSTANCE.registerMessage(PacketGolemControllerSelect.Handler.class, PacketGolemControllerSelect.class, nextId++, Side.SERVER);
        INSTANCE.registerMessage(PacketGolemControllerInput.Handler.class, PacketGolemControllerInput.class, nextId++, Side.SERVER);
        INSTANCE.registerMessage(PacketAuraNodeEditor.Handler.class, PacketAuraNodeEditor.class, nextId++, Side.SERVER);
        INSTANCE.registerMessage(PacketServerConfigSync.Handler.class, PacketServerConfigSync.class, nextId++, Side.CLIENT);
        INSTANCE.registerMessage(PacketLightningFX.Handler.class, PacketLightningFX.class, nextId++, Side.CLIENT);
    }
}
