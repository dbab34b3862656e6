/*
 * Builds each item during Forge's item registry event and keeps it in a public static field for
 * other code to reference. Most item classes set up their own names, so they are registered as
 * constructed. A few get their registry name, func_77655_b key or CREATIVE_TAB attached here
 * first. Nothing here reads ModBlocks fields, so the order of the two item-event handlers does not
 * matter to this method.
 */
package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.item.ItemAquareiaGoggles;
import com.pelvotia.thaumicforever.item.ItemArcaneBand;
import com.pelvotia.thaumicforever.item.ItemArcaneTurret;
import com.pelvotia.thaumicforever.item.ItemAuraNodeEditor;
import com.pelvotia.thaumicforever.item.ItemBoneCrossbow;
import com.pelvotia.thaumicforever.item.ItemCreativeAspect;
import com.pelvotia.thaumicforever.item.ItemCrossbow;
import com.pelvotia.thaumicforever.item.ItemDarkCloak;
import com.pelvotia.thaumicforever.item.ItemDebugStick;
import com.pelvotia.thaumicforever.item.ItemElementalBow;
import com.pelvotia.thaumicforever.item.ItemEntityTag;
import com.pelvotia.thaumicforever.item.ItemGolemController;
import com.pelvotia.thaumicforever.item.ItemMusicDisc;
import com.pelvotia.thaumicforever.item.ItemPrimalBlade;
import com.pelvotia.thaumicforever.item.ItemReTrade;
import com.pelvotia.thaumicforever.item.ItemShardBalanced;
import com.pelvotia.thaumicforever.item.ItemStructureSpawner;
import com.pelvotia.thaumicforever.item.ItemVoidTeleport;
import com.pelvotia.thaumicforever.oldresearch.common.items.ItemCurio;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModItems {
    /**
     * Every field here is null until registerItems runs.
     */
    public static Item VOID_TELEPORT_ITEM;
    public static Item GOLEM_CONTROLLER;
    public static Item ENTITY_TAG;
    public static Item ELEMENTAL_BOW;
    public static Item ARCANE_BAND;
    public static Item AURA_NODE_EDITOR;
    public static Item RE_TRADE;
    public static Item SHARD_BALANCED;
    public static Item CURIO;
    public static Item CREATIVE_ITEM_ASPECT;
    public static Item TURRET_ARCANE;
    public static Item PRIMAL_BLADE;
    public static Item DEBUG_STICK;
    public static Item STRUCTURE_SPAWNER;
    public static Item CROSSBOW;
    public static Item BONE_CROSSBOW;
    public static Item MUSIC_DISC_NEW_ERA;
    public static Item MUSIC_DISC_QUIET_TEARS;
    public static Item MUSIC_DISC_FIFTH_ECHO;
    public static Item AQUAREIA_GOGGLES;
    public static Item DarkCloakBauble;

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        // Only VOID_TELEPORT_ITEM and DEBUG_STICK have their registry name and key set here, both
        // under MODID. Every other item class must set its own registry name before it is
        // registered.
        VOID_TELEPORT_ITEM = new ItemVoidTeleport().setRegistryName(ThaumicForever.MODID, "void_teleport_item")
                .func_77655_b(ThaumicForever.MODID + ".void_teleport_item").func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().registerAll(VOID_TELEPORT_ITEM);
        // GOLEM_CONTROLLER, ENTITY_TAG and SHARD_BALANCED receive CREATIVE_TAB here; the remaining
        // classes handle their own tab, if they have one.
        GOLEM_CONTROLLER = new ItemGolemController().func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(GOLEM_CONTROLLER);
        ENTITY_TAG = new ItemEntityTag().func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(ENTITY_TAG);
        ELEMENTAL_BOW = new ItemElementalBow();
        event.getRegistry().register(ELEMENTAL_BOW);
        ARCANE_BAND = new ItemArcaneBand();
        event.getRegistry().register(ARCANE_BAND);
        AURA_NODE_EDITOR = new ItemAuraNodeEditor();
        event.getRegistry().register(AURA_NODE_EDITOR);
        RE_TRADE = new ItemReTrade();
        event.getRegistry().register(RE_TRADE);
        SHARD_BALANCED = new ItemShardBalanced().func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(SHARD_BALANCED);
        CURIO = new ItemCurio();
        event.getRegistry().register(CURIO);
        CREATIVE_ITEM_ASPECT = new ItemCreativeAspect();
        event.getRegistry().register(CREATIVE_ITEM_ASPECT);
        TURRET_ARCANE = new ItemArcaneTurret();
        event.getRegistry().register(TURRET_ARCANE);
        PRIMAL_BLADE = new ItemPrimalBlade();
        event.getRegistry().register(PRIMAL_BLADE);
        // Named here like VOID_TELEPORT_ITEM, but it is given no CREATIVE_TAB.
        DEBUG_STICK = new ItemDebugStick().setRegistryName(ThaumicForever.MODID, "debug_stick")
                .func_77655_b(ThaumicForever.MODID + ".debug_stick");
        event.getRegistry().register(DEBUG_STICK);
        STRUCTURE_SPAWNER = new ItemStructureSpawner();
        event.getRegistry().register(STRUCTURE_SPAWNER);
        CROSSBOW = new ItemCrossbow();
        event.getRegistry().register(CROSSBOW);
        BONE_CROSSBOW = new ItemBoneCrossbow();
        event.getRegistry().register(BONE_CROSSBOW);
        // The ModSounds constants are read at this point, so each disc keeps whatever its constant
        // holds when the item event fires.
        MUSIC_DISC_NEW_ERA = new ItemMusicDisc("music_disc_new_era", "new_era", ModSounds.DISC_NEW_ERA);
        event.getRegistry().register(MUSIC_DISC_NEW_ERA);
        MUSIC_DISC_QUIET_TEARS = new ItemMusicDisc("music_disc_quiet_tears", "quiet_tears", ModSounds.DISC_QUIET_TEARS);
        event.getRegistry().register(MUSIC_DISC_QUIET_TEARS);
        MUSIC_DISC_FIFTH_ECHO = new ItemMusicDisc("music_disc_fifth_echo", "fifth_echo", ModSounds.DISC_FIFTH_ECHO);
        event.getRegistry().register(MUSIC_DISC_FIFTH_ECHO);
        AQUAREIA_GOGGLES = new ItemAquareiaGoggles();
        event.getRegistry().register(AQUAREIA_GOGGLES);
        // This field breaks the upper-case pattern of the others, so references must use
        // DarkCloakBauble exactly as written.
        DarkCloakBauble = new ItemDarkCloak();
        event.getRegistry().register(DarkCloakBauble);
    }
}
