package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.item.ItemGolemController;
import com.pelvotia.thaumicforever.item.ItemEntityTag;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import com.pelvotia.thaumicforever.item.ItemArcaneBand;
import com.pelvotia.thaumicforever.item.ItemElementalBow;
import com.pelvotia.thaumicforever.item.ItemAuraNodeEditor;
import com.pelvotia.thaumicforever.item.ItemReTrade;
import com.pelvotia.thaumicforever.item.ItemShardBalanced;
import com.pelvotia.thaumicforever.oldresearch.common.items.ItemCurio;
import com.pelvotia.thaumicforever.item.ItemCreativeAspect;
import com.pelvotia.thaumicforever.item.ItemArcaneTurret;
import com.pelvotia.thaumicforever.item.ItemPrimalBlade;
import com.pelvotia.thaumicforever.item.ItemDebugStick;
import com.pelvotia.thaumicforever.item.ItemStructureSpawner;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModItems {
    public static Item VOID_TELEPORT_ITEM;
    public static Item GOLEM_CONTROLLER;
    public static Item ENTITY_TAG;
    public static Item ELEMENTAL_BOW;
    public static Item ARCANE_BAND;

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        VOID_TELEPORT_ITEM = new Item().setRegistryName(ThaumicForever.MODID, "void_teleport_item")
                .func_77655_b(ThaumicForever.MODID + ".void_teleport_item").func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().registerAll(VOID_TELEPORT_ITEM);
        GOLEM_CONTROLLER = new ItemGolemController().func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(GOLEM_CONTROLLER);
        ENTITY_TAG = new ItemEntityTag().func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(ENTITY_TAG);
        ELEMENTAL_BOW = new ItemElementalBow(); event.getRegistry().register(ELEMENTAL_BOW);
        ARCANE_BAND = new ItemArcaneBand(); event.getRegistry().register(ARCANE_BAND);
        AURA_NODE_EDITOR = new ItemAuraNodeEditor(); event.getRegistry().register(AURA_NODE_EDITOR);
        RE_TRADE = new ItemReTrade(); event.getRegistry().register(RE_TRADE);
        SHARD_BALANCED = new ItemShardBalanced().func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(SHARD_BALANCED);
        CURIO = new ItemCurio(); event.getRegistry().register(CURIO);
        CREATIVE_ITEM_ASPECT = new ItemCreativeAspect(); event.getRegistry().register(CREATIVE_ITEM_ASPECT);
        TURRET_ARCANE = new ItemArcaneTurret(); event.getRegistry().register(TURRET_ARCANE);
        PRIMAL_BLADE = new ItemPrimalBlade(); event.getRegistry().register(PRIMAL_BLADE);
        DEBUG_STICK = new ItemDebugStick().setRegistryName(ThaumicForever.MODID, "debug_stick")
                .func_77655_b(ThaumicForever.MODID + ".debug_stick"); event.getRegistry().register(DEBUG_STICK);
        STRUCTURE_SPAWNER = new ItemStructureSpawner(); event.getRegistry().register(STRUCTURE_SPAWNER);
    }

    public static Item AURA_NODE_EDITOR;
    public static Item RE_TRADE;
    public static Item SHARD_BALANCED;
    public static Item CURIO;
    public static Item CREATIVE_ITEM_ASPECT;
    public static Item TURRET_ARCANE;
    public static Item PRIMAL_BLADE;
    public static Item DEBUG_STICK;
    public static Item STRUCTURE_SPAWNER;
}
