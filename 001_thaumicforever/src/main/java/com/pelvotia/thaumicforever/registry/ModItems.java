package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import com.pelvotia.thaumicforever.item.ItemBoneCrossbow;
import com.pelvotia.thaumicforever.item.ItemCrossbow;
import com.pelvotia.thaumicforever.item.ItemAquareiaGoggles;
import com.pelvotia.thaumicforever.item.ItemDarkCloak;
import com.pelvotia.thaumicforever.item.ItemMusicDisc;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModItems {
    public static Item VOID_TELEPORT_ITEM;
    public static Item CROSSBOW;
    public static Item BONE_CROSSBOW;
    public static Item MUSIC_DISC_NEW_ERA;
    public static Item MUSIC_DISC_QUIET_TEARS;
    public static Item MUSIC_DISC_FIFTH_ECHO;
    public static Item AQUAREIA_GOGGLES;
    public static Item DarkCloakBauble;

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        VOID_TELEPORT_ITEM = new Item().setRegistryName(ThaumicForever.MODID, "void_teleport_item")
                .func_77655_b(ThaumicForever.MODID + ".void_teleport_item").func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().registerAll(VOID_TELEPORT_ITEM);
        CROSSBOW = new ItemCrossbow(); event.getRegistry().register(CROSSBOW);
        BONE_CROSSBOW = new ItemBoneCrossbow(); event.getRegistry().register(BONE_CROSSBOW);
        MUSIC_DISC_NEW_ERA = new ItemMusicDisc("music_disc_new_era", "new_era", ModSounds.DISC_NEW_ERA); event.getRegistry().register(MUSIC_DISC_NEW_ERA);
        MUSIC_DISC_QUIET_TEARS = new ItemMusicDisc("music_disc_quiet_tears", "quiet_tears", ModSounds.DISC_QUIET_TEARS); event.getRegistry().register(MUSIC_DISC_QUIET_TEARS);
        MUSIC_DISC_FIFTH_ECHO = new ItemMusicDisc("music_disc_fifth_echo", "fifth_echo", ModSounds.DISC_FIFTH_ECHO); event.getRegistry().register(MUSIC_DISC_FIFTH_ECHO);
        AQUAREIA_GOGGLES = new ItemAquareiaGoggles(); event.getRegistry().register(AQUAREIA_GOGGLES);
        DarkCloakBauble = new ItemDarkCloak(); event.getRegistry().register(DarkCloakBauble);
    }
}
