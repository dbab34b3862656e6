/*
 * Tests the mod's Aquareia, Ichor and Alkimium smelter blocks, which use Thaumcraft's TileSmelter.
 * The tests cover smelt time, fuel use, tank limits, essentia passed up to alembics, interaction,
 * drops and comparator output. A fuel that burns 200 ticks and an ore tagged with 10 vis are
 * defined once for the class. Smelters stand four blocks apart along x from 30200. Every position
 * placed through the helpers is recorded, and cleanUp removes those blocks and tiles plus any
 * dropped items in the surrounding box.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.tile.TileAquareiaSmelter;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.Thaumcraft;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.api.items.ItemsTC;
import thaumcraft.common.blocks.IBlockEnabled;
import thaumcraft.common.blocks.IBlockFacingHorizontal;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.common.tiles.devices.TileBellows;
import thaumcraft.common.tiles.essentia.TileAlembic;
import thaumcraft.common.tiles.essentia.TileSmelter;

class SmelterTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final List<BlockPos> placed = new ArrayList<>();

    /**
     * Burns for 200 ticks, longer than any smelt checked here.
     */
    static final Item FUEL = new Item() {
        @Override public int getItemBurnTime(ItemStack stack) { return 200; }
    };
    /** 10 vis: Ignis 6, Terra 4. */
    static final Item ORE = new Item();

    static {
        // Runs once per class load; ORE then smelts into 6 fire and 4 earth, 10 vis in total.
        ThaumcraftApi.registerObjectTag(new ItemStack(ORE), new AspectList().add(Aspect.FIRE, 6).add(Aspect.EARTH, 4));
    }

    /**
     * A plain block that carries a TileBellows, so bellows tiles can be placed beside a smelter.
     */
    static class Bellows extends Block {
        Bellows() { super(Material.field_151573_f); }
        @Override public boolean hasTileEntity(IBlockState state) { return true; }
        @Override public TileEntity createTileEntity(World world, IBlockState state) { return new TileBellows(); }
    }

    @AfterEach
    void cleanUp() {
        // Removes the tile and the block at every position this test recorded.
        for (BlockPos p : placed) { world.func_175713_t(p); world.func_175698_g(p); }
        for (EntityItem e : world.func_72872_a(EntityItem.class, new AxisAlignedBB(30190, 60, 90, 30300, 80, 110))) e.func_70106_y();
        host.tick();
    }

    /**
     * Site n sits at x 30200 + 4n, leaving three free blocks between neighbouring smelters.
     */
    private BlockPos at(int n) { return new BlockPos(30200 + 4 * n, 64, 100); }

    /**
     * Ore goes into slot 0 and fuel into slot 1. An ore count of 0 or a null fuel leaves that slot
     * empty.
     */
    private TileSmelter smelter(Block block, BlockPos pos, int ore, Item fuel) {
        world.func_175656_a(pos, block.func_176223_P());
        placed.add(pos);
        TileSmelter tile = (TileSmelter) world.func_175625_s(pos);
        if (ore > 0) tile.func_70299_a(0, new ItemStack(ORE, ore));
        if (fuel != null) tile.func_70299_a(1, new ItemStack(fuel));
        return tile;
    }

    private TileAlembic alembic(BlockPos pos) {
        TileAlembic a = new TileAlembic();
        world.func_175690_a(pos, a);
        placed.add(pos);
        return a;
    }

    private void put(BlockPos pos, IBlockState state) {
        world.func_175656_a(pos, state);
        placed.add(pos);
    }

    private boolean enabled(BlockPos pos) { return world.func_180495_p(pos).func_177229_b(IBlockEnabled.ENABLED); }

    @Test
    void burningAquareiaSmeltsAnItemIntoItsTankInTwiceItsVisTicks() {
        BlockPos pos = at(0);
        TileSmelter tile = smelter(ModBlocks.AQUAREIA_SMELTER, pos, 2, FUEL);

        // Ten vis makes a 20 tick smelt, so after 19 ticks both ore remain, while the fire already
        // lights the block and has burned the fuel item.
        host.tick(19);
        assertEquals(2, tile.func_70301_a(0).func_190916_E());
        assertTrue(enabled(pos), "the fire lights the block");
        assertEquals(13, ModBlocks.AQUAREIA_SMELTER.getLightValue(world.func_180495_p(pos), world, pos));
        assertTrue(tile.func_70301_a(1).func_190926_b(), "the fuel item was burned");

        host.tick();
        assertEquals(1, tile.func_70301_a(0).func_190916_E());
        // The first ore finishes on tick 20 and its 6 fire and 4 earth go into the tank.
        assertEquals(6, tile.containerContains(Aspect.FIRE));
        assertEquals(4, tile.containerContains(Aspect.EARTH));
    }

    @Test
    void aFullTankWaitsWithoutBurningAndNoFuelOrADisabledBlockSmeltsNothing() {
        TileSmelter full = smelter(ModBlocks.AQUAREIA_SMELTER, at(0), 1, FUEL);
        // 760 + 10 would exceed the Aquareia's 768 and 250 + 10 would exceed the Ichor's 256,
        // while the same 250 fits in an Aquareia.
        full.setAspects(new AspectList().add(Aspect.WATER, 760));
        TileSmelter ichor = smelter(ModBlocks.ICHOR_SMELTER, at(1), 1, FUEL);
        ichor.setAspects(new AspectList().add(Aspect.WATER, 250));
        TileSmelter roomy = smelter(ModBlocks.AQUAREIA_SMELTER, at(2), 1, FUEL);
        roomy.setAspects(new AspectList().add(Aspect.WATER, 250));
        TileSmelter cold = smelter(ModBlocks.AQUAREIA_SMELTER, at(3), 1, null);

        host.tick(30);
        // A full smelter does not smelt, keeps its fuel and stays unlit.
        assertEquals(1, full.func_70301_a(0).func_190916_E(), "768 cannot take 10 more");
        assertEquals(1, full.func_70301_a(1).func_190916_E(), "no fuel is burned while the input waits");
        assertFalse(enabled(at(0)));
        assertEquals(1, ichor.func_70301_a(0).func_190916_E(), "256 cannot take 10 more");
        assertTrue(roomy.func_70301_a(0).func_190926_b());
        assertEquals(1, cold.func_70301_a(0).func_190916_E());
        assertEquals(0, cold.getAspects().visSize());
        assertFalse(enabled(at(3)));

        TileSmelter burning = smelter(ModBlocks.AQUAREIA_SMELTER, at(4), 1, FUEL);
        host.tick();
        // The block is switched off after one tick alight. If cooking went on, the next 30 ticks
        // would finish the 20 tick smelt.
        world.func_175656_a(at(4), world.func_180495_p(at(4)).func_177226_a(IBlockEnabled.ENABLED, false));
        host.tick(30);
        assertEquals(1, burning.func_70301_a(0).func_190916_E(), "cooking stops while the block is disabled");
    }

    @Test
    void ichorSmeltsInAQuarterOfTheTimeAndAlkimiumIchorInAFifth() {
        TileSmelter ichor = smelter(ModBlocks.ICHOR_SMELTER, at(0), 1, FUEL);
        TileSmelter alkimium = smelter(ModBlocks.ALKIMIUM_ICHOR_SMELTER, at(1), 1, FUEL);

        // Ichor takes 20 / 4 = 5 ticks and Alkimium Ichor 20 / 5 = 4, so tick 4 finishes only the
        // Alkimium one and tick 5 the Ichor.
        host.tick(4);
        assertEquals(10, alkimium.getAspects().visSize(), "20 / 5 = 4 ticks");
        assertEquals(1, ichor.func_70301_a(0).func_190916_E());
        host.tick();
        assertEquals(10, ichor.getAspects().visSize(), "20 / 4 = 5 ticks");
    }

    @Test
    void eachSmelterPassesOneEssentiaUpOnItsOwnInterval() {
        TileSmelter aquareia = smelter(ModBlocks.AQUAREIA_SMELTER, at(0), 0, null);
        TileSmelter alkimium = smelter(ModBlocks.ALKIMIUM_AQUAREIA_SMELTER, at(1), 0, null);
        TileSmelter ichor = smelter(ModBlocks.ICHOR_SMELTER, at(2), 0, null);
        // Each tank starts with 20 fire and no ore or fuel, so only the output interval matters.
        for (TileSmelter t : new TileSmelter[] {aquareia, alkimium, ichor}) t.setAspects(new AspectList().add(Aspect.FIRE, 20));
        TileAlembic overAquareia = alembic(at(0).func_177984_a());
        TileAlembic overAlkimium = alembic(at(1).func_177984_a());
        TileAlembic overIchor = alembic(at(2).func_177984_a());

        // At tick 13 the Alkimium Aquareia (every 13) has passed 1, the Ichor (every 3) 4 and the
        // Aquareia (every 30) none. At tick 30 the Aquareia has passed 1 and the Alkimium 2, on
        // ticks 13 and 26.
        host.tick(13);
        assertEquals(0, overAquareia.amount);
        assertEquals(1, overAlkimium.amount, "Alkimium Aquareia: every 13 ticks");
        assertEquals(4, overIchor.amount, "Ichor: every 3 ticks");
        host.tick(17);
        assertEquals(1, overAquareia.amount, "Aquareia: every 30 ticks");
        assertEquals(19, aquareia.containerContains(Aspect.FIRE));
        assertEquals(2, overAlkimium.amount);
    }

    @Test
    void essentiaGoesToTheAlembicHoldingItFirstAndThroughAFacingAuxBlock() {
        BlockPos pos = at(0);
        TileSmelter tile = smelter(ModBlocks.AQUAREIA_SMELTER, pos, 0, null);
        // The tank holds 5 fire under an empty lower alembic, with an upper alembic that already
        // holds 3 fire and aux blocks east and west, each with an alembic on top.
        tile.setAspects(new AspectList().add(Aspect.FIRE, 5));
        TileAlembic lower = alembic(pos.func_177984_a());
        TileAlembic upper = alembic(pos.func_177981_b(2));
        upper.addToContainer(Aspect.FIRE, 3);
        BlockPos east = pos.func_177974_f();
        // The east aux faces west, toward the smelter; the west aux faces north, away from it.
        put(east, BlocksTC.smelterAux.func_176223_P().func_177226_a(IBlockFacingHorizontal.FACING, EnumFacing.WEST));
        TileAlembic overAux = alembic(east.func_177984_a());
        BlockPos west = pos.func_177976_e();
        put(west, BlocksTC.smelterAux.func_176223_P().func_177226_a(IBlockFacingHorizontal.FACING, EnumFacing.NORTH));
        TileAlembic overTurnedAway = alembic(west.func_177984_a());

        host.tick(30);
        assertEquals(0, lower.amount);
        // The empty lower alembic is passed over, and the upper one, already holding fire, gets 1.
        // The aux facing the smelter passes 1 more, so 5 - 2 leaves 3 in the tank.
        assertEquals(4, upper.amount);
        assertEquals(1, overAux.amount);
        assertEquals(0, overTurnedAway.amount, "an aux block facing elsewhere is not used");
        assertEquals(3, tile.containerContains(Aspect.FIRE));
    }

    @Test
    void alumentumMakesTheAquareiaPassEssentiaOnEvery24TicksAndTheIchorOnEvery2() {
        BlockPos pos = at(0);
        // Alumentum as fuel makes the Aquareia pass essentia every 24 ticks and the Ichor every 2.
        TileSmelter tile = smelter(ModBlocks.AQUAREIA_SMELTER, pos, 1, ItemsTC.alumentum);
        TileAlembic above = alembic(pos.func_177984_a());
        smelter(ModBlocks.ICHOR_SMELTER, at(1), 1, ItemsTC.alumentum);
        TileAlembic overIchor = alembic(at(1).func_177984_a());

        host.tick(12);
        // The Ichor finishes its ore on tick 5 (20 / 4), then passes one on ticks 6, 8, 10 and 12,
        // which makes 4.
        assertEquals(4, overIchor.amount, "smelted on tick 5, then one on each even tick");
        host.tick(11);
        assertEquals(0, above.amount);
        host.tick();
        assertEquals(1, above.amount);
        // The first output, on tick 24, leaves 9 of the ore's 10 vis.
        assertEquals(9, tile.getAspects().visSize());
    }

    @Test
    void theBlockOpensTheSmelterScreenRechecksBellowsDropsItsContentsAndFeedsAComparator() {
        BlockPos pos = at(0);
        TileSmelter tile = smelter(ModBlocks.AQUAREIA_SMELTER, pos, 2, FUEL);
        Block block = ModBlocks.AQUAREIA_SMELTER;

        // openedGuis gets one entry per screen opened; its size before the clicks marks where new
        // entries begin.
        int opened = Thaumcraft.openedGuis.size();
        host.serverPlayer().func_70095_a(true);
        assertTrue(block.func_180639_a(world, pos, world.func_180495_p(pos), host.serverPlayer(), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        host.serverPlayer().func_70095_a(false);
        assertEquals(opened, Thaumcraft.openedGuis.size(), "sneaking opens nothing");
        assertTrue(block.func_180639_a(world, pos, world.func_180495_p(pos), host.serverPlayer(), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F));
        // The non-sneaking click adds exactly the entry expected for this position.
        assertEquals("9@30200,64,100", Thaumcraft.openedGuis.get(opened));

        host.tick();
        Bellows bellows = new Bellows();
        // Bellows go east, west and north of the smelter.
        for (EnumFacing side : new EnumFacing[] {EnumFacing.EAST, EnumFacing.WEST, EnumFacing.NORTH}) put(pos.func_177972_a(side), bellows.func_176223_P());
        // Two count (the front one does not): 20 ticks less 25% is 15.
        host.tick(13);
        // With the tick before the bellows were placed, 13 more ticks make 14, one short of 15, so
        // the next tick finishes the first ore.
        assertEquals(2, tile.func_70301_a(0).func_190916_E());
        host.tick();
        assertEquals(1, tile.func_70301_a(0).func_190916_E());

        // One ore out of 64 across the two slots reads 1; filling the fuel slot with 64 raises the
        // reading to 8.
        int comparator = block.func_180641_l(world.func_180495_p(pos), world, pos);
        assertEquals(1, comparator, "one item of 64 in two slots");
        tile.func_70299_a(1, new ItemStack(FUEL, 64));
        assertEquals(8, block.func_180641_l(world.func_180495_p(pos), world, pos));

        // Breaking the block drops the remaining ore and the 64 fuel as two item entities and
        // leaves no tile behind.
        world.func_175698_g(pos);
        List<EntityItem> drops = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(1.0D));
        assertEquals(2, drops.size());
        int ore = 0, fuel = 0;
        for (EntityItem e : drops) {
            if (e.func_92059_d().func_77973_b() == ORE) ore += e.func_92059_d().func_190916_E();
            if (e.func_92059_d().func_77973_b() == FUEL) fuel += e.func_92059_d().func_190916_E();
        }
        assertEquals(1, ore);
        assertEquals(64, fuel);
        assertNull(world.func_175625_s(pos));
    }
}
