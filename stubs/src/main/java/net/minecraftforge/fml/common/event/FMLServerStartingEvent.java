// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.event;

import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent extends FMLEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) { this.server = server; }

    public void registerServerCommand(net.minecraft.command.ICommand command) { server.func_71187_D().func_71560_a(command); }
}
