/*
 * Checks the three music discs: each is registered under its name, plays its own record sound, and
 * sits in certain vanilla chest loot tables with a fixed chance. Loot is rolled with a Random
 * whose nextFloat always returns a chosen value. Rolling just below, exactly at and above the
 * chance shows where each disc pool's cutoff lies.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.registry.ModSounds;
import java.util.List;
import java.util.Random;
import net.minecraft.item.ItemRecord;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.loot.LootContext;
import net.minecraft.world.storage.loot.LootTable;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class MusicDiscLootTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();

    @Test
    void threeDiscsPlayTheirRecordSounds() {
        Object[][] discs = {{"new_era", ModItems.MUSIC_DISC_NEW_ERA, ModSounds.DISC_NEW_ERA},
                {"quiet_tears", ModItems.MUSIC_DISC_QUIET_TEARS, ModSounds.DISC_QUIET_TEARS},
                {"fifth_echo", ModItems.MUSIC_DISC_FIFTH_ECHO, ModSounds.DISC_FIFTH_ECHO}};
        for (Object[] d : discs) {
            // Each row holds a name, an item and a sound. The item id is music_disc_ plus the
            // name, the sound id is record. plus the name, and the registries must return those
            // same objects.
            assertSame(d[1], ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumicforever:music_disc_" + d[0])));
            assertSame(d[2], ((ItemRecord) d[1]).func_185075_h());
            assertSame(d[2], ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("thaumicforever:record." + d[0])));
        }
    }

    /** Chest loot rolled with every random float fixed at the given value. */
    private List<ItemStack> loot(String table, float roll) {
        LootTable t = world.func_184146_ak().func_186521_a(new ResourceLocation("minecraft", table));
        // Only nextFloat is fixed; the other Random methods still draw real values.
        Random fixed = new Random() {
            @Override public float nextFloat() { return roll; }
        };
        return t.func_186462_a(fixed, new LootContext.Builder(world).func_186471_a());
    }

    @Test
    void vanillaChestsGetOneDiscPoolWithItsChance() {
        Object[][] cases = {{"stronghold_library", ModItems.MUSIC_DISC_NEW_ERA, 0.08F},
                {"abandoned_mineshaft", ModItems.MUSIC_DISC_QUIET_TEARS, 0.08F},
                {"simple_dungeon", ModItems.MUSIC_DISC_FIFTH_ECHO, 0.05F},
                {"stronghold_corridor", ModItems.MUSIC_DISC_QUIET_TEARS, 0.05F},
                {"stronghold_crossing", ModItems.MUSIC_DISC_NEW_ERA, 0.05F}};
        for (Object[] c : cases) {
            String table = "chests/" + c[0];
            float chance = (Float) c[2];
            // A roll 0.001 below the chance, such as 0.079 for 0.08, must give exactly the
            // expected disc. Rolls equal to the chance and 0.01 above it give nothing, so the pool
            // passes only when the roll is strictly below the chance.
            List<ItemStack> hit = loot(table, chance - 0.001F);
            assertEquals(1, hit.size(), table);
            assertSame(c[1], hit.get(0).func_77973_b(), table);
            assertTrue(loot(table, chance).isEmpty(), table);
            assertTrue(loot(table, chance + 0.01F).isEmpty(), table);
        }
        // Even a roll of 0, which is below any positive chance, yields nothing from this table.
        assertTrue(loot("chests/desert_pyramid", 0.0F).isEmpty(), "other tables are untouched");
    }
}
