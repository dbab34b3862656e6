package com.pelvotia.thaumicforever.network;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class NetworkHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(ThaumicForever.MODID);

    private static int nextId = 0;

    public static void registerMessages() {
        INSTANCE.registerMessage(PacketLightningFX.Handler.class, PacketLightningFX.class, nextId++, Side.CLIENT);
    }
}
