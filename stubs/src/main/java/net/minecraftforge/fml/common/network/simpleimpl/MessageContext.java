// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(Side side, NetHandlerPlayServer serverHandler) { this.side = side; this.serverHandler = serverHandler; }

    /**
     * On the client side this throws IllegalStateException here, while Forge simply casts its
     * handler, which fails with a ClassCastException instead.
     */
    public NetHandlerPlayServer getServerHandler() {
        if (side != Side.SERVER) throw new IllegalStateException("No server handler on the client side");
        return serverHandler;
    }
}
