// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public MinecraftServer getMinecraftServerInstance() { return server; }
    public void setMinecraftServerInstance(MinecraftServer s) { server = s; }

    /** One process plays a single-player game: the physical side is the client. */
    public Side getSide() { return Side.CLIENT; }
}
