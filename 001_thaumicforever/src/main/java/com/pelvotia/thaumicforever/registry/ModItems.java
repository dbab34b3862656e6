package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import com.pelvotia.thaumicforever.item.ItemBoneCrossbow;
import com.pelvotia.thaumicforever.item.ItemCrossbow;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModItems {
    public static Item VOID_TELEPORT_ITEM;
    public static Item CROSSBOW;
    public static Item BONE_CROSSBOW;

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        VOID_TELEPORT_ITEM = new Item().setRegistryName(ThaumicForever.MODID, "void_teleport_item")
                .func_77655_b(ThaumicForever.MODID + ".void_teleport_item").func_77637_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().registerAll(VOID_TELEPORT_ITEM);
        CROSSBOW = new ItemCrossbow(); event.getRegistry().register(CROSSBOW);
        BONE_CROSSBOW = new ItemBoneCrossbow(); event.getRegistry().register(BONE_CROSSBOW);
    }
}
