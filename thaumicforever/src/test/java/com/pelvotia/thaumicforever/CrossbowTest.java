/*
 * Exercises both crossbows through item use on the server. Each test holds a crossbow, starts use,
 * ticks the host while use is held, releases, then fires with a second use and inspects the
 * spawned arrows or rockets, leftover ammo, damage and sounds. moveToArea puts the player in a box
 * far from spawn before each test. Restore ends use, empties the inventory, leaves creative mode,
 * moves the player back and removes every entity except the player in that box.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.item.ItemCrossbow;
import com.pelvotia.thaumicforever.registry.ModCrossbowEnchantments;
import com.pelvotia.thaumicforever.registry.ModItems;
import java.util.List;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.items.RechargeHelper;

class CrossbowTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    /**
     * Spans x 40000 to 42000 and z 0 to 2000 over the full height, with the test position at its
     * centre, so every shot stays inside it for both spawned and cleanup.
     */
    private final AxisAlignedBB area = new AxisAlignedBB(40000, 0, 0, 42000, 256, 2000);

    @BeforeEach
    void moveToArea() {
        player.func_70012_b(41000.5D, 64.0D, 1000.5D, 0.0F, 0.0F);
    }

    @AfterEach
    void restore() {
        // Use is ended first so that an unfinished charge does not carry into the next test.
        player.func_184602_cy();
        player.field_71071_by.func_174888_l();
        player.field_71075_bZ.field_75098_d = false;
        player.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        for (Entity e : world.func_72872_a(Entity.class, area)) if (e != player) e.func_70106_y();
    }

    private ItemStack hold(net.minecraft.item.Item item) {
        ItemStack stack = new ItemStack(item);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return stack;
    }

    private EnumActionResult use(ItemStack crossbow) {
        // Calls the item's own use directly and keeps only the action result. The held stack's
        // count and tags change in place.
        return crossbow.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND).func_188397_a();
    }

    /** Holds use for the given ticks, then lets go. */
    private void charge(ItemStack crossbow, int ticks) {
        assertEquals(EnumActionResult.SUCCESS, use(crossbow));
        // Charging has begun only if the player is now actively using an item, so charge fails at
        // once otherwise.
        assertTrue(player.func_184587_cr());
        host.tick(ticks);
        player.func_184597_cx();
    }

    private <T extends Entity> List<T> spawned(Class<T> type) { return world.func_72872_a(type, area); }

    /**
     * Magnitude of the motion vector, so the direction of flight does not matter.
     */
    private static double speed(Entity e) {
        return Math.sqrt(e.field_70159_w * e.field_70159_w + e.field_70181_x * e.field_70181_x + e.field_70179_y * e.field_70179_y);
    }

    @Test
    void loadsFromOffHandAfterFullChargeThenFires() {
        ItemStack crossbow = hold(ModItems.CROSSBOW);
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(Items.field_151032_g, 2));

        charge(crossbow, 24);
        // 24 ticks is one short of a full load: nothing is loaded and both arrows stay in the off
        // hand.
        assertFalse(ItemCrossbow.isCharged(crossbow), "released one tick early");
        assertEquals(2, player.func_184592_cb().func_190916_E());

        int sounds = world.playedSounds.size();
        charge(crossbow, 25);
        assertTrue(ItemCrossbow.isCharged(crossbow));
        // 25 ticks loads one arrow from the off hand, which leaves 1.
        assertEquals(1, player.func_184592_cb().func_190916_E());
        // Only sounds played since the count taken before this charge are checked.
        assertTrue(world.playedSounds.subList(sounds, world.playedSounds.size()).toString().contains("crossbow.loading_middle"));

        assertEquals(EnumActionResult.SUCCESS, use(crossbow));
        List<EntityArrow> arrows = spawned(EntityArrow.class);
        assertEquals(1, arrows.size());
        // A single shot flies at about 3.15 and can be picked up.
        assertEquals(3.15D, speed(arrows.get(0)), 0.1D);
        assertEquals(EntityArrow.PickupStatus.ALLOWED, arrows.get(0).field_70251_a);
        assertFalse(ItemCrossbow.isCharged(crossbow));
        assertEquals(1, crossbow.func_77952_i(), "one durability per volley");
    }

    @Test
    void withoutAmmoNothingLoads() {
        ItemStack crossbow = hold(ModItems.CROSSBOW);
        // With no ammo anywhere, use returns PASS and never starts.
        assertEquals(EnumActionResult.PASS, use(crossbow));
        assertFalse(player.func_184587_cr());
    }

    @Test
    void quickChargeLoadsFromInventorySooner() {
        ItemStack crossbow = hold(ModItems.CROSSBOW);
        crossbow.func_77966_a(ModCrossbowEnchantments.QUICK_CHARGE, 2);
        player.field_71071_by.field_70462_a.set(20, new ItemStack(Items.field_151032_g, 5));

        // Quick Charge II loads within 15 ticks. With the off hand empty, ammo comes from main
        // inventory index 20.
        charge(crossbow, 15);
        assertTrue(ItemCrossbow.isCharged(crossbow));
        assertEquals(4, player.field_71071_by.field_70462_a.get(20).func_190916_E());
    }

    @Test
    void multishotFiresThreeForOneAmmoAndOnlyTheCentreCanBePickedUp() {
        ItemStack crossbow = hold(ModItems.CROSSBOW);
        crossbow.func_77966_a(ModCrossbowEnchantments.MULTISHOT, 1);
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(Items.field_151032_g, 3));

        charge(crossbow, 25);
        assertEquals(2, player.func_184592_cb().func_190916_E());
        use(crossbow);

        List<EntityArrow> arrows = spawned(EntityArrow.class);
        // One arrow from the stack of three yields three arrows, and only one of them allows
        // pickup. The volley still costs one durability.
        assertEquals(3, arrows.size());
        assertEquals(1, arrows.stream().filter(a -> a.field_70251_a == EntityArrow.PickupStatus.ALLOWED).count());
        assertEquals(1, crossbow.func_77952_i());
    }

    @Test
    void creativeLoadsFreeAndFireworksFlyAtOnePointSix() {
        player.field_71075_bZ.field_75098_d = true;
        ItemStack crossbow = hold(ModItems.CROSSBOW);
        charge(crossbow, 25);
        // In creative mode the load needs no ammo, the arrow can be picked up only in creative,
        // and firing costs no durability.
        assertTrue(ItemCrossbow.isCharged(crossbow), "creative loads an arrow without ammo");
        use(crossbow);
        assertEquals(EntityArrow.PickupStatus.CREATIVE_ONLY, spawned(EntityArrow.class).get(0).field_70251_a);
        assertEquals(0, crossbow.func_77952_i());

        player.field_71075_bZ.field_75098_d = false;
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(Items.field_151152_bP, 1));
        // A firework rocket in the off hand is loaded and used up, and it fires at exactly 1.6.
        charge(crossbow, 25);
        assertTrue(player.func_184592_cb().func_190926_b());
        use(crossbow);
        List<EntityFireworkRocket> rockets = spawned(EntityFireworkRocket.class);
        assertEquals(1, rockets.size());
        assertEquals(1.6D, speed(rockets.get(0)), 1.0E-6D);
    }

    @Test
    void enchantmentsAreRegisteredForCrossbowsAndExcludeEachOther() {
        Enchantment quick = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("thaumicforever:quick_charge"));
        Enchantment multi = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation("thaumicforever:multishot"));
        // Both enchantments are looked up by registry name and must be the registered instances.
        // Each applies to a crossbow but not to an arrow, and func_191560_c rejects the pair.
        assertSame(ModCrossbowEnchantments.QUICK_CHARGE, quick);
        assertSame(ModCrossbowEnchantments.MULTISHOT, multi);
        assertTrue(quick.func_92089_a(new ItemStack(ModItems.CROSSBOW)));
        assertTrue(multi.canApplyAtEnchantingTable(new ItemStack(ModItems.BONE_CROSSBOW)));
        assertFalse(quick.func_92089_a(new ItemStack(Items.field_151032_g)));
        assertFalse(quick.func_191560_c(multi));
    }

    @Test
    void boneCrossbowRefillsFromTheAuraAndSpendsFiveForAStrongerShot() {
        // Vis at the spot is drained first so the bone crossbow starts with no charge to spend.
        AuraHelper.drainVis(world, player.func_180425_c(), 1000.0F, false);
        ItemStack bone = hold(ModItems.BONE_CROSSBOW);
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(Items.field_151032_g, 2));
        charge(bone, 20);
        use(bone);
        EntityArrow weak = spawned(EntityArrow.class).get(0);
        // Without 5 charge the shot gets no boost: about 3.75 speed and 2.5 from func_70242_d.
        assertEquals(3.75D, speed(weak), 0.1D, "no charge for the boost");
        assertEquals(2.5D, weak.func_70242_d(), 1.0E-9D);

        AuraHelper.addVis(world, player.func_180425_c(), 10.0F);
        host.tick(10);
        assertEquals(2, RechargeHelper.getCharge(bone), "one charge every 5 ticks while held");
        // 10 vis and 10 ticks give 2 charge, one every 5 ticks, and each charge takes 1 vis from
        // the aura: 10 - 2 = 8.
        assertEquals(8.0F, AuraHelper.getVis(world, player.func_180425_c()), 1.0E-4F);

        AuraHelper.addVis(world, player.func_180425_c(), 100.0F);
        charge(bone, 20);
        int loaded = RechargeHelper.getCharge(bone);
        // With 100 more vis and another 20-tick charge, the charge reaches at least 5, and the
        // shot spends exactly 5 of it.
        assertTrue(loaded >= 5);
        use(bone);
        assertEquals(loaded - 5, RechargeHelper.getCharge(bone));
        EntityArrow strong = spawned(EntityArrow.class).stream().filter(a -> a != weak).findFirst().get();
        // The boosted arrow, found as the one that is not the first, flies at about 4.1 and reads
        // 3.0 from func_70242_d.
        assertEquals(4.1D, speed(strong), 0.1D);
        assertEquals(3.0D, strong.func_70242_d(), 1.0E-9D);
        // The aura is drained again so the added vis does not carry into later tests.
        AuraHelper.drainVis(world, player.func_180425_c(), 1000.0F, false);
    }
}
