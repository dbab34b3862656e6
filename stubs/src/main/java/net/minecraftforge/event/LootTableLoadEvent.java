// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.event;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraft.world.storage.loot.LootTableManager;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class LootTableLoadEvent extends Event {
    private final ResourceLocation name;
    /**
     * This field is final and has no setter in this stub, unlike Forge, where setTable lets a
     * listener replace the table.
     */
    private final LootTable table;
    private final LootTableManager lootTableManager;

    public LootTableLoadEvent(ResourceLocation name, LootTable table, LootTableManager manager) { this.name = name; this.table = table; this.lootTableManager = manager; }

    public ResourceLocation getName() { return name; }
    public LootTable getTable() { return table; }
}
