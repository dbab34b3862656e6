/*
 * Checks the periodic hand-out of VOID_TELEPORT_ITEM into trapped chests. Checks happen when world
 * time reaches a multiple of 2000, and each check puts one item into the first loaded trapped
 * chest with room. Plain chests get nothing, and a full chest is passed over for the next one. The
 * last test uses a handed-out item, follows the player into dimension 1, and then moves the player
 * back.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VoidChestSpawnerTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final BlockPos first = new BlockPos(100, 64, 100);
    /**
     * Two chest positions two blocks apart, so their chests do not join into a double chest.
     */
    private final BlockPos second = new BlockPos(102, 64, 100);

    @AfterEach
    void removeChests() {
        world.func_175698_g(first);
        world.func_175698_g(second);
    }

    /**
     * Sets the block's default state and returns the chest tile the world made for it.
     */
    private TileEntityChest chest(BlockPos pos, net.minecraft.block.Block block) {
        world.func_175656_a(pos, block.func_176223_P());
        return (TileEntityChest) world.func_175625_s(pos);
    }

    /**
     * Jumps to one tick before the next multiple of 2000 and ticks once. For example, time 4500
     * becomes 4500 - 500 + 1999 = 5999, and the tick reaches 6000, where a check runs.
     */
    private void runToNextCheck() {
        long t = world.func_72820_D();
        world.func_72877_b(t - t % 2000 + 1999);
        host.tick();
        assertEquals(0, world.func_72820_D() % 2000);
    }

    /**
     * Sums stack sizes over every slot and fails at once if any non-empty slot holds something
     * other than the void item.
     */
    private static int count(TileEntityChest chest) {
        int n = 0;
        for (int i = 0; i < chest.func_70302_i_(); i++) {
            ItemStack s = chest.func_70301_a(i);
            if (!s.func_190926_b()) {
                assertSame(ModItems.VOID_TELEPORT_ITEM, s.func_77973_b());
                n += s.func_190916_E();
            }
        }
        return n;
    }

    @Test
    void oneItemGoesIntoOneTrappedChestPerCheck() {
        TileEntityChest firstChest = chest(first, Blocks.TRAPPED_CHEST);
        TileEntityChest secondChest = chest(second, Blocks.TRAPPED_CHEST);

        runToNextCheck();

        assertEquals(1, count(firstChest), "the first loaded trapped chest with an empty rolled slot takes it");
        assertEquals(0, count(secondChest));
    }

    @Test
    void plainChestGetsNothing() {
        TileEntityChest plain = chest(first, Blocks.CHEST);
        runToNextCheck();
        runToNextCheck();
        assertEquals(0, count(plain));
    }

    @Test
    void fullTrappedChestIsSkippedForTheNext() {
        TileEntityChest full = chest(first, Blocks.TRAPPED_CHEST);
        // Fills all 27 slots, so this chest has no room for the next item.
        for (int i = 0; i < full.func_70302_i_(); i++) full.func_70299_a(i, new ItemStack(ModItems.VOID_TELEPORT_ITEM));
        TileEntityChest empty = chest(second, Blocks.TRAPPED_CHEST);

        runToNextCheck();

        assertEquals(27, count(full));
        assertEquals(1, count(empty));
    }

    @Test
    void theHandedOutItemSendsItsUserToTheEndsSpawnPoint() {
        TileEntityChest chest = chest(first, Blocks.TRAPPED_CHEST);
        runToNextCheck();
        ItemStack item = ItemStack.field_190927_a;
        // Takes the first non-empty stack out of the chest; the loop stops as soon as item is no
        // longer empty.
        for (int i = 0; i < chest.func_70302_i_() && item.func_190926_b(); i++) item = chest.func_70304_b(i);
        EntityPlayerMP player = host.serverPlayer();
        player.func_184611_a(EnumHand.MAIN_HAND, item);
        // Moves the player away from the spot it would land on, so matching the End's spawn
        // coordinates proves the teleport.
        player.func_70107_b(500.5D, 70, 500.5D);
        try {
            assertEquals(EnumActionResult.SUCCESS, item.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND).func_188397_a());
            WorldServer end = host.server().func_71218_a(1);
            // The player must be in dimension 1's world and appear only in that world's player
            // list.
            assertSame(end, player.field_70170_p);
            assertTrue(end.field_73010_i.contains(player) && !world.field_73010_i.contains(player));
            BlockPos spawn = end.func_175694_M();
            assertArrayEquals(new double[] {spawn.func_177958_n(), spawn.func_177956_o(), spawn.func_177952_p()},
                    new double[] {player.field_70165_t, player.field_70163_u, player.field_70161_v});
            assertEquals(1, host.clientWorld().field_73011_w.getDimension(), "the client follows");
        } finally {
            // Runs even when an assertion fails, returning the player to dimension 0 and clearing
            // the hand so other tests find it as before.
            host.server().func_184103_al().transferPlayerToDimension(player, 0, new Teleporter(world));
            player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        }
    }
}
