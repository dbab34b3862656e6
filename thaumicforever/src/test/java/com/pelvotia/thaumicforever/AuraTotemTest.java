/*
 * Exercises the aura totem on a started host: fuelling and emptying it by clicks on the totem and
 * its poles, pulses moving aura between the rings, the seeding of fresh chunks, and the status
 * screen opened from a pole. Each test builds a totem at one fixed spot with build. restore then
 * undoes what a test may leave: blocks, dropped items, the player's inventory, mode, position and
 * screen, the primal aura around the totem and the flux of its chunk.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.aura.PrimalAuraChunk;
import com.pelvotia.thaumicforever.aura.PrimalAuraHandler;
import com.pelvotia.thaumicforever.block.BlockAuraTotem;
import com.pelvotia.thaumicforever.block.BlockAuraTotemPole;
import com.pelvotia.thaumicforever.client.gui.GuiAuraTotemInfo;
import com.pelvotia.thaumicforever.container.ContainerAuraTotemInfo;
import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.tile.TileAuraTotem;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.common.world.aura.AuraHandler;

class AuraTotemTest {
    /**
     * Chunk coordinates of the totem: 21500 >> 4 = 1343 and 1500 >> 4 = 93.
     */
    private static final int CX = 21500 >> 4, CZ = 1500 >> 4;
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    private final BlockPos totem = new BlockPos(21500, 70, 1500);
    /**
     * Copied at construction so restore can put the inventory back slot by slot.
     */
    private final List<ItemStack> inventory = new ArrayList<>(player.field_71071_by.field_70462_a);
    private final double[] start = {player.field_70165_t, player.field_70163_u, player.field_70161_v};

    @AfterEach
    void restore() {
        // The totem and the five blocks below it, the most poles getInfo reads.
        for (int i = 0; i <= 5; i++) world.func_175698_g(totem.func_177979_c(i));
        world.func_175698_g(totem.func_177978_c()); // the taint crystal clicked on the totem is placed there
        for (EntityItem item : world.func_72872_a(EntityItem.class, new AxisAlignedBB(totem).func_186662_g(8))) item.func_70106_y();
        for (int i = 0; i < inventory.size(); i++) player.field_71071_by.field_70462_a.set(i, inventory.get(i));
        player.field_71075_bZ.field_75098_d = false;
        player.func_70095_a(false);
        player.func_70107_b(start[0], start[1], start[2]);
        player.func_71053_j();
        host.client().func_147108_a(null);
        host.clientPlayer().field_71070_bA = null;
        // The 7x7 chunks around the centre, three in each direction, are zeroed for every primal.
        for (int x = CX - 3; x <= CX + 3; x++) {
            for (int z = CZ - 3; z <= CZ + 3; z++) Arrays.fill(primal(x, z).vis, 0F);
        }
        AuraHandler.getAuraChunk(0, CX, CZ).setFlux(0F);
        host.tick();
    }

    private PrimalAuraChunk primal(int cx, int cz) {
        return PrimalAuraHandler.PrimalAuraWorldData.get(world).getChunk(world, cx, cz);
    }

    /** The totem at the top, then the poles downwards. */
    private TileAuraTotem build(BlockAuraTotem.TotemType type, BlockAuraTotemPole.PoleType... poles) {
        world.func_175656_a(totem, ModBlocks.AURA_TOTEM.func_176223_P().func_177226_a(BlockAuraTotem.TYPE, type));
        for (int i = 0; i < poles.length; i++) {
            world.func_175656_a(totem.func_177979_c(i + 1), ModBlocks.AURA_TOTEM_POLE.func_176223_P().func_177226_a(BlockAuraTotemPole.KIND, poles[i]));
        }
        player.func_70107_b(21500.5D, 66, 1502.5D);
        return (TileAuraTotem) world.func_175625_s(totem);
    }

    private EnumActionResult click(ItemStack held, BlockPos pos) {
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        return player.field_71134_c.func_187251_a(player, world, held, EnumHand.MAIN_HAND, pos, EnumFacing.NORTH, 0.5F, 0.5F, 0F);
    }

    private static ItemStack crystal(net.minecraft.block.Block block, int count) {
        return new ItemStack(block, count);
    }

    private List<EntityItem> drops() {
        return world.func_72872_a(EntityItem.class, new AxisAlignedBB(totem).func_186662_g(8));
    }

    @Test
    void primalCrystalsFuelTheTotemAndComeBack() {
        TileAuraTotem tile = build(BlockAuraTotem.TotemType.PUSH, BlockAuraTotemPole.PoleType.INNER, BlockAuraTotemPole.PoleType.PURE);
        ItemStack fire = crystal(BlocksTC.crystalFire, 2);
        assertEquals(EnumActionResult.SUCCESS, click(fire, totem));
        // One of the two fire crystals is stored and one stays in hand.
        assertEquals(1, fire.func_190916_E());
        ItemStack water = crystal(BlocksTC.crystalWater, 1);
        // Two blocks down is the PURE pole.
        click(water, totem.func_177979_c(2));
        assertTrue(water.func_190926_b(), "a pole passes the crystal up to its totem");
        player.field_71075_bZ.field_75098_d = true;
        click(fire, totem);
        assertEquals(1, fire.func_190916_E(), "creative keeps the crystal");
        player.field_71075_bZ.field_75098_d = false;
        ItemStack shard = new ItemStack(ModItems.SHARD_BALANCED);
        click(shard, totem);
        click(crystal(BlocksTC.crystalTaint, 1), totem);
        // Three are stored: the fire, the water and the creative fire, which is stored though not
        // taken from the hand. The shard and the taint crystal are refused.
        assertEquals(3, tile.getInfo().storedCrystals, "other items go nowhere");

        player.func_70095_a(true);
        click(ItemStack.field_190927_a, totem);
        assertEquals(2, tile.getInfo().storedCrystals);
        // Slot 0 holds two fire and slot 1 the water, so removeOneCrystal, working from the last
        // filled slot, hands back the water.
        assertSame(crystal(BlocksTC.crystalWater, 1).func_77973_b(), player.field_71071_by.field_70462_a.get(0).func_77973_b(), "the last crystal in comes back");

        // With a full inventory only the off hand can be empty; the pole passes the click on.
        for (int i = 0; i < 36; i++) player.field_71071_by.field_70462_a.set(i, new ItemStack(ModItems.SHARD_BALANCED, 64));
        BlockPos pole = totem.func_177977_b();
        assertTrue(ModBlocks.AURA_TOTEM_POLE.func_180639_a(world, pole, world.func_180495_p(pole), player, EnumHand.OFF_HAND, EnumFacing.NORTH, 0.5F, 0.5F, 0F));
        player.func_70095_a(false);
        assertEquals(1, tile.getInfo().storedCrystals);
        assertEquals(1, drops().size(), "a full inventory gets the crystal dropped");
        drops().get(0).func_70106_y();

        world.func_175698_g(totem);
        // Only the fire left in slot 0 is spilt, as one stack.
        assertEquals(1, drops().size(), "breaking spills what is stored");
        assertSame(fire.func_77973_b(), drops().get(0).func_92059_d().func_77973_b());
    }

    @Test
    void pulsesMovePrimalAuraBetweenTheRings() {
        TileAuraTotem tile = build(BlockAuraTotem.TotemType.PUSH, BlockAuraTotemPole.PoleType.INNER);
        // The nine chunks of the inner ring for one INNER pole get 10 fire vis each.
        for (int x = -1; x <= 1; x++) for (int z = -1; z <= 1; z++) primal(CX + x, CZ + z).vis[0] = 10F;
        host.tick(40);
        assertEquals(10F, primal(CX, CZ).vis[0], "no charge, no transfer");

        tile.insertCrystal(crystal(BlocksTC.crystalFire, 1));
        // The first tick burns the crystal and starts the timer, which fires on the twentieth
        // tick, so after 19 nothing has moved yet.
        host.tick(19);
        assertEquals(100, tile.getInfo().remainingPulses);
        assertEquals(0, tile.getInfo().activePrimal);
        assertEquals(10F, primal(CX + 1, CZ - 1).vis[0]);
        host.tick();
        assertEquals(99, tile.getInfo().remainingPulses);
        assertEquals(9F, primal(CX + 1, CZ - 1).vis[0], 1e-4);
        // The nine inner chunks give 1 each, and 9 spread over the 16 outer chunks is 0.5625 each.
        assertEquals(9F / 16, primal(CX - 2, CZ + 2).vis[0], 1e-4, "the inner ring's aura spreads over the outer ring");
        // CX+3 lies beyond the outer radius of 2.
        assertEquals(0F, primal(CX + 3, CZ).vis[0], "the outer ring reaches inner + outer + 1 chunks");
        assertEquals(0F, primal(CX - 2, CZ).vis[1]);

        // PULL swaps the rings: each of the 16 outer chunks gives its 0.5625, and the 9 spread
        // over the 9 inner chunks brings each back to 10.
        world.func_175656_a(totem, world.func_180495_p(totem).func_177226_a(BlockAuraTotem.TYPE, BlockAuraTotem.TotemType.PULL));
        host.tick(20);
        assertEquals(10F, primal(CX, CZ).vis[0], 1e-4, "pull brings it back");
        assertEquals(0F, primal(CX - 2, CZ + 2).vis[0], 1e-4);

        // Charge is 98 here, so four fire crystals burn on four ticks to 498 and the fifth waits
        // in slot 0, with the water behind it in slot 1: two stored.
        for (int i = 0; i < 5; i++) tile.insertCrystal(crystal(BlocksTC.crystalFire, 1));
        tile.insertCrystal(crystal(BlocksTC.crystalWater, 1));
        host.tick(5);
        TileAuraTotem.TotemInfo info = tile.getInfo();
        assertEquals(498, info.remainingPulses, "charge stops below 500");
        assertEquals(2, info.storedCrystals);
        assertEquals(0, info.activePrimal, "another primal waits until the charge is spent");
    }

    @Test
    void freshChunksHoldTheirShareOfTheAuraBaseForTheTotemToMove() {
        // Far from the other tests' totem, so the chunks here start freshly seeded.
        BlockPos far = new BlockPos(25500, 70, 1500);
        world.func_175656_a(far, ModBlocks.AURA_TOTEM.func_176223_P());
        // Default states for totem and pole; the assertions below expect them to give a pushing
        // totem with an inner radius of one.
        world.func_175656_a(far.func_177977_b(), ModBlocks.AURA_TOTEM_POLE.func_176223_P());
        player.func_70107_b(25500.5D, 66, 1502.5D);
        try {
            click(crystal(BlocksTC.crystalFire, 1), far);
            host.tick(20);
            // Each of the six primals starts with a sixth of the chunk's base aura.
            float share = AuraHandler.getAuraChunk(0, far.func_177958_n() >> 4, far.func_177952_p() >> 4).getBase() / 6F;
            assertTrue(share > 0F);
            // The centre chunk gave 1 to the pulse, a chunk two away gets 9/16 on top of its
            // seeding, and primal 5 is untouched.
            assertEquals(share - 1F, primal(far.func_177958_n() >> 4, far.func_177952_p() >> 4).vis[0], 1e-4);
            assertEquals(share + 9F / 16, primal((far.func_177958_n() >> 4) + 2, far.func_177952_p() >> 4).vis[0], 1e-4);
            assertEquals(share, primal(far.func_177958_n() >> 4, far.func_177952_p() >> 4).vis[5], 1e-4);
        } finally {
            // Removed here because restore only clears blocks around the main totem.
            world.func_175698_g(far);
            world.func_175698_g(far.func_177977_b());
        }
    }

    @Test
    void poleOpensTheStatusScreenThatFollowsTheTotem() {
        // A PULL totem with inner 1, outer 2 and pure 1; two air crystals over two ticks give
        // charge 200.
        TileAuraTotem tile = build(BlockAuraTotem.TotemType.PULL, BlockAuraTotemPole.PoleType.INNER,
                BlockAuraTotemPole.PoleType.OUTER, BlockAuraTotemPole.PoleType.OUTER, BlockAuraTotemPole.PoleType.PURE);
        tile.insertCrystal(crystal(BlocksTC.crystalAir, 1));
        tile.insertCrystal(crystal(BlocksTC.crystalAir, 1));
        host.tick(2);

        click(ItemStack.field_190927_a, totem);
        assertNull(host.client().field_71462_r, "the totem itself opens nothing");
        // Three blocks below the totem is the second OUTER pole.
        assertEquals(EnumActionResult.SUCCESS, click(ItemStack.field_190927_a, totem.func_177979_c(3)));
        assertTrue(host.client().field_71462_r instanceof GuiAuraTotemInfo);
        assertTrue(player.field_71070_bA.func_75145_c(player));

        List<int[]> sent = new ArrayList<>();
        player.field_71070_bA.func_75132_a(new IContainerListener() {
            public void func_71110_a(Container c, NonNullList<ItemStack> items) {}
            public void func_71111_a(Container c, int slot, ItemStack stack) {}
            public void func_71112_a(Container c, int id, int value) { sent.add(new int[] {id, value}); }
        });
        // Ids 0 to 8 carry values in the order of TotemInfo's fields: inner 1, outer 2, pure 1,
        // charge 200, air primal 2, no stored crystals, pulling 1, interval 20, flux 1000 - 250 =
        // 750.
        int[] expected = {1, 2, 1, 200, 2, 0, 1, 20, 750};
        for (int id = 0; id < 9; id++) assertArrayEquals(new int[] {id, expected[id]}, sent.get(id));
        sent.clear();
        host.tick(20);
        // The timer stood at 2, so exactly one pulse falls within these 20 ticks and only the
        // charge changes.
        assertEquals(1, sent.size(), "only the spent charge is sent again");
        assertArrayEquals(new int[] {3, 199}, sent.get(0));

        GuiAuraTotemInfo screen = (GuiAuraTotemInfo) host.client().field_71462_r;
        ContainerAuraTotemInfo shown = (ContainerAuraTotemInfo) screen.field_147002_h;
        // The client screen holds its own container, a different object from the server's.
        assertNotSame(player.field_71070_bA, shown);
        assertEquals(199, shown.getRemainingPulses());
        assertEquals(2, shown.getOuterPoles());
        assertTrue(shown.isPulling());
        assertEquals(750, shown.getFluxChancePercentX100());
    }
}
