// Stand-in for Minecraft 1.12.2 (with Forge's additions): only what this project calls.
package net.minecraft.world.storage.loot;

import java.util.*;
import net.minecraft.item.ItemStack;

public class LootTable {
    public static final LootTable field_186464_a = new LootTable(new LootPool[0]);
    private final List<LootPool> pools;

    public LootTable(LootPool[] pools) { this.pools = new ArrayList<>(Arrays.asList(pools)); }

    public List<ItemStack> func_186462_a(Random rand, LootContext context) {
        List<ItemStack> out = new ArrayList<>();
        for (LootPool pool : pools) pool.func_186449_b(out, rand, context);
        return out;
    }

    public LootPool getPool(String name) {
        for (LootPool pool : pools) if (pool.getName().equals(name)) return pool;
        return null;
    }

    /**
     * There is no frozen check in this stub, unlike Forge, which throws when a pool is added to a
     * finalized table.
     */
    public void addPool(LootPool pool) {
        if (getPool(pool.getName()) != null) throw new RuntimeException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        pools.add(pool);
    }
}
