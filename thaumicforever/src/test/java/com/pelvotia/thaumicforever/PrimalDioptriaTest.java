/*
 * Drives the primal dioptria block through a server player. Clicking it with a crystal chooses
 * which aura it shows, and every twenty ticks its tile samples a 13 by 13 grid of chunks around
 * it. Tests put primal vis into PrimalAuraChunk arrays and Thaumcraft vis and flux into
 * AuraHandler chunks, tick the host, and read the tile or the comparator output. After each test,
 * restore() puts back the inventory copied at construction and removes the block, nearby dropped
 * items, creative mode and the aura around the block.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.aura.PrimalAuraChunk;
import com.pelvotia.thaumicforever.aura.PrimalAuraHandler;
import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.tile.TilePrimalDioptria;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.common.blocks.IBlockEnabled;
import thaumcraft.common.world.aura.AuraHandler;

class PrimalDioptriaTest {
    /**
     * Chunk coordinates of pos: 21000 >> 4 is 1312 and 1000 >> 4 is 62.
     */
    private static final int CX = 21000 >> 4, CZ = 1000 >> 4;
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    private final BlockPos pos = new BlockPos(21000, 64, 1000);
    /**
     * A copy taken when the test instance is built; restore() writes it back slot by slot.
     */
    private final List<ItemStack> inventory = new ArrayList<>(player.field_71071_by.field_70462_a);

    @AfterEach
    void restore() {
        world.func_175698_g(pos);
        for (EntityItem item : world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(3))) item.func_70106_y();
        for (int i = 0; i < inventory.size(); i++) player.field_71071_by.field_70462_a.set(i, inventory.get(i));
        player.field_71075_bZ.field_75098_d = false;
        // Clears chunks CX-6 to CX+6 on both axes, the 13 by 13 area the grid covers, so aura set
        // by one test cannot show up in the next.
        for (int x = CX - 6; x <= CX + 6; x++) {
            for (int z = CZ - 6; z <= CZ + 6; z++) {
                Arrays.fill(primal(x, z).vis, 0F);
                AuraHandler.getAuraChunk(0, x, z).setVis(0F);
                AuraHandler.getAuraChunk(0, x, z).setFlux(0F);
            }
        }
        host.tick();
    }

    private PrimalAuraChunk primal(int cx, int cz) {
        return PrimalAuraHandler.PrimalAuraWorldData.get(world).getChunk(world, cx, cz);
    }

    private TilePrimalDioptria place() {
        world.func_175656_a(pos, ModBlocks.PRIMAL_DIOPTRIA.func_176223_P());
        return (TilePrimalDioptria) world.func_175625_s(pos);
    }

    private void click(ItemStack held) {
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        // Uses the held stack on the top face of pos. The same stack object is passed in, so tests
        // can read its count afterwards.
        player.field_71134_c.func_187251_a(player, world, held, EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
    }

    private static ItemStack crystal(Block block, int count) {
        return new ItemStack(block, count);
    }

    private int count(Block block) {
        int n = 0;
        // Adds up stack sizes across the main inventory for the block's item.
        for (ItemStack s : player.field_71071_by.field_70462_a) if (s.func_77973_b() == crystal(block, 1).func_77973_b()) n += s.func_190916_E();
        return n;
    }

    private void setEnabled(boolean enabled) {
        // Writes the current state back with only ENABLED changed.
        world.func_175656_a(pos, world.func_180495_p(pos).func_177226_a(IBlockEnabled.ENABLED, enabled));
    }

    @Test
    void crystalsSelectWhatTheDioptriaShows() {
        TilePrimalDioptria tile = place();
        ItemStack fire = crystal(BlocksTC.crystalFire, 2);
        click(fire);
        // Fire selects primal 0 and water selects 3; each selection takes one crystal from the
        // held stack.
        assertEquals(0, tile.getSelectedPrimal());
        assertEquals(1, fire.func_190916_E());

        // Empties slot 0 so the count below sees only the fire crystal handed back by the next
        // click.
        player.field_71071_by.field_70462_a.set(0, ItemStack.field_190927_a);
        ItemStack water = crystal(BlocksTC.crystalWater, 2);
        click(water);
        assertEquals(3, tile.getSelectedPrimal());
        assertEquals(1, water.func_190916_E());
        assertEquals(1, count(BlocksTC.crystalFire), "the previous crystal comes back");
        click(water);
        assertEquals(1, water.func_190916_E(), "the same crystal again changes nothing");

        // In creative mode the crystal is not taken.
        player.field_71075_bZ.field_75098_d = true;
        ItemStack taint = crystal(BlocksTC.crystalTaint, 1);
        click(taint);
        assertEquals(TilePrimalDioptria.FLUX_CRYSTAL, tile.getSelectedPrimal());
        assertEquals(1, taint.func_190916_E(), "creative keeps the crystal");
        player.field_71075_bZ.field_75098_d = false;

        // Fills all 36 main slots with full shard stacks, so the replaced taint crystal cannot fit
        // and is dropped near the block.
        for (int i = 0; i < 36; i++) player.field_71071_by.field_70462_a.set(i, new ItemStack(ModItems.SHARD_BALANCED, 64));
        ItemStack balanced = crystal(ModBlocks.BALANCED_CRYSTAL, 1);
        click(balanced);
        assertEquals(TilePrimalDioptria.BALANCED_CRYSTAL, tile.getSelectedPrimal());
        assertTrue(balanced.func_190926_b());
        List<EntityItem> dropped = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2));
        assertEquals(1, dropped.size(), "a full inventory gets the old crystal dropped");
        assertSame(crystal(BlocksTC.crystalTaint, 1).func_77973_b(), dropped.get(0).func_92059_d().func_77973_b());
        dropped.get(0).func_70106_y();

        // An empty-handed click on a disabled block switches to the total view and enables the
        // block again. A balanced shard then leaves that view.
        setEnabled(false);
        click(ItemStack.field_190927_a);
        assertTrue(tile.isShowingTotalPrimal());
        assertTrue(world.func_180495_p(pos).func_177229_b(IBlockEnabled.ENABLED), "a plain click enables the block");
        click(new ItemStack(ModItems.SHARD_BALANCED));
        assertFalse(tile.isShowingTotalPrimal());

        // Breaking the block drops the crystal it holds, the balanced one selected earlier.
        world.func_175698_g(pos);
        dropped = world.func_72872_a(EntityItem.class, new AxisAlignedBB(pos).func_186662_g(2));
        assertEquals(1, dropped.size());
        assertSame(crystal(ModBlocks.BALANCED_CRYSTAL, 1).func_77973_b(), dropped.get(0).func_92059_d().func_77973_b());
    }

    @Test
    void everyTwentyTicksTheGridSamplesTheSelectedAura() {
        TilePrimalDioptria tile = place();
        // The centre chunk gets fire 90, water 180, Thaumcraft vis 250 and flux 500. The corner
        // chunk (CX-6, CZ-6) gets fire 400.
        primal(CX, CZ).vis[0] = 90F;
        primal(CX, CZ).vis[3] = 180F;
        primal(CX - 6, CZ - 6).vis[0] = 400F;
        AuraHandler.getAuraChunk(0, CX, CZ).setVis(250F);
        AuraHandler.getAuraChunk(0, CX, CZ).setFlux(500F);

        click(crystal(BlocksTC.crystalFire, 1));
        // Sampling happens on the twentieth tick, so after 19 ticks the centre still reads 0.
        host.tick(19);
        assertEquals(0, tile.getCenterAmount());
        host.tick();
        // Centre fire 90 shows as 32. The corner's 400 is capped at 64 in grid_amt[0], the corner
        // cell, and the comparator then reads 8.
        assertEquals(32, tile.getCenterAmount());
        assertEquals(64, tile.grid_amt[0], "amounts above the display maximum are capped");
        assertEquals(8, ModBlocks.PRIMAL_DIOPTRIA.func_180641_l(world.func_180495_p(pos), world, pos));

        click(crystal(ModBlocks.BALANCED_CRYSTAL, 1));
        host.tick(20);
        // primal_grid holds 169 cells per primal. Cell 84 is the centre (6 * 13 + 6), and 3 * 169
        // + 84 is the centre cell of water, whose 180 shows as 64.
        assertEquals(32, tile.primal_grid[84]);
        assertEquals(64, tile.primal_grid[3 * 169 + 84]);
        assertEquals(64, tile.getCenterAmount(), "the summary shows the fullest primal");

        click(ItemStack.field_190927_a);
        host.tick(20);
        // Thaumcraft vis 250 in the centre chunk shows as 32.
        assertEquals(32, tile.getCenterAmount(), "the total view shows Thaumcraft vis");

        click(crystal(BlocksTC.crystalTaint, 1));
        setEnabled(false);
        host.tick(20);
        // Flux 500 is still sampled after the block is disabled and reads 64.
        assertEquals(64, tile.getCenterAmount(), "flux shows even while disabled");

        click(crystal(BlocksTC.crystalFire, 1));
        setEnabled(false);
        host.tick(20);
        // With fire selected on a disabled block, both the centre and the comparator read 0.
        assertEquals(0, tile.getCenterAmount(), "a disabled block shows no primal aura");
        assertEquals(0, ModBlocks.PRIMAL_DIOPTRIA.func_180641_l(world.func_180495_p(pos), world, pos));

        TilePrimalDioptria client = new TilePrimalDioptria();
        setEnabled(true);
        host.tick(20);
        // A fresh tile given the server tile's update packet must show the same centre amount and
        // the fire selection.
        client.onDataPacket(null, tile.func_189518_D_());
        assertEquals(32, client.getCenterAmount());
        assertEquals(0, client.getSelectedPrimal());
    }
}
