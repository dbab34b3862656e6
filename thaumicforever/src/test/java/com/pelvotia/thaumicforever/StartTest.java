/*
 * Starts the host with the ThaumicForever mod class, then checks that loading registered
 * ModItems.VOID_TELEPORT_ITEM under its name and a GuiHandler for the mod instance.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void modRegistersItsItemsAndGuiHandlerAsForgeLoadsIt() {
        StandInHost.start(ThaumicForever.class);

        // assertSame passes only if the registry holds the very ModItems instance, not an equal
        // copy.
        assertSame(ModItems.VOID_TELEPORT_ITEM, ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumicforever:void_teleport_item")));
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(ThaumicForever.instance) instanceof GuiHandler);
    }
}
