/*
 * Declares the mod's sound events, each keyed by a thaumicforever resource location whose path
 * must match an entry in the mod's sounds.json, and registers them all with Forge's sound registry
 * in one event handler. The fields are built during class initialisation, so every event exists
 * before registerSounds reads them.
 */
package com.pelvotia.thaumicforever.registry;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ModSounds {

    /**
     * Built inline the same way create builds the others, using one location for both the event id
     * and its registry name.
     */
    public static final SoundEvent COINS =
            new SoundEvent(new ResourceLocation("thaumicforever", "coins"))
                    .setRegistryName(new ResourceLocation("thaumicforever", "coins"));

    public static final SoundEvent CROSSBOW_LOADING_START = create("crossbow.loading_start");
    public static final SoundEvent CROSSBOW_LOADING_MIDDLE = create("crossbow.loading_middle");
    public static final SoundEvent CROSSBOW_LOADING_END = create("crossbow.loading_end");
    public static final SoundEvent CROSSBOW_SHOOT = create("crossbow.shoot");

    public static final SoundEvent DISC_FIFTH_ECHO = create("record.fifth_echo");
    public static final SoundEvent DISC_NEW_ERA = create("record.new_era");
    public static final SoundEvent DISC_QUIET_TEARS = create("record.quiet_tears");

    /**
     * Holds three variants that are read by position; registration names each index, so a longer
     * array needs matching entries below.
     */
    public static final SoundEvent[] QUICK_CHARGE_SOUNDS = {
            create("crossbow.quick_charge_1"),
            create("crossbow.quick_charge_2"),
            create("crossbow.quick_charge_3")
    };

    private static SoundEvent create(String name) {
        ResourceLocation id = new ResourceLocation("thaumicforever", name);
        return new SoundEvent(id).setRegistryName(id);
    }

    /**
     * This class has no EventBusSubscriber annotation, so this static handler runs only once the
     * class is registered on the event bus.
     */
    @SubscribeEvent
    public static void registerSounds(RegistryEvent.Register<SoundEvent> event) {
        event.getRegistry().registerAll(
                COINS,
                CROSSBOW_LOADING_START,
                CROSSBOW_LOADING_MIDDLE,
                CROSSBOW_LOADING_END,
                CROSSBOW_SHOOT,
                QUICK_CHARGE_SOUNDS[0],
                QUICK_CHARGE_SOUNDS[1],
                QUICK_CHARGE_SOUNDS[2],
                DISC_FIFTH_ECHO,
                DISC_NEW_ERA,
                DISC_QUIET_TEARS
        );
    }
}
