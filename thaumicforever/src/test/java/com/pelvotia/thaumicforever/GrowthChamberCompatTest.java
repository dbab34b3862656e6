/*
 * Tests the glue around the Thaumic Additions growth chamber: its item-handler capability,
 * right-clicks by golem fake players, and placing a seal on its top face. Each test instance
 * places a fresh TileGrowthChamber at one position. Its private growthInventory is read by
 * reflection: slot 0 holds the input crystal block and slot 1 the essence output. Cleanup removes
 * the tile and any seal on its top face.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.zeith.thaumicadditions.tiles.TileGrowthChamber;
import thaumcraft.api.golems.seals.SealPos;
import thaumcraft.api.items.ItemsTC;
import thaumcraft.common.golems.seals.SealHandler;

class GrowthChamberCompatTest {
    /**
     * This is registered in a static block, once per class load, so the
     * thaumadditions:crystal_block id exists in the item registry before any test builds stacks of
     * it.
     */
    private static final Item CRYSTAL_BLOCK = new Item().setRegistryName("thaumadditions", "crystal_block");

    static {
        ForgeRegistries.ITEMS.register(CRYSTAL_BLOCK);
    }

    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final BlockPos pos = new BlockPos(80100, 64, 0);
    private final TileGrowthChamber chamber = new TileGrowthChamber();

    GrowthChamberCompatTest() {
        world.func_175690_a(pos, chamber);
    }

    @AfterEach
    void remove() {
        world.func_175713_t(pos);
        SealHandler.removeSealEntity(world, new SealPos(pos, EnumFacing.UP));
    }

    /**
     * Reflection exposes the raw slots that the handler and the right-click paths map onto, so the
     * asserts can check them directly.
     */
    private IInventory inventory() throws ReflectiveOperationException {
        java.lang.reflect.Field f = TileGrowthChamber.class.getDeclaredField("growthInventory");
        f.setAccessible(true);
        return (IInventory) f.get(chamber);
    }

    @Test
    void handlerTakesOneCrystalBlockAndGivesEssence() throws Exception {
        IItemHandler handler = chamber.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
        assertNotNull(handler);
        assertTrue(chamber.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, EnumFacing.UP));

        // Inserts go through handler slot 1, which feeds inventory slot 0 and rejects essence by
        // handing it back whole. Of five crystal blocks only one is taken, leaving four; once the
        // slot is full, all five come back.
        assertSame(ItemsTC.crystalEssence, handler.insertItem(1, new ItemStack(ItemsTC.crystalEssence, 3), false).func_77973_b());
        ItemStack rest = handler.insertItem(1, new ItemStack(CRYSTAL_BLOCK, 5), false);
        assertEquals(4, rest.func_190916_E());
        assertEquals(5, handler.insertItem(1, new ItemStack(CRYSTAL_BLOCK, 5), false).func_190916_E(), "the chamber holds one");
        assertEquals(1, inventory().func_70301_a(0).func_190916_E());

        inventory().func_70299_a(1, new ItemStack(ItemsTC.crystalEssence, 3));
        // Extraction goes through handler slot 0, which reads inventory slot 1. A simulated take
        // of 64 reports all 3, a real take of 2 leaves 1, and extracting through slot 1 yields an
        // empty stack.
        assertEquals(3, handler.extractItem(0, 64, true).func_190916_E());
        assertEquals(2, handler.extractItem(0, 2, false).func_190916_E());
        assertEquals(1, inventory().func_70301_a(1).func_190916_E());
        assertTrue(handler.extractItem(1, 64, false).func_190926_b());
    }

    @Test
    void golemFakePlayersInsertWhatTheyHoldOrTakeEssence() throws Exception {
        // The golem path depends on this profile name. The second fake player, named "quarry",
        // holds the same items and is ignored.
        FakePlayer golem = new FakePlayer(world, new GameProfile(UUID.randomUUID(), "[thaumcraft_golem]"));
        golem.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CRYSTAL_BLOCK, 2));
        // With two blocks in hand, one right-click on the top face moves exactly one into the
        // chamber.
        golem.field_71134_c.func_187251_a(golem, world, golem.func_184614_ca(), EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        assertEquals(1, golem.func_184614_ca().func_190916_E());
        assertEquals(1, inventory().func_70301_a(0).func_190916_E());

        inventory().func_70299_a(1, new ItemStack(ItemsTC.crystalEssence, 3));
        golem.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // A right-click with an empty hand takes all 3 essence from the output into the hand.
        golem.field_71134_c.func_187251_a(golem, world, ItemStack.field_190927_a, EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        assertEquals(3, golem.func_184614_ca().func_190916_E());
        assertTrue(inventory().func_70301_a(1).func_190926_b());

        FakePlayer other = new FakePlayer(world, new GameProfile(UUID.randomUUID(), "quarry"));
        other.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(CRYSTAL_BLOCK, 2));
        // Slot 0 is emptied first, so any insert by the other player would show up.
        inventory().func_70299_a(0, ItemStack.field_190927_a);
        other.field_71134_c.func_187251_a(other, world, other.func_184614_ca(), EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
        assertTrue(inventory().func_70301_a(0).func_190926_b(), "only golems are served");
    }

    @Test
    void aPlayerPlacesASealOnTheChamber() {
        EntityPlayerMP player = host.serverPlayer();
        // The seal stack's metadata is one more than the seal's position in the registered list. A
        // successful placement uses one of the two seals.
        int index = Arrays.asList(SealHandler.getRegisteredSeals()).indexOf("thaumicforever:programmable");
        ItemStack seals = new ItemStack(ItemsTC.seals, 2, index + 1);
        player.func_184611_a(EnumHand.MAIN_HAND, seals);
        try {
            EnumActionResult result = player.field_71134_c.func_187251_a(player, world, seals, EnumHand.MAIN_HAND, pos, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
            assertEquals(EnumActionResult.SUCCESS, result);
            assertNotNull(SealHandler.getSealEntity(world, new SealPos(pos, EnumFacing.UP)));
            assertEquals(1, seals.func_190916_E());
        } finally {
            player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        }
    }
}
