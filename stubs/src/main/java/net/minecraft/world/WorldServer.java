// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class WorldServer extends World {
    private final MinecraftServer server;
    private BlockPos spawnPoint = new BlockPos(0, 64, 0);

    public WorldServer(MinecraftServer server, int dimension) {
        super(false, dimension, null);
        this.server = server;
    }

    public MinecraftServer func_73046_m() { return server; }

    public BlockPos func_175694_M() { return spawnPoint; }
    public void func_175652_B(BlockPos pos) { spawnPoint = pos; }

    /** The integrated server runs on this thread, so a scheduled task runs at once. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return Futures.immediateFuture(null);
    }

    private final net.minecraft.world.storage.loot.LootTableManager lootTableManager = new net.minecraft.world.storage.loot.LootTableManager();

    public net.minecraft.world.storage.loot.LootTableManager func_184146_ak() { return lootTableManager; }
}
