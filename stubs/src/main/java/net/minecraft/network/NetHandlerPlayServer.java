// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer {
    public EntityPlayerMP field_147369_b;
    private final MinecraftServer server;

    /**
     * Unlike Minecraft's, does not set the player's connection to this handler.
     */
    public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP player) { this.server = server; this.field_147369_b = player; }
}
