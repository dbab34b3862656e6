package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import com.pelvotia.thaumicforever.block.BlockAncientPedestal;
import com.pelvotia.thaumicforever.block.BlockCvDefender;
import com.pelvotia.thaumicforever.tile.TileCvDefender;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModBlocks {
    public static Block ANCIENT_PEDESTAL;
    public static Block CV_DEFENDER;

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        ANCIENT_PEDESTAL = new BlockAncientPedestal(); event.getRegistry().register(ANCIENT_PEDESTAL);
        CV_DEFENDER = new BlockCvDefender(); event.getRegistry().register(CV_DEFENDER);
        GameRegistry.registerTileEntity(TileCvDefender.class, new ResourceLocation(ThaumicForever.MODID, "cv_defender"));
    }

    @SubscribeEvent
    public static void registerItemBlocks(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(new ItemBlock(ANCIENT_PEDESTAL).setRegistryName(ANCIENT_PEDESTAL.getRegistryName()));
        event.getRegistry().register(new ItemBlock(CV_DEFENDER).setRegistryName(CV_DEFENDER.getRegistryName()));
    }
}
