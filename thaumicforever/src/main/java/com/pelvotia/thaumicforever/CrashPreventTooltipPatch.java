/*
 * Empties the tooltip list of any stack whose item has one specific registry name and leaves all
 * other tooltips untouched.
 */
package com.pelvotia.thaumicforever;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
public class CrashPreventTooltipPatch {

    /**
     * HIGHEST priority runs this before lower-priority tooltip listeners, which then receive the
     * already emptied list.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void preventCrashTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();

        if (stack == null || stack.func_190926_b()) {
            return;
        }

        // Items without a registry name cannot match, so they return early.
        ResourceLocation id = stack.func_77973_b().getRegistryName();
        if (id == null) {
            return;
        }

        // Drop this item's tooltip lines entirely so they are never rendered
        if (id.toString().equals("planarartifice:alkimium_smeltery")) {
            // The match compares the full namespace:path string exactly.
            event.getToolTip().clear();
        }
    }
}
