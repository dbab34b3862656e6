package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class StartTest {

    @Test
    void modLoadsAsForgeLoadsIt() {
        StandInHost host = StandInHost.start(ThaumicForever.class);

        assertSame(host.mod, ThaumicForever.instance);
        assertTrue(ThaumicForever.proxy instanceof ClientProxy);
        assertSame(ModItems.VOID_TELEPORT_ITEM, ForgeRegistries.ITEMS.getValue(new ResourceLocation("thaumicforever:void_teleport_item")));
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(ThaumicForever.instance) instanceof GuiHandler);
        assertSame(ThaumicForever.network, com.pelvotia.thaumicforever.network.NetworkHandler.INSTANCE);
        assertTrue(host.subscribers.contains(CrashPreventTooltipPatch.class));
        assertTrue(host.subscribers.contains(WindSpawner.class));
        assertTrue(host.subscribers.contains(ModItems.class));
        assertNotNull(host.serverPlayer());
        assertEquals(host.serverPlayer().func_145782_y(), host.clientPlayer().func_145782_y());

        long before = host.serverWorld().func_72820_D();
        host.tick(3);
        assertEquals(before + 3, host.serverWorld().func_72820_D());
        assertNotNull(MinecraftForge.EVENT_BUS);
    }
}
