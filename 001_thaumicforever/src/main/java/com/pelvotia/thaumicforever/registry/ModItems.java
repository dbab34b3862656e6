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
    }

    public static Item AURA_NODE_EDITOR;
    public static Item RE_TRADE;
    public static Item SHARD_BALANCED;
}
