/*
 * Tests flight granted by the potion and by the flight stone, and flight taken away by the
 * anti-flight stone. Each test starts the server player at 80000.5, 64, 4.5, four blocks from the
 * stone position, while z 40.5 is used as "outside every field". restore clears the stone, effect,
 * abilities, both flight tags and position because they persist on the shared player. The tags
 * "thaumicforever_flight_owned" and "thaumicforever_flightstone_source" mark flight granted by the
 * potion or a stone.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.potion.PotionFlight;
import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.tile.TileEntityAntiFlightStone;
import com.pelvotia.thaumicforever.tile.TileEntityFlightStone;
import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlightTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    private final BlockPos stone = new BlockPos(80000, 64, 0);
    private BlockPos start;

    @BeforeEach
    void standNearTheStones() {
        start = player.func_180425_c();
        // Four blocks from the stone, which the tests treat as inside its field.
        player.func_70107_b(80000.5D, 64, 4.5D);
    }

    @AfterEach
    void restore() {
        world.func_175698_g(stone);
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.func_184589_d(PotionFlight.INSTANCE);
        PlayerCapabilities c = player.field_71075_bZ;
        c.field_75098_d = false;
        c.field_75101_c = false;
        c.field_75100_b = false;
        PotionFlight.clearFlightTags(player);
        player.getEntityData().func_82580_o("thaumicforever_flightstone_source");
        player.func_70107_b(start.func_177958_n() + 0.5D, start.func_177956_o(), start.func_177952_p() + 0.5D);
    }

    /** The player places the stone's item block with a right click. */
    private void placeStone(Block block) {
        ItemStack held = new ItemStack(block);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        // Placement must report SUCCESS, so the stone and its tile entity come from normal item
        // use.
        assertEquals(EnumActionResult.SUCCESS, player.field_71134_c.func_187251_a(player, world, held, EnumHand.MAIN_HAND, stone, EnumFacing.UP, 0.5F, 1.0F, 0.5F));
    }

    @Test
    void potionGrantsFlightThatLingersThirtyTicksWithoutFallDamage() {
        // The potion must be registered under its own registry name.
        assertSame(PotionFlight.INSTANCE, ForgeRegistries.POTIONS.getValue(PotionFlight.INSTANCE.getRegistryName()));
        player.func_70690_d(new PotionEffect(PotionFlight.INSTANCE, 10, 0));
        host.tick();
        assertTrue(player.field_71075_bZ.field_75101_c);
        // Ability changes must reach the client player as well as the server player.
        assertTrue(host.clientPlayer().field_71075_bZ.field_75101_c, "the abilities reach the client");
        assertTrue(player.getEntityData().func_74767_n("thaumicforever_flight_owned"));

        // After 1 + 10 ticks the 10-tick effect has ended. The fall distance of 5 set here must
        // then be cleared during the linger.
        host.tick(10);
        assertFalse(player.func_70644_a(PotionFlight.INSTANCE));
        player.field_70143_R = 5.0F;
        host.tick(28);
        // Still flying 28 ticks after the effect ended, and the fall distance is back to 0, so
        // landing during the linger does no damage.
        assertTrue(player.field_71075_bZ.field_75101_c, "flight lingers 30 ticks after the effect");
        assertEquals(0.0F, player.field_70143_R);
        host.tick();
        // One more tick ends the linger: flight is removed on both sides and the owned tag is
        // gone.
        assertFalse(player.field_71075_bZ.field_75101_c);
        assertFalse(host.clientPlayer().field_71075_bZ.field_75101_c);
        assertFalse(player.getEntityData().func_74764_b("thaumicforever_flight_owned"));
    }

    @Test
    void creativePlayersKeepTheirFlight() {
        // A creative player who can already fly keeps flying after the effect ends, and no owned
        // tag is written.
        player.field_71075_bZ.field_75098_d = true;
        player.field_71075_bZ.field_75101_c = true;
        player.func_70690_d(new PotionEffect(PotionFlight.INSTANCE, 5, 0));
        host.tick(40);
        assertTrue(player.field_71075_bZ.field_75101_c);
        assertFalse(player.getEntityData().func_74764_b("thaumicforever_flight_owned"));
    }

    @Test
    void antiFlightFieldTakesFlightAway() {
        placeStone(ModBlocks.ANTI_FLIGHT_STONE);
        assertTrue(world.func_175625_s(stone) instanceof TileEntityAntiFlightStone);
        player.field_71075_bZ.field_75101_c = true;
        // The anti-flight field clears both ability flags on the next tick.
        player.field_71075_bZ.field_75100_b = true;
        host.tick();
        assertFalse(player.field_71075_bZ.field_75101_c);
        assertFalse(player.field_71075_bZ.field_75100_b);

        // The potion runs for 100 ticks, so anything it grants here would still be active three
        // ticks later.
        player.func_70690_d(new PotionEffect(PotionFlight.INSTANCE, 100, 0));
        host.tick(3);
        assertFalse(player.field_71075_bZ.field_75101_c, "the potion grants nothing inside the field");

        // Moving 40 blocks out leaves the field, and the still-running potion grants flight again
        // within one tick.
        player.func_70107_b(80000.5D, 64, 40.5D);
        host.tick();
        assertTrue(player.field_71075_bZ.field_75101_c);
    }

    @Test
    void flightFieldFlightEndsOutsideEveryFieldUnlessThePotionHoldsIt() {
        placeStone(ModBlocks.FLIGHT_STONE);
        assertTrue(world.func_175625_s(stone) instanceof TileEntityFlightStone);
        host.tick();
        assertTrue(player.field_71075_bZ.field_75101_c);
        assertTrue(player.getEntityData().func_74767_n("thaumicforever_flightstone_source"));

        // Outside every field, flight from the stone ends and its source tag is removed.
        player.func_70107_b(80000.5D, 64, 40.5D);
        host.tick();
        assertFalse(player.field_71075_bZ.field_75101_c);
        assertFalse(player.getEntityData().func_74764_b("thaumicforever_flightstone_source"));

        // Back inside the field first, so the flight held when the potion starts comes from the
        // stone.
        player.func_70107_b(80000.5D, 64, 4.5D);
        host.tick();
        player.func_70690_d(new PotionEffect(PotionFlight.INSTANCE, 100, 0));
        player.func_70107_b(80000.5D, 64, 40.5D);
        host.tick(5);
        assertTrue(player.field_71075_bZ.field_75101_c, "the potion keeps the flight outside the field");
    }

    @Test
    void potionEndingInsideAFlightFieldKeepsThePlayerFlying() {
        placeStone(ModBlocks.FLIGHT_STONE);
        player.func_70690_d(new PotionEffect(PotionFlight.INSTANCE, 10, 0));
        host.tick();
        player.field_71075_bZ.field_75100_b = true;
        // 1 + 60 ticks is past the 10-tick effect and its 30-tick linger. The field keeps the
        // player able to fly and flying, while the potion's owned tag is cleared.
        host.tick(60);
        assertFalse(player.func_70644_a(PotionFlight.INSTANCE));
        assertTrue(player.field_71075_bZ.field_75101_c);
        assertTrue(player.field_71075_bZ.field_75100_b, "still flying after the grace");
        assertFalse(player.getEntityData().func_74764_b("thaumicforever_flight_owned"));
    }
}
