/*
 * Creates the mod's two crossbow enchantments as constants and hands both to Forge's enchantment
 * registry when the registry event fires; the annotation subscribes the class's static handler to
 * the event bus.
 */
package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.enchantment.EnchantmentCrossbow;

import net.minecraft.enchantment.Enchantment;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "thaumicforever")
public final class ModCrossbowEnchantments {

    public static final Enchantment QUICK_CHARGE = new EnchantmentCrossbow(
            Enchantment.Rarity.UNCOMMON,
            "quick_charge",
            3
    ).setRegistryName("thaumicforever", "quick_charge");

    public static final Enchantment MULTISHOT = new EnchantmentCrossbow(
            Enchantment.Rarity.RARE,
            "multishot",
            1
    ).setRegistryName("thaumicforever", "multishot");

    private ModCrossbowEnchantments() {
    }

    @SubscribeEvent
    public static void registerEnchantments(RegistryEvent.Register<Enchantment> event) {
        // Both objects already carry registry names from their initializers, and registration
        // needs those names.
        event.getRegistry().registerAll(QUICK_CHARGE, MULTISHOT);
    }
}
