// Stand-in for Minecraft 1.12.2's integrated server: only what this project calls.
package net.minecraft.server;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;

public class MinecraftServer {
    private final Map<Integer, WorldServer> worlds = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);

    public WorldServer func_71218_a(int dimension) { return worlds.computeIfAbsent(dimension, d -> new WorldServer(this, d)); }
    public WorldServer[] worlds() { return worlds.values().toArray(new WorldServer[0]); }
    public PlayerList func_184103_al() { return playerList; }

    public ListenableFuture<Object> func_152344_a(Runnable task) {
        // Runs the task at once on the calling thread; Minecraft's queues it unless called from
        // the server thread.
        task.run();
        return Futures.immediateFuture(null);
    }

    public boolean func_152345_ab() { return true; }

    private final net.minecraft.command.CommandHandler commandManager = new net.minecraft.command.CommandHandler();

    public net.minecraft.command.CommandHandler func_71187_D() { return commandManager; }
}
