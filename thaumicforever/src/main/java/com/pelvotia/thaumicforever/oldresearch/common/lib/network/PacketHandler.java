/*
 * Owns the mod's second network channel, named from Tags.MODID plus "_or", and registers its one
 * client-bound message on it.
 */
package com.pelvotia.thaumicforever.oldresearch.common.lib.network;

import com.pelvotia.thaumicforever.oldresearch.Tags;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

/** The old research channel. */
public class PacketHandler {
    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(Tags.MODID + "_or");

    /**
     * Each registration takes the next id from this counter, so both sides must register in the
     * same order for the ids to match.
     */
    private static int nextId = 0;

    public static void registerMessages() {
        INSTANCE.registerMessage(PacketSyncAspects.Handler.class, PacketSyncAspects.class, nextId++, Side.CLIENT);
    }
}
