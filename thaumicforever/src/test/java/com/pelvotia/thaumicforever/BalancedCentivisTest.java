/*
 * Drives the balanced centivis blocks on a running server and client. Each test places blocks far
 * from spawn in its own x range, acts through the server player the way a real click would, ticks
 * the host, and then checks buffers, chat messages and drops. Every position set through place is
 * recorded so that restore can remove it before the next test. Restore also clears stray item
 * entities, empties both inventories, releases held keys, closes screens and containers, and
 * returns the player to the position captured when the instance was built.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.client.gui.GuiBalancedCvGenerator;
import com.pelvotia.thaumicforever.container.ContainerBalancedCvGenerator;
import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;
import com.pelvotia.thaumicforever.tile.TileCvEssentiaConverter;
import com.pelvotia.thaumicforever.tile.TilePort;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.items.ItemsTC;
import thaumcraft.common.blocks.world.ore.BlockCrystal;

class BalancedCentivisTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    /**
     * Every block set through place is recorded here so restore can clear it. The crystal test
     * sets its block directly and has to add the position itself.
     */
    private final List<BlockPos> placed = new ArrayList<>();
    /**
     * Captured from the server player when the instance is built, so restore can return the player
     * after tests that move it beside a generator.
     */
    private final double[] start = {player.field_70165_t, player.field_70163_u, player.field_70161_v};

    @AfterEach
    void restore() {
        for (BlockPos pos : placed) world.func_175698_g(pos);
        // The sweep box spans x 20000 to 20100 and z 0 to 100, which covers every position these
        // tests use, so spilled shards do not linger into the next test.
        for (EntityItem item : world.func_72872_a(EntityItem.class, new AxisAlignedBB(20000, 64, 0, 20100, 80, 100))) item.func_70106_y();
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.field_71071_by.func_174888_l();
        // The client inventory is emptied too, because the screen test moves items through the
        // client-side container.
        host.clientPlayer().field_71071_by.func_174888_l();
        // Keys held for the screen clicks are released so that later clicks are plain.
        GuiScreen.heldKeys.clear();
        player.func_70095_a(false);
        player.func_70107_b(start[0], start[1], start[2]);
        player.func_71053_j();
        host.client().func_147108_a(null);
        host.clientPlayer().field_71070_bA = null;
        // The server container, the client screen and the client container are closed in turn,
        // then one tick lets the host settle.
        host.tick();
    }

    /**
     * Sets the block's default state and returns whatever tile entity the world holds there, cast
     * unchecked to the caller's type. A mismatched type only fails with a ClassCastException where
     * the caller assigns the result.
     */
    private <T> T place(Block block, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        world.func_175656_a(pos, block.func_176223_P());
        placed.add(pos);
        @SuppressWarnings("unchecked") T tile = (T) world.func_175625_s(pos);
        return tile;
    }

    /**
     * The same stack object is put in hand and passed on, so any count change shows up in the
     * caller's variable. The click hits the top face at the block centre.
     */
    private EnumActionResult click(ItemStack held, BlockPos pos) {
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        return player.field_71134_c.func_187251_a(player, world, held, EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }

    /**
     * Sneaks only for this one click: a sneaking resonator click saves a source, while a plain
     * click links or reports, as the link tests show.
     */
    private void saveSource(ItemStack resonator, TilePort port) {
        player.func_70095_a(true);
        click(resonator, port.func_174877_v());
        player.func_70095_a(false);
    }

    /**
     * Reads the newest chat line the player received, and assumes it is a plain text component.
     */
    private String lastMessage() {
        return ((TextComponentString) player.receivedMessages.get(player.receivedMessages.size() - 1)).func_150265_g();
    }

    /**
     * Collects item entities within 1.5 blocks of the block's box, which finds drops at a broken
     * block but not at the other tests' positions.
     */
    private List<ItemStack> dropsAround(BlockPos pos) {
        List<ItemStack> out = new ArrayList<>();
        for (EntityItem e : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(1.5D))) out.add(e.func_92059_d());
        return out;
    }

    @Test
    void shardBecomesCentivisForPortsAboveThenBelow() {
        // The generator sits between ports at y 66 and y 64, and only the lower port has a
        // converter beside it at first.
        TileBalancedCvGenerator generator = place(ModBlocks.BALANCED_CV_GENERATOR, 20000, 65, 0);
        BlockPos pos = generator.func_174877_v();
        place(ModBlocks.PORT, 20000, 66, 0);
        place(ModBlocks.PORT, 20000, 64, 0);
        TileCvEssentiaConverter below = place(ModBlocks.CV_ESSENTIA_CONVERTER, 20001, 64, 0);

        ItemStack shards = new ItemStack(ModItems.SHARD_BALANCED, 3);
        assertEquals(EnumActionResult.SUCCESS, click(shards, pos));
        // One shard of the three is taken: 3 becomes 2 in hand and 1 in the slot.
        assertEquals(2, shards.func_190916_E());
        assertEquals(1, generator.getInputHandler().getStackInSlot(0).func_190916_E());

        // The port above has nothing to pass centivis to, so the port below takes each tick's 12.
        host.tick();
        assertTrue(generator.getInputHandler().getStackInSlot(0).func_190926_b());
        // One tick uses up the shard, adding 7200 pending centivis over the six primals. Six
        // pushes of 12 then leave 7200 - 72 = 7128.
        assertEquals(7200 - 6 * 12, generator.getTotalPendingCv());
        for (Aspect primal : Aspect.getPrimalAspects()) assertEquals(12, below.getBufferedCentivis(primal));

        // With a converter now beside the upper port, both ports receive 12 fire on the next tick.
        TileCvEssentiaConverter above = place(ModBlocks.CV_ESSENTIA_CONVERTER, 20001, 66, 0);
        host.tick();
        assertEquals(12, above.getBufferedCentivis(Aspect.FIRE));
        assertEquals(12, below.getBufferedCentivis(Aspect.FIRE));

        // A second shard waits in the slot until the buffer is empty; breaking spills it.
        click(shards, pos);
        host.tick();
        // The second shard stays in the slot because the first shard's buffer is not yet spent.
        assertEquals(1, generator.getInputHandler().getStackInSlot(0).func_190916_E());
        // Removing the generator spills the slot's single shard as one item entity.
        world.func_175698_g(pos);
        List<ItemStack> drops = dropsAround(pos);
        assertEquals(1, drops.size());
        assertSame(ModItems.SHARD_BALANCED, drops.get(0).func_77973_b());
    }

    @Test
    void otherItemOpensScreenThatFollowsPendingCentivis() {
        TileBalancedCvGenerator generator = place(ModBlocks.BALANCED_CV_GENERATOR, 20010, 65, 0);
        // The shard is set straight into the handler, so no click consumes it and the pending
        // total starts at 0.
        generator.getInputHandler().setStackInSlot(0, new ItemStack(ModItems.SHARD_BALANCED));
        // The player is moved next to the generator so that the container's usability check below
        // passes.
        player.func_70107_b(20010.5D, 64, 1.5D);
        ItemStack otherItem = new ItemStack(ModItems.VOID_TELEPORT_ITEM);
        assertEquals(EnumActionResult.SUCCESS, click(otherItem, generator.func_174877_v()));
        // An item other than a shard opens the screen and is not consumed.
        assertEquals(1, otherItem.func_190916_E());
        assertTrue(host.client().field_71462_r instanceof GuiBalancedCvGenerator);
        Container container = player.field_71070_bA;
        assertTrue(container instanceof ContainerBalancedCvGenerator);
        // One generator input slot plus the 36 player inventory slots.
        assertEquals(1 + 36, container.field_75151_b.size());
        assertTrue(container.func_75145_c(player));

        // A listening client gets the pending total when it joins and then only when it changes.
        int[] seen = {-1, 0};
        container.func_75132_a(new IContainerListener() {
            public void func_71110_a(Container c, NonNullList<ItemStack> items) {}
            public void func_71111_a(Container c, int slot, ItemStack stack) {}
            public void func_71112_a(Container c, int id, int value) { seen[0] = value; seen[1]++; }
        });
        // Adding the listener sends the current total at once. It is 0 because the shard in the
        // slot has not been used yet.
        assertEquals(0, seen[0]);
        host.tick(2);
        // Over two ticks the shard becomes 7200, with no ports to drain it, which gives exactly
        // one more send.
        assertEquals(7200, seen[0]);
        assertEquals(2, seen[1]);
        host.tick();
        assertEquals(2, seen[1], "an unchanged total is not sent again");
    }

    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void shiftClickMovesShardsIntoTheInputSlotAndBack() throws IOException {
        TileBalancedCvGenerator generator = place(ModBlocks.BALANCED_CV_GENERATOR, 20070, 65, 0);
        player.func_70107_b(20070.5D, 64, 1.5D);
        player.field_71071_by.func_70299_a(9, new ItemStack(ModItems.SHARD_BALANCED, 5));
        click(new ItemStack(ModItems.VOID_TELEPORT_ITEM), generator.func_174877_v());
        GuiContainer screen = (GuiContainer) host.client().field_71462_r;
        Container shown = screen.field_147002_h;
        // The 176 by 170 screen is centred, so left and top map slot coordinates to screen pixels.
        // Adding 8 puts each click inside its slot.
        int left = (screen.field_146294_l - 176) / 2, top = (screen.field_146295_m - 170) / 2;
        // The key stays in GuiScreen.heldKeys for both clicks, and restore releases it.
        GuiScreen.heldKeys.add(42);

        // Container slot 1 shows inventory index 9, so this click moves all five shards from there
        // into input slot 0.
        screen.click(left + shown.func_75139_a(1).field_75223_e + 8, top + shown.func_75139_a(1).field_75221_f + 8, 0);
        assertEquals(5, generator.getInputHandler().getStackInSlot(0).func_190916_E());
        assertTrue(player.field_71071_by.func_70301_a(9).func_190926_b());
        assertEquals(5, shown.func_75139_a(0).func_75211_c().func_190916_E(), "the screen shows the move");
        // Clicking slot 0 sends the shards back to the player, but they land at inventory index 8,
        // not back at index 9.
        screen.click(left + shown.func_75139_a(0).field_75223_e + 8, top + shown.func_75139_a(0).field_75221_f + 8, 0);
        assertTrue(generator.getInputHandler().getStackInSlot(0).func_190926_b());
        assertEquals(5, player.field_71071_by.func_70301_a(8).func_190916_E(), "back into the hotbar's last free slot");
    }

    @Test
    void resonatorLinksPortsWithinRange() {
        // Measured from the source at x 20020, z 10: the near port is 6 blocks along x, the next
        // port is 15 along z, and the charger is 30 along z. The converter sits on top of the near
        // port.
        TilePort source = place(ModBlocks.PORT, 20020, 64, 10);
        TilePort near = place(ModBlocks.PORT, 20026, 64, 10);
        TileCvEssentiaConverter converter = place(ModBlocks.CV_ESSENTIA_CONVERTER, 20026, 65, 10);
        place(ModBlocks.PORT, 20020, 64, 25);
        place(ModBlocks.ARCANE_WORKBENCH_WAND_CHARGER, 20020, 64, 40);
        ItemStack resonator = new ItemStack(ItemsTC.resonator);

        // A plain click with nothing saved still returns SUCCESS and only reports a message.
        assertEquals(EnumActionResult.SUCCESS, click(resonator, source.func_174877_v()));
        assertEquals("No source port selected.", lastMessage());
        player.func_70095_a(true);
        // A sneaking click on a block that is not a port is refused.
        click(resonator, new BlockPos(20020, 64, 40));
        assertEquals("Source must be a Port.", lastMessage());
        click(resonator, source.func_174877_v());
        assertEquals("Source port saved.", lastMessage());
        player.func_70095_a(false);

        // acceptCentivis returns how much it passed on.
        assertEquals(0, source.acceptCentivis(Aspect.AIR, 10, null), "an unlinked port passes nothing on");
        click(resonator, near.func_174877_v());
        assertEquals("Ports linked!", lastMessage());
        assertFalse(resonator.func_77942_o(), "the source is forgotten");
        // Once the ports are linked, all 10 air goes through the near port into the converter on
        // top of it.
        assertEquals(10, source.acceptCentivis(Aspect.AIR, 10, null));
        assertEquals(10, converter.getBufferedCentivis(Aspect.AIR));

        saveSource(resonator, source);
        click(resonator, new BlockPos(20020, 64, 25));
        // The port 15 blocks away is refused, yet the charger 30 blocks away links below. A failed
        // link also clears the saved source.
        assertEquals("Target too far away.", lastMessage());
        assertFalse(resonator.func_77942_o());

        saveSource(resonator, source);
        click(resonator, new BlockPos(20020, 64, 40));
        assertEquals("Port linked to charger!", lastMessage());
        TileBalancedCvGenerator generator = place(ModBlocks.BALANCED_CV_GENERATOR, 20020, 63, 10);
        click(new ItemStack(ModItems.SHARD_BALANCED), generator.func_174877_v());
        host.tick();
        // A generator under the source feeds it 12 air in one tick, and the converter reaches 10 +
        // 12 = 22.
        assertEquals(10 + 12, converter.getBufferedCentivis(Aspect.AIR), "what the charger does not take goes on to the port");

        saveSource(resonator, source);
        click(resonator, near.func_174877_v());
        assertEquals(10, source.acceptCentivis(Aspect.AIR, 10, null), "a port link clears the charger");
    }

    @Test
    void linkFailuresReportAndForget() {
        TilePort source = place(ModBlocks.PORT, 20040, 64, 10);
        TilePort target = place(ModBlocks.PORT, 20042, 64, 10);
        ItemStack resonator = new ItemStack(ItemsTC.resonator);
        resonator.func_77982_d(new NBTTagCompound());
        // An unrelated key is set first, to check that failure handling removes only the link
        // data.
        resonator.func_77978_p().func_74778_a("owner", "kept");

        World overworld = player.field_70170_p;
        WorldServer nether = host.server().func_71218_a(-1);
        BlockPos netherPort = new BlockPos(20040, 64, 10);
        nether.func_175656_a(netherPort, ModBlocks.PORT.func_176223_P());
        player.field_70170_p = nether;
        player.func_70095_a(true);
        player.func_184611_a(EnumHand.MAIN_HAND, resonator);
        // The interaction is run directly against the nether world because click always uses the
        // overworld. The player's world and the block are restored right after.
        player.field_71134_c.func_187251_a(player, nether, resonator, EnumHand.MAIN_HAND, netherPort, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        player.field_70170_p = overworld;
        nether.func_175698_g(netherPort);
        player.func_70095_a(false);
        click(resonator, target.func_174877_v());
        assertEquals("No source port selected.", lastMessage(), "a source in another dimension does not count");

        saveSource(resonator, source);
        // The saved source block is removed before linking, so the link fails even though the
        // source was saved in this world.
        world.func_175698_g(source.func_174877_v());
        click(resonator, target.func_174877_v());
        assertEquals("Invalid link target!", lastMessage());
        assertEquals("kept", resonator.func_77978_p().func_74779_i("owner"));
        assertFalse(resonator.func_77978_p().func_74764_b("tf_link_x"));
    }

    @Test
    void converterPushesTwoEssentiaATickIntoTheContainerBelow() {
        TilePort port = place(ModBlocks.PORT, 20050, 65, 20);
        TileCvEssentiaConverter converter = place(ModBlocks.CV_ESSENTIA_CONVERTER, 20051, 65, 20);

        // The port passes all 450 water to the converter beside it. containerContains reports
        // whole essentia only, so 450 reads as 4, with 100 centivis to each essentia.
        assertEquals(450, port.acceptCentivis(Aspect.WATER, 450, null));
        assertEquals(4, converter.containerContains(Aspect.WATER));
        host.tick();
        assertEquals(450, converter.getBufferedCentivis(Aspect.WATER), "nothing below takes essentia");

        // A second converter below stands in for a jar: it takes essentia as an aspect container.
        TileCvEssentiaConverter jar = place(ModBlocks.CV_ESSENTIA_CONVERTER, 20051, 64, 20);
        host.tick();
        // Each tick pushes 2 essentia, which is 200 centivis: 450 becomes 250 and the jar holds 2.
        assertEquals(250, converter.getBufferedCentivis(Aspect.WATER));
        assertEquals(2, jar.containerContains(Aspect.WATER));
        host.tick();
        host.tick();
        // The next tick takes 250 to 50 and the jar to 4. The tick after that moves nothing.
        assertEquals(50, converter.getBufferedCentivis(Aspect.WATER), "a remainder under one essentia stays");
        assertEquals(4, jar.containerContains(Aspect.WATER));
        // With 50 already held, a 5000 offer is capped so the primal reaches 2000: 2000 - 50 =
        // 1950.
        assertEquals(1950, converter.acceptCentivis(Aspect.WATER, 5000, null), "at most 2000 a primal");
    }

    @Test
    void balancedCrystalNeverGrowsAndDropsItsShards() {
        BlockPos pos = new BlockPos(20060, 64, 30);
        BlockCrystal crystal = (BlockCrystal) ModBlocks.BALANCED_CRYSTAL;
        IBlockState grown = crystal.func_176223_P().func_177226_a(BlockCrystal.SIZE, 2);
        world.func_175656_a(pos, grown);
        placed.add(pos);
        assertFalse(crystal.func_149653_t());
        // A random tick with a fixed seed must leave the size-2 state unchanged, and func_149653_t
        // must report false.
        crystal.func_180645_a(world, pos, grown, new Random(1));
        assertEquals(grown, world.func_180495_p(pos));

        world.func_175655_b(pos, true);
        List<ItemStack> drops = dropsAround(pos);
        // Breaking the crystal with drops spawns three shards, each as its own item entity.
        assertEquals(3, drops.size());
        for (ItemStack s : drops) assertSame(ModItems.SHARD_BALANCED, s.func_77973_b());
    }

    @Test
    void oldSavesSpreadTheirPendingTotalOverThePrimals() {
        TileBalancedCvGenerator generator = new TileBalancedCvGenerator();
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74768_a("PendingCv", 1000);
        generator.func_145839_a(tag);
        // A lone PendingCv of 1000 is split over the six primals and rounded up: 1000 / 6 is about
        // 166.67, so each primal holds 167 and the total becomes 1002.
        assertEquals(6 * 167, generator.getTotalPendingCv());

        TileBalancedCvGenerator loaded = new TileBalancedCvGenerator();
        // Writing and reading again keeps the per-primal form, so the total stays 1002 rather than
        // being split a second time.
        loaded.func_145839_a(generator.func_189515_b(new NBTTagCompound()));
        assertEquals(6 * 167, loaded.getTotalPendingCv(), "the saved buffer loads back");
    }
}
