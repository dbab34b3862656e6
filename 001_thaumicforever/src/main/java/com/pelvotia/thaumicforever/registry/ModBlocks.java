package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import com.pelvotia.thaumicforever.block.BlockVisDistributorStormCrown;
import com.pelvotia.thaumicforever.tile.TileVisDistributorStormCrown;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModBlocks {
    public static Block VIS_DISTRIBUTOR_STORM_CROWN;

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        VIS_DISTRIBUTOR_STORM_CROWN = new BlockVisDistributorStormCrown().func_149647_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(VIS_DISTRIBUTOR_STORM_CROWN);
        GameRegistry.registerTileEntity(TileVisDistributorStormCrown.class, new ResourceLocation(ThaumicForever.MODID, "vis_distributor_storm_crown"));
    }

    @SubscribeEvent
    public static void registerItemBlocks(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(new ItemBlock(VIS_DISTRIBUTOR_STORM_CROWN).setRegistryName(VIS_DISTRIBUTOR_STORM_CROWN.getRegistryName()));
    }
}
