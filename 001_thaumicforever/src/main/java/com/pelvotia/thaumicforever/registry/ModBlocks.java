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
import com.pelvotia.thaumicforever.block.BlockAlkimiumAquareiaSmelter;
import com.pelvotia.thaumicforever.block.BlockAlkimiumIchorSmelter;
import com.pelvotia.thaumicforever.block.BlockAquareiaSmelter;
import com.pelvotia.thaumicforever.block.BlockIchorSmelter;
import com.pelvotia.thaumicforever.tile.TileAlkimiumAquareiaSmelter;
import com.pelvotia.thaumicforever.tile.TileAlkimiumIchorSmelter;
import com.pelvotia.thaumicforever.tile.TileAquareiaSmelter;
import com.pelvotia.thaumicforever.tile.TileIchorSmelter;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModBlocks {
    public static Block VIS_DISTRIBUTOR_STORM_CROWN;
    public static Block AQUAREIA_SMELTER;
    public static Block ALKIMIUM_AQUAREIA_SMELTER;
    public static Block ICHOR_SMELTER;
    public static Block ALKIMIUM_ICHOR_SMELTER;

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        VIS_DISTRIBUTOR_STORM_CROWN = new BlockVisDistributorStormCrown().func_149647_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(VIS_DISTRIBUTOR_STORM_CROWN);
        GameRegistry.registerTileEntity(TileVisDistributorStormCrown.class, new ResourceLocation(ThaumicForever.MODID, "vis_distributor_storm_crown"));
        AQUAREIA_SMELTER = smelter(new BlockAquareiaSmelter(), "aquareia_smelter");
        ALKIMIUM_AQUAREIA_SMELTER = smelter(new BlockAlkimiumAquareiaSmelter(), "alkimium_aquareia_smelter");
        ICHOR_SMELTER = smelter(new BlockIchorSmelter(), "ichor_smelter");
        ALKIMIUM_ICHOR_SMELTER = smelter(new BlockAlkimiumIchorSmelter(), "alkimium_ichor_smelter");
        event.getRegistry().registerAll(AQUAREIA_SMELTER, ALKIMIUM_AQUAREIA_SMELTER, ICHOR_SMELTER, ALKIMIUM_ICHOR_SMELTER);
        GameRegistry.registerTileEntity(TileAquareiaSmelter.class, new ResourceLocation(ThaumicForever.MODID, "aquareia_smelter"));
        GameRegistry.registerTileEntity(TileAlkimiumAquareiaSmelter.class, new ResourceLocation(ThaumicForever.MODID, "alkimium_aquareia_smelter"));
        GameRegistry.registerTileEntity(TileIchorSmelter.class, new ResourceLocation(ThaumicForever.MODID, "ichor_smelter"));
        GameRegistry.registerTileEntity(TileAlkimiumIchorSmelter.class, new ResourceLocation(ThaumicForever.MODID, "alkimium_ichor_smelter"));
    }

    @SubscribeEvent
    public static void registerItemBlocks(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(new ItemBlock(VIS_DISTRIBUTOR_STORM_CROWN).setRegistryName(VIS_DISTRIBUTOR_STORM_CROWN.getRegistryName()));
        for (Block smelter : new Block[] {AQUAREIA_SMELTER, ALKIMIUM_AQUAREIA_SMELTER, ICHOR_SMELTER, ALKIMIUM_ICHOR_SMELTER}) {
            event.getRegistry().register(new ItemBlock(smelter).setRegistryName(smelter.getRegistryName()));
        }
    }

    // The smelter classes set no names of their own.
    private static Block smelter(Block block, String name) {
        return block.setRegistryName(ThaumicForever.MODID, name).func_149663_c(ThaumicForever.MODID + "." + name).func_149647_a(ThaumicForever.CREATIVE_TAB);
    }
}
