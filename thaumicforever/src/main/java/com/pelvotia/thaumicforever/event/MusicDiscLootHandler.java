/*
 * When one of five vanilla chest loot tables loads, adds a pool to it that holds a single music
 * disc behind a random-chance condition. onLootTableLoad matches the table by name to pick the
 * disc and its chance, and addDiscPool builds and attaches the pool. Other tables are left as they
 * are.
 */
package com.pelvotia.thaumicforever.event;

import com.pelvotia.thaumicforever.registry.ModItems;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.storage.loot.LootEntry;
import net.minecraft.world.storage.loot.LootEntryItem;
import net.minecraft.world.storage.loot.LootPool;
import net.minecraft.world.storage.loot.RandomValueRange;
import net.minecraft.world.storage.loot.conditions.LootCondition;
import net.minecraft.world.storage.loot.conditions.RandomChance;
import net.minecraft.world.storage.loot.functions.LootFunction;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Adds Thaumicforever music discs to vanilla structure chest loot tables.
 */
@Mod.EventBusSubscriber(modid = "thaumicforever")
public final class MusicDiscLootHandler {
    /**
     * Vanilla table names that are compared against each loaded table; a table that matches none
     * of them gets nothing.
     */
    private static final ResourceLocation STRONGHOLD_LIBRARY =
            new ResourceLocation("minecraft", "chests/stronghold_library");
    private static final ResourceLocation ABANDONED_MINESHAFT =
            new ResourceLocation("minecraft", "chests/abandoned_mineshaft");
    private static final ResourceLocation SIMPLE_DUNGEON =
            new ResourceLocation("minecraft", "chests/simple_dungeon");
    private static final ResourceLocation STRONGHOLD_CORRIDOR =
            new ResourceLocation("minecraft", "chests/stronghold_corridor");
    private static final ResourceLocation STRONGHOLD_CROSSING =
            new ResourceLocation("minecraft", "chests/stronghold_crossing");

    private MusicDiscLootHandler() {
    }

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // Library and mineshaft chests get an 8% roll and the other three get 5%; two discs each
        // appear in two tables, and the pool name is reused only across different tables.
        if (STRONGHOLD_LIBRARY.equals(event.getName())) {
            addDiscPool(event, ModItems.MUSIC_DISC_NEW_ERA, "thaumicforever_new_era", 0.08F);
        } else if (ABANDONED_MINESHAFT.equals(event.getName())) {
            addDiscPool(event, ModItems.MUSIC_DISC_QUIET_TEARS, "thaumicforever_quiet_tears", 0.08F);
        } else if (SIMPLE_DUNGEON.equals(event.getName())) {
            addDiscPool(event, ModItems.MUSIC_DISC_FIFTH_ECHO, "thaumicforever_fifth_echo", 0.05F);
        } else if (STRONGHOLD_CORRIDOR.equals(event.getName())) {
            addDiscPool(event, ModItems.MUSIC_DISC_QUIET_TEARS, "thaumicforever_quiet_tears", 0.05F);
        } else if (STRONGHOLD_CROSSING.equals(event.getName())) {
            addDiscPool(event, ModItems.MUSIC_DISC_NEW_ERA, "thaumicforever_new_era", 0.05F);
        }
    }

    private static void addDiscPool(LootTableLoadEvent event,
                                    Item disc,
                                    String poolName,
                                    float chance) {
        // One entry with weight 1 and quality 0, with no functions or conditions, so the pool
        // always yields exactly this disc once it passes its chance check.
        LootEntry[] entries = new LootEntry[]{
                new LootEntryItem(disc, 1, 0, new LootFunction[0], new LootCondition[0], poolName)
        };
        // The chance guards the whole pool: with 0.05, about 95 of every 100 chests get nothing
        // from it, on top of whatever the table already produces.
        LootCondition[] conditions = new LootCondition[]{new RandomChance(chance)};
        // One fixed roll with 0 bonus rolls, so luck adds no extra discs; Forge rejects a second
        // pool with the same name in one table.
        event.getTable().addPool(new LootPool(
                entries,
                conditions,
                new RandomValueRange(1.0F),
                new RandomValueRange(0.0F),
                poolName));
    }
}
