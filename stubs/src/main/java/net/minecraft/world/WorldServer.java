// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public class WorldServer extends World {
    private final MinecraftServer server;
    /**
     * The spawn point is fixed here; Minecraft reads it from the world info.
     */
    private BlockPos spawnPoint = new BlockPos(0, 64, 0);

    public WorldServer(MinecraftServer server, int dimension) {
        super(false, dimension, null);
        this.server = server;
    }

    public MinecraftServer func_73046_m() { return server; }

    public BlockPos func_175694_M() { return spawnPoint; }

    /** The integrated server runs on this thread, so a scheduled task runs at once. */
    public ListenableFuture<Object> func_152344_a(Runnable task) {
        // Minecraft queues the task instead when called off the server thread.
        task.run();
        return Futures.immediateFuture(null);
    }

    @Nullable
    public Entity func_175733_a(UUID id) {
        for (Entity e : field_72996_f) if (e.func_110124_au().equals(id)) return e;
        return null;
    }

    private final EntityTracker entityTracker = new EntityTracker(this);
    @Override
    public boolean func_72838_d(Entity entity) {
        if (!super.func_72838_d(entity)) return false;
        entityTracker.func_72786_a(entity);
        return true;
    }

    /** One tick, then the tracker sends what changed to the client. */
    @Override
    public void func_72835_b() {
        super.func_72835_b();
        runScheduledUpdates();
        entityTracker.func_72788_a();
    }

    /** Scheduled block updates as {pos, block, due tick}, in order. */
    public final List<Object[]> pendingUpdates = new ArrayList<>();

    @Override
    public void func_175684_a(BlockPos pos, Block block, int delay) { pendingUpdates.add(new Object[] {pos, block, func_82737_E() + delay}); }

    /** Due updates run on the block still standing there. */
    private void runScheduledUpdates() {
        for (Object[] u : new ArrayList<>(pendingUpdates)) {
            if ((Long) u[2] > func_82737_E()) continue;
            pendingUpdates.remove(u);
            IBlockState state = func_180495_p((BlockPos) u[0]);
            if (state.func_177230_c() == u[1]) state.func_177230_c().func_180650_b(this, (BlockPos) u[0], state, field_73012_v);
        }
    }

    private final net.minecraft.world.storage.loot.LootTableManager lootTableManager = new net.minecraft.world.storage.loot.LootTableManager();
    public net.minecraft.world.storage.loot.LootTableManager func_184146_ak() { return lootTableManager; }
}
