/*
 * Drives the programmable seal through a live server world and checks its behaviour. The
 * constructor places a storage block holding a chest at a fixed position, registers the seal on it
 * facing up, and gives the program an arrow filter in slot 0. The node helper builds a program by
 * pressing edit buttons, cycle advances to each run, and the counting helpers read the chest, the
 * items dropped above it and the seal's provisioning requests. The after-each step removes every
 * seal, block, item and screen the tests create and puts the player back, because the host and
 * world carry over between tests.
 */
package com.pelvotia.thaumicforever.seal;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.seal.SealProgrammable.NodeType;
import com.pelvotia.thaumicforever.seal.SealProgrammable.ProgramNode;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.Thaumcraft;
import thaumcraft.api.golems.GolemHelper;
import thaumcraft.api.golems.ProvisionRequest;
import thaumcraft.api.golems.seals.ISealEntity;
import thaumcraft.api.golems.seals.SealPos;
import thaumcraft.api.golems.tasks.Task;
import thaumcraft.common.golems.seals.SealHandler;

class SealProgrammableTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    /**
     * The player's starting coordinates are saved so remove() can return the player after a test
     * moves them.
     */
    private final double x0 = player.field_70165_t, y0 = player.field_70163_u, z0 = player.field_70161_v;
    private final BlockPos pos = new BlockPos(51500, 64, 500);
    private final SealPos sp = new SealPos(pos, EnumFacing.UP);
    /**
     * The cast in the constructor requires that the block placed at pos yields a TileEntityChest;
     * otherwise construction fails before any test runs.
     */
    private final TileEntityChest chest;
    private final ISealEntity seal;
    private final SealProgrammable program;

    SealProgrammableTest() {
        world.func_175656_a(pos, Blocks.field_150486_ae.func_176223_P());
        chest = (TileEntityChest) world.func_175625_s(pos);
        // addSealEntity must report success; on failure the lookup on the next line would not
        // return this seal.
        assertTrue(SealHandler.addSealEntity(world, pos, EnumFacing.UP, SealHandler.getSeal("thaumicforever:programmable"), player));
        seal = SealHandler.getSealEntity(world, sp);
        program = (SealProgrammable) seal.getSeal();
        ((SealProgrammable) seal.getSeal()).setFilterSlot(0, new ItemStack(Items.field_151032_g));
    }

    @AfterEach
    void remove() {
        // The north-facing seal exists only after the save-and-load test adds it, so this removal
        // does nothing for the other tests.
        SealHandler.removeSealEntity(world, sp);
        SealHandler.removeSealEntity(world, new SealPos(pos, EnumFacing.NORTH));
        world.func_175698_g(pos);
        world.func_175698_g(pos.func_177974_f());
        // Clears every dropped item within three blocks of pos, so that dropped() in the next test
        // starts at zero.
        for (EntityItem e : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(3.0D))) e.func_70106_y();
        player.func_71053_j();
        host.client().func_147108_a(null);
        player.func_70012_b(x0, y0, z0, 0.0F, 0.0F);
        host.tick();
    }

    /**
     * Builds node i by pressing its buttons: operation 0 cycles the type, 4 raises the amount, 6
     * and 8 step the true and false targets. Each loop stops only when the wanted value is
     * reached, so an unreachable value never ends. The amount is only raised, so a node already
     * above the wanted amount stays there.
     */
    private void node(int i, NodeType type, int amount, int onTrue, int onFalse) {
        while (program.getNode(i).getType() != type) program.applyButton(i, 0);
        while (program.getNode(i).getAmount() < amount) program.applyButton(i, 4);
        while (program.getNode(i).getNextTrue() != onTrue) program.applyButton(i, 6);
        while (program.getNode(i).getNextFalse() != onFalse) program.applyButton(i, 8);
    }

    /** Ticks up to and through the next program run. */
    private void cycle() {
        // The do-while always ticks at least once. Calling cycle twice therefore gives two
        // separate runs even when the world time is already a multiple of 20.
        do host.tick(); while (world.func_82737_E() % 20 != 0);
    }

    private int arrowsInChest() {
        int n = 0;
        for (int i = 0; i < chest.func_70302_i_(); i++) if (chest.func_70301_a(i).func_77973_b() == Items.field_151032_g) n += chest.func_70301_a(i).func_190916_E();
        return n;
    }

    private int dropped() {
        // Ejected items are counted in the one-block box just above pos, summing the stack sizes
        // of the item entities there.
        return world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos.func_177984_a())).stream().mapToInt(e -> e.func_92059_d().func_190916_E()).sum();
    }

    private List<ProvisionRequest> requests() {
        // Requests are read under key 0 and kept only when their seal is this exact instance, so
        // requests from the north-facing seal are left out.
        return GolemHelper.provisionRequests.getOrDefault(0, new java.util.ArrayList<>()).stream()
                .filter(r -> r.getSeal() == seal).collect(Collectors.toList());
    }

    @Test
    void theProgramEjectsWhileStockedThenRequestsTheShortfallOnce() {
        chest.func_70299_a(0, new ItemStack(Items.field_151032_g, 16));
        // With 16 arrows the count test passes on the first two runs. Each run ejects 4, going
        // from 16 to 12 to 8. At 8 the test fails and node 2 asks for 20.
        node(0, NodeType.IF_ITEM_COUNT, 10, 1, 2);
        node(1, NodeType.EJECT_ITEM, 4, SealProgrammable.END_NODE, SealProgrammable.END_NODE);
        node(2, NodeType.REQUEST_ITEM, 20, SealProgrammable.END_NODE, SealProgrammable.END_NODE);
        cycle();
        cycle();
        assertEquals(8, arrowsInChest());
        assertEquals(8, dropped());
        assertTrue(requests().isEmpty());

        cycle();
        cycle();
        // The shortfall is 20 minus the 8 stored, which gives 12. The fourth run adds no request
        // because the first is still pending.
        assertEquals(1, requests().size(), "no second request while the first is pending");
        assertEquals(12, requests().get(0).getStack().func_190916_E());
        assertEquals(8, arrowsInChest());
    }

    @Test
    void aLoopStopsAfterTwelveStepsAndRedstoneChoosesTheBranch() {
        chest.func_70299_a(0, new ItemStack(Items.field_151032_g, 20));
        // Unpowered, node 0 goes straight to the end. Powered, the loop between nodes 1 and 2 is
        // cut off at 12 steps: the test, then eject and noop alternating over the 11 steps left.
        // That is 6 ejects at one arrow each.
        node(0, NodeType.IF_REDSTONE, 1, 1, SealProgrammable.END_NODE);
        node(1, NodeType.EJECT_ITEM, 1, 2, 2);
        node(2, NodeType.NOOP, 1, 1, SealProgrammable.END_NODE);
        cycle();
        assertEquals(20, arrowsInChest(), "unpowered: straight to the end");
        world.func_175656_a(pos.func_177974_f(), Blocks.field_150451_bX.func_176223_P());
        cycle();
        assertEquals(6, dropped(), "12 steps: the test, then eject and noop in turn");
    }

    @Test
    void requestsFollowPendingTasksStackSizeAndRoom() {
        node(0, NodeType.REQUEST_ITEM, 3, SealProgrammable.END_NODE, 1);
        node(1, NodeType.EJECT_ITEM, 64, SealProgrammable.END_NODE, SealProgrammable.END_NODE);
        cycle();
        ProvisionRequest first = requests().get(0);
        Task task = new Task();
        // A linked task that is not complete keeps the request pending. Completing it in the next
        // step, or marking a request invalid, lets the next run add a new one.
        first.setLinkedTask(task);
        cycle();
        assertEquals(1, requests().size(), "a running task keeps the request pending");
        task.setCompletion(true);
        cycle();
        assertEquals(2, requests().size());
        requests().get(1).setInvalid(true);
        cycle();
        assertEquals(3, requests().size());

        program.setFilterSlot(0, new ItemStack(ModItems.ELEMENTAL_BOW));
        GolemHelper.provisionRequests.get(0).clear();
        cycle();
        // The amount asked for was 3, but the request is capped at 1 for the bow filter.
        assertEquals(1, requests().get(0).getStack().func_190916_E(), "at most one stack");

        GolemHelper.provisionRequests.get(0).clear();
        program.setFilterSlot(1, new ItemStack(ModItems.VOID_TELEPORT_ITEM));
        program.applyButton(1, 2);
        // Every chest slot is filled with full stacks. The request finds no room, so node 0 takes
        // its false target and node 1 ejects the 64 items.
        for (int i = 0; i < chest.func_70302_i_(); i++) chest.func_70299_a(i, new ItemStack(ModItems.VOID_TELEPORT_ITEM, 64));
        cycle();
        assertTrue(requests().isEmpty(), "no room, no request");
        assertEquals(64, dropped(), "a full chest follows the false target");
    }

    @Test
    void theProgramSurvivesSaveAndLoadAndRemovalDropsOnlyItsRequests() {
        node(3, NodeType.EJECT_ITEM, 40, 0, 5);
        program.applyButton(3, 1);
        NBTTagCompound tag = new NBTTagCompound();
        program.writeCustomNBT(tag);
        SealProgrammable loaded = new SealProgrammable();
        loaded.readCustomNBT(tag);
        ProgramNode n = loaded.getNode(3);
        assertEquals(NodeType.EJECT_ITEM, n.getType());
        // Operation 1 on node 3 leaves the node reporting filter slot 8 after the round trip.
        assertEquals(8, n.getFilterSlot());
        assertEquals(40, n.getAmount());
        assertEquals(0, n.getNextTrue());
        assertEquals(5, n.getNextFalse());
        assertSame(Items.field_151032_g, loaded.getFilterSlot(0).func_77973_b());

        NBTTagCompound bad = tag.func_74737_b();
        NBTTagCompound stored = bad.func_150295_c("programNodes", 10).func_150305_b(3);
        // Out-of-range stored values are corrected on load: type 9 reads as NOOP, amount 99 is
        // clamped to 64, and a true target of -3 becomes 0.
        stored.func_74768_a("type", 9);
        stored.func_74768_a("amount", 99);
        stored.func_74768_a("true", -3);
        loaded.readCustomNBT(bad);
        assertEquals(NodeType.NOOP, loaded.getNode(3).getType());
        assertEquals(64, loaded.getNode(3).getAmount());
        assertEquals(0, loaded.getNode(3).getNextTrue());

        // The north-facing seal shares the same program object. This shows that removing the
        // up-facing seal drops only the requests tied to that seal entity.
        SealHandler.addSealEntity(world, pos, EnumFacing.NORTH, program, player);
        ISealEntity other = SealHandler.getSealEntity(world, new SealPos(pos, EnumFacing.NORTH));
        GolemHelper.requestProvisioning(world, seal, new ItemStack(Items.field_151032_g));
        GolemHelper.requestProvisioning(world, other, new ItemStack(Items.field_151032_g));
        SealHandler.removeSealEntity(world, sp);
        assertTrue(requests().isEmpty());
        // removeIf both proves that the other seal's request survived and clears it before
        // remove() runs.
        assertTrue(GolemHelper.provisionRequests.get(0).removeIf(r -> r.getSeal() == other));
    }

    @Test
    void aClickInTheScreenEditsTheSealOnBothSides() {
        player.func_70012_b(51502.5D, 64.0D, 500.5D, 0.0F, 0.0F);
        player.openGui(Thaumcraft.instance, Thaumcraft.GUI_SEAL + EnumFacing.UP.ordinal(), world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        assertTrue(player.field_71070_bA instanceof ContainerSealProgram);
        GuiSealProgram gui = (GuiSealProgram) host.client().field_71462_r;
        // The screen is 480 by 232 pixels, centred. Node rows start 32 pixels below its top and
        // are 20 pixels apart, so row 2 starts at top + 72.
        int left = (gui.field_146294_l - 480) / 2, top = (gui.field_146295_m - 232) / 2;
        SealProgrammable shown = (SealProgrammable) SealHandler.getSealEntity(host.clientWorld(), sp).getSeal();

        // One click on the type button of row 2 changes the node's type to IF_REDSTONE on the
        // server, and the client copy of the seal shows the same change.
        assertDoesNotThrow(() -> gui.func_73864_a(left + 200, top + 32 + 2 * 20 + 5, 0));
        assertEquals(NodeType.IF_REDSTONE, program.getNode(2).getType());
        assertEquals(NodeType.IF_REDSTONE, shown.getNode(2).getType(), "the client's copy is synced");
        assertDoesNotThrow(() -> gui.func_73864_a(left + 390, top + 32 + 3 * 20 + 17, 0));
        assertEquals(5, shown.getNode(3).getNextTrue(), "row 3, operation 6: true target 4 to 5");

        // Button ids are checked as node times 16 plus operation. An id of 96 names node 6 and an
        // id of 9 names operation 9, and both are refused.
        assertFalse(player.field_71070_bA.func_75140_a(player, 6 * 16), "no node 6");
        assertFalse(player.field_71070_bA.func_75140_a(player, 9), "no operation 9");

        player.func_70012_b(51508.0D, 64.5D, 500.5D, 0.0F, 0.0F);
        host.tick();
        // Seen from the seal's block centre at x 51500.5, x 51508 is 7.5 blocks away and keeps the
        // container open. At x 51509 the distance is 8.5 blocks, which closes it on the next tick.
        assertNotNull(player.field_71070_bA, "7.5 blocks from the seal is in range");
        player.func_70012_b(51509.0D, 64.5D, 500.5D, 0.0F, 0.0F);
        host.tick();
        assertNull(player.field_71070_bA);
        assertNull(host.client().field_71462_r);
        // The old screen object still accepts the click, but with the container closed the node
        // keeps IF_REDSTONE.
        assertDoesNotThrow(() -> gui.func_73864_a(left + 200, top + 32 + 2 * 20 + 5, 0));
        assertEquals(NodeType.IF_REDSTONE, program.getNode(2).getType(), "a closed screen edits nothing");
    }
}
