/*
 * Checks a tooltip patch keyed on one registry name. An item registered as
 * planarartifice:alkimium_smeltery gets an empty tooltip, while a mod item keeps its normal single
 * line.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class CrashPreventTooltipPatchTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);

    @Test
    void onlyTheAlkimiumSmelteryTooltipIsCleared() {
        // The item is built and registered here, so that other mod need not be loaded; its
        // registry name alone triggers the clearing.
        Item smeltery = new Item().setRegistryName("planarartifice", "alkimium_smeltery").func_77655_b("alkimium_smeltery");
        ForgeRegistries.ITEMS.register(smeltery);

        List<String> cleared = new ItemStack(smeltery).func_82840_a(host.clientPlayer(), ITooltipFlag.TooltipFlags.NORMAL);
        List<String> kept = new ItemStack(ModItems.VOID_TELEPORT_ITEM).func_82840_a(host.clientPlayer(), ITooltipFlag.TooltipFlags.NORMAL);

        assertTrue(cleared.isEmpty());
        // The kept tooltip holds only the name line, showing that the patch removes nothing from
        // other items.
        assertEquals(1, kept.size());
        assertEquals("Void Teleport Item", kept.get(0));
    }
}
