/*
 * Creates every block during Forge's block registry event, stores each in a public static field,
 * and registers the tile entity classes tied to them under the mod's namespace. A second handler,
 * on the item registry event, wraps each block in an ItemBlock carrying the block's registry name.
 * It reads the block fields, so it relies on Forge firing the block registry before the item
 * registry. Two helpers cover the shared setup: smelter gives the four smelter blocks their names
 * and tab, and itemBlockWithSubtypes builds meta-aware item blocks for the two totem blocks.
 */
package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.block.BlockAlkimiumAquareiaSmelter;
import com.pelvotia.thaumicforever.block.BlockAlkimiumIchorSmelter;
import com.pelvotia.thaumicforever.block.BlockAncientPedestal;
import com.pelvotia.thaumicforever.block.BlockAquareiaSmelter;
import com.pelvotia.thaumicforever.block.BlockAuraTotem;
import com.pelvotia.thaumicforever.block.BlockAuraTotemPole;
import com.pelvotia.thaumicforever.block.BlockBalancedCrystal;
import com.pelvotia.thaumicforever.block.BlockBalancedCvGenerator;
import com.pelvotia.thaumicforever.block.BlockCvDefender;
import com.pelvotia.thaumicforever.block.BlockCvEssentiaConverter;
import com.pelvotia.thaumicforever.block.BlockFlightStone;
import com.pelvotia.thaumicforever.block.BlockIchorSmelter;
import com.pelvotia.thaumicforever.block.BlockPrimalDioptria;
import com.pelvotia.thaumicforever.block.BlockVisDistributorStormCrown;
import com.pelvotia.thaumicforever.block.PortBlock;
import com.pelvotia.thaumicforever.tile.TileAlkimiumAquareiaSmelter;
import com.pelvotia.thaumicforever.tile.TileAlkimiumIchorSmelter;
import com.pelvotia.thaumicforever.tile.TileAquareiaSmelter;
import com.pelvotia.thaumicforever.tile.TileAuraTotem;
import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;
import com.pelvotia.thaumicforever.tile.TileCvDefender;
import com.pelvotia.thaumicforever.tile.TileCvEssentiaConverter;
import com.pelvotia.thaumicforever.tile.TileEntityAntiFlightStone;
import com.pelvotia.thaumicforever.tile.TileEntityFlightStone;
import com.pelvotia.thaumicforever.tile.TileIchorSmelter;
import com.pelvotia.thaumicforever.tile.TilePort;
import com.pelvotia.thaumicforever.tile.TilePrimalDioptria;
import com.pelvotia.thaumicforever.tile.TileVisDistributorStormCrown;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class ModBlocks {
    /**
     * Every field here is null until registerBlocks runs, so code reading one earlier gets null.
     */
    public static Block BALANCED_CRYSTAL;
    public static Block BALANCED_CV_GENERATOR;
    public static Block PORT;
    public static Block CV_ESSENTIA_CONVERTER;
    /**
     * Built from the plain Block class rather than a subclass, so it has no tile entity, and its
     * names and tab are set inline in registerBlocks.
     */
    public static Block ARCANE_WORKBENCH_WAND_CHARGER;
    public static Block PRIMAL_DIOPTRIA;
    public static Block AURA_TOTEM;
    public static Block AURA_TOTEM_POLE;
    public static Block ANCIENT_PEDESTAL;
    public static Block CV_DEFENDER;
    public static Block VIS_DISTRIBUTOR_STORM_CROWN;
    public static Block AQUAREIA_SMELTER;
    public static Block ALKIMIUM_AQUAREIA_SMELTER;
    public static Block ICHOR_SMELTER;
    public static Block ALKIMIUM_ICHOR_SMELTER;
    public static Block FLIGHT_STONE;
    public static Block ANTI_FLIGHT_STONE;

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        // Blocks whose classes set their own names are registered as constructed. Those that need
        // the tab are given CREATIVE_TAB here.
        BALANCED_CRYSTAL = new BlockBalancedCrystal();
        event.getRegistry().register(BALANCED_CRYSTAL);
        BALANCED_CV_GENERATOR = new BlockBalancedCvGenerator().func_149647_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(BALANCED_CV_GENERATOR);
        // Tile entities are keyed by MODID plus a fixed path, and saved worlds store that key.
        // Changing a path stops tile entities already saved under the old key from loading.
        GameRegistry.registerTileEntity(TileBalancedCvGenerator.class, new ResourceLocation(ThaumicForever.MODID, "balanced_cv_generator"));
        PORT = new PortBlock();
        event.getRegistry().register(PORT);
        GameRegistry.registerTileEntity(TilePort.class, new ResourceLocation(ThaumicForever.MODID, "port"));
        CV_ESSENTIA_CONVERTER = new BlockCvEssentiaConverter();
        event.getRegistry().register(CV_ESSENTIA_CONVERTER);
        GameRegistry.registerTileEntity(TileCvEssentiaConverter.class, new ResourceLocation(ThaumicForever.MODID, "cv_essentia_converter"));
        // The one-argument setRegistryName takes its namespace from the mod Forge sees as active,
        // unlike the explicit MODID form used by smelter.
        ARCANE_WORKBENCH_WAND_CHARGER = new Block(Material.field_151573_f).setRegistryName("arcane_workbench_wand_charger")
                .func_149663_c(ThaumicForever.MODID + ".arcane_workbench_wand_charger").func_149647_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(ARCANE_WORKBENCH_WAND_CHARGER);
        PRIMAL_DIOPTRIA = new BlockPrimalDioptria().func_149647_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(PRIMAL_DIOPTRIA);
        GameRegistry.registerTileEntity(TilePrimalDioptria.class, new ResourceLocation(ThaumicForever.MODID, "primal_dioptria"));
        AURA_TOTEM = new BlockAuraTotem();
        event.getRegistry().register(AURA_TOTEM);
        GameRegistry.registerTileEntity(TileAuraTotem.class, new ResourceLocation(ThaumicForever.MODID, "aura_totem"));
        // AURA_TOTEM_POLE and ANCIENT_PEDESTAL register no tile entity in this method.
        AURA_TOTEM_POLE = new BlockAuraTotemPole();
        event.getRegistry().register(AURA_TOTEM_POLE);
        ANCIENT_PEDESTAL = new BlockAncientPedestal();
        event.getRegistry().register(ANCIENT_PEDESTAL);
        CV_DEFENDER = new BlockCvDefender();
        event.getRegistry().register(CV_DEFENDER);
        GameRegistry.registerTileEntity(TileCvDefender.class, new ResourceLocation(ThaumicForever.MODID, "cv_defender"));
        VIS_DISTRIBUTOR_STORM_CROWN = new BlockVisDistributorStormCrown().func_149647_a(ThaumicForever.CREATIVE_TAB);
        event.getRegistry().register(VIS_DISTRIBUTOR_STORM_CROWN);
        GameRegistry.registerTileEntity(TileVisDistributorStormCrown.class, new ResourceLocation(ThaumicForever.MODID, "vis_distributor_storm_crown"));
        // smelter sets the registry name before registerAll runs, which Forge's registry needs for
        // every entry it accepts.
        AQUAREIA_SMELTER = smelter(new BlockAquareiaSmelter(), "aquareia_smelter");
        ALKIMIUM_AQUAREIA_SMELTER = smelter(new BlockAlkimiumAquareiaSmelter(), "alkimium_aquareia_smelter");
        ICHOR_SMELTER = smelter(new BlockIchorSmelter(), "ichor_smelter");
        ALKIMIUM_ICHOR_SMELTER = smelter(new BlockAlkimiumIchorSmelter(), "alkimium_ichor_smelter");
        // The four smelter tile entities below are registered under the same paths as their
        // blocks' registry names.
        event.getRegistry().registerAll(AQUAREIA_SMELTER, ALKIMIUM_AQUAREIA_SMELTER, ICHOR_SMELTER, ALKIMIUM_ICHOR_SMELTER);
        GameRegistry.registerTileEntity(TileAquareiaSmelter.class, new ResourceLocation(ThaumicForever.MODID, "aquareia_smelter"));
        GameRegistry.registerTileEntity(TileAlkimiumAquareiaSmelter.class, new ResourceLocation(ThaumicForever.MODID, "alkimium_aquareia_smelter"));
        GameRegistry.registerTileEntity(TileIchorSmelter.class, new ResourceLocation(ThaumicForever.MODID, "ichor_smelter"));
        GameRegistry.registerTileEntity(TileAlkimiumIchorSmelter.class, new ResourceLocation(ThaumicForever.MODID, "alkimium_ichor_smelter"));
        // The constructor flag is the only difference between the two stones as built here, and
        // each still gets its own tile entity registration.
        FLIGHT_STONE = new BlockFlightStone(false);
        ANTI_FLIGHT_STONE = new BlockFlightStone(true);
        event.getRegistry().registerAll(FLIGHT_STONE, ANTI_FLIGHT_STONE);
        GameRegistry.registerTileEntity(TileEntityFlightStone.class, new ResourceLocation(ThaumicForever.MODID, "flight_stone"));
        GameRegistry.registerTileEntity(TileEntityAntiFlightStone.class, new ResourceLocation(ThaumicForever.MODID, "anti_flight_stone"));
    }

    @SubscribeEvent
    public static void registerItemBlocks(RegistryEvent.Register<Item> event) {
        // Each ItemBlock reuses its block's registry name, so block and item share one id. A field
        // still null at this point would throw, which is why this relies on registerBlocks having
        // run.
        event.getRegistry().register(new ItemBlock(BALANCED_CRYSTAL).setRegistryName(BALANCED_CRYSTAL.getRegistryName()));
        event.getRegistry().register(new ItemBlock(BALANCED_CV_GENERATOR).setRegistryName(BALANCED_CV_GENERATOR.getRegistryName()));
        event.getRegistry().register(new ItemBlock(PORT).setRegistryName(PORT.getRegistryName()));
        event.getRegistry().register(new ItemBlock(CV_ESSENTIA_CONVERTER).setRegistryName(CV_ESSENTIA_CONVERTER.getRegistryName()));
        event.getRegistry().register(new ItemBlock(ARCANE_WORKBENCH_WAND_CHARGER).setRegistryName(ARCANE_WORKBENCH_WAND_CHARGER.getRegistryName()));
        event.getRegistry().register(new ItemBlock(PRIMAL_DIOPTRIA).setRegistryName(PRIMAL_DIOPTRIA.getRegistryName()));
        // The totem blocks get meta-aware item blocks. For example, an AURA_TOTEM stack with
        // damage 1 gets the ".pull" suffix on its translation key.
        event.getRegistry().register(itemBlockWithSubtypes(AURA_TOTEM, "push", "pull"));
        event.getRegistry().register(itemBlockWithSubtypes(AURA_TOTEM_POLE, "inner", "outer", "pure"));
        event.getRegistry().register(new ItemBlock(ANCIENT_PEDESTAL).setRegistryName(ANCIENT_PEDESTAL.getRegistryName()));
        event.getRegistry().register(new ItemBlock(CV_DEFENDER).setRegistryName(CV_DEFENDER.getRegistryName()));
        event.getRegistry().register(new ItemBlock(VIS_DISTRIBUTOR_STORM_CROWN).setRegistryName(VIS_DISTRIBUTOR_STORM_CROWN.getRegistryName()));
        // The smelters and both stones use the plain ItemBlock, so their stacks get no per-meta
        // suffix.
        for (Block block : new Block[] {AQUAREIA_SMELTER, ALKIMIUM_AQUAREIA_SMELTER, ICHOR_SMELTER, ALKIMIUM_ICHOR_SMELTER, FLIGHT_STONE, ANTI_FLIGHT_STONE}) {
            event.getRegistry().register(new ItemBlock(block).setRegistryName(block.getRegistryName()));
        }
    }

    /** An item block whose damage is the block's meta, named per meta by the given suffixes. */
    private static Item itemBlockWithSubtypes(Block block, final String... names) {
        return new ItemBlock(block) {
            @Override
            public int func_77647_b(int damage) {
                return damage;
            }

            @Override
            public String func_77667_c(ItemStack stack) {
                int meta = stack.func_77960_j();
                // A meta outside the suffix array, negative included, falls back to the first
                // suffix. AURA_TOTEM_POLE with damage 2 gives ".pure", while damage 5 gives
                // ".inner".
                return super.func_77667_c(stack) + "." + names[meta >= 0 && meta < names.length ? meta : 0];
            }
        }.func_77627_a(true).setRegistryName(block.getRegistryName());
    }

    // The smelter classes set no names of their own.
    private static Block smelter(Block block, String name) {
        // Uses the two-argument setRegistryName so the namespace is always MODID. The key passed
        // to func_149663_c is MODID, a dot and the name, for example MODID + ".ichor_smelter".
        return block.setRegistryName(ThaumicForever.MODID, name).func_149663_c(ThaumicForever.MODID + "." + name).func_149647_a(ThaumicForever.CREATIVE_TAB);
    }
}
