// Stand-in for Minecraft 1.12.2: only what this project calls. Every table loads empty (no vanilla data here), then the load event runs.
package net.minecraft.world.storage.loot;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.LootTableLoadEvent;

public class LootTableManager {
    private final Map<ResourceLocation, LootTable> tables = new HashMap<>();

    public LootTable func_186521_a(ResourceLocation name) {
        return tables.computeIfAbsent(name, n -> {
            LootTableLoadEvent event = new LootTableLoadEvent(n, new LootTable(new LootPool[0]), this);
            // The table is not frozen afterward in this stub, unlike Forge.
            return MinecraftForge.EVENT_BUS.post(event) ? LootTable.field_186464_a : event.getTable();
        });
    }
}
