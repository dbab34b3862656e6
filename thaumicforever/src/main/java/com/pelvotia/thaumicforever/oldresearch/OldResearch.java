/*
 * preInit must run before proxy is used: it registers the aspect pool capability and the old
 * research messages, then creates the proxy.
 */
package com.pelvotia.thaumicforever.oldresearch;

import com.pelvotia.thaumicforever.oldresearch.api.capabilities.IPlayerAspects;
import com.pelvotia.thaumicforever.oldresearch.common.capabilities.PlayerAspects;
import com.pelvotia.thaumicforever.oldresearch.common.lib.network.PacketHandler;

import net.minecraftforge.common.capabilities.Capability;

/** Old research's side of the start; the proxy is set once the aspect pool is registered. */
public final class OldResearch {
    public static Proxy proxy;

    private OldResearch() {}

    public static void preInit() {
        PlayerAspects.register();
        PacketHandler.registerMessages();
        proxy = new Proxy();
    }

    public static class Proxy {
        // The players' aspect pools; null until registered.
        public Capability<IPlayerAspects> getPlayerKnowledge() {
            // Returns the injected field as it is when called, so it reflects Forge's injection at
            // that moment.
            return PlayerAspects.CAPABILITY;
        }
    }
}
