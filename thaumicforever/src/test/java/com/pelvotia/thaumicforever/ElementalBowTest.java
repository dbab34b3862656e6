/*
 * Tests the elemental bow's two arrow modes and the arcane conversion infusion, shooting from the
 * server player at a bare target three blocks ahead along +z and watching Forge attack and hurt
 * events. aim sets up each shot and restore undoes position, hands, sneaking, arrows and the
 * recorder registration, because the host, world and player are shared. shoot runs a real draw and
 * release, fly waits for the hit, and Recorder captures amounts after the mod's handlers have
 * changed them.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.item.ItemElementalBow;
import com.pelvotia.thaumicforever.recipe.EnumInfusionEnchantment;
import com.pelvotia.thaumicforever.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.init.MobEffects;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ElementalBowTest {
    /**
     * Has no equipment and ignores equipment writes, so armour or held items never change the
     * recorded damage. It adds itself to the world on construction.
     */
    static class Target extends EntityLivingBase {
        Target(World world, double x, double y, double z) { super(world); func_70107_b(x, y, z); world.func_72838_d(this); }
        @Override public ItemStack func_184582_a(EntityEquipmentSlot slot) { return ItemStack.field_190927_a; }
        @Override public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {}
    }

    /** Records the arrow's attack and every hurt on the target after the mod's handlers; may refuse magic attacks. */
    class Recorder {
        /**
         * Parallel lists in event order: entry i of sources and amounts belong to the same hurt
         * event.
         */
        final List<DamageSource> sources = new ArrayList<>();
        final List<Float> amounts = new ArrayList<>();
        boolean refuseMagic;
        float arrowAttack;

        /**
         * LOWEST priority runs after the mod's handlers, so the amounts recorded are the ones
         * finally applied.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public void onHurt(LivingHurtEvent event) {
            if (event.getEntityLiving() == target) { sources.add(event.getSource()); amounts.add(event.getAmount()); }
        }

        @SubscribeEvent
        public void onAttack(LivingAttackEvent event) {
            if (event.getEntityLiving() != target) return;
            if (event.getSource().func_76352_a()) arrowAttack = event.getAmount();
            // Canceling the magic attack lets a test check what the mod does when its magic half
            // is refused.
            if (refuseMagic && event.getSource().func_82725_o()) event.setCanceled(true);
        }
    }

    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    /**
     * The player's starting position, read at construction so restore can put the shared player
     * back.
     */
    private final double x0 = player.field_70165_t, y0 = player.field_70163_u, z0 = player.field_70161_v;
    private final Recorder recorder = new Recorder();
    private Target target;

    @BeforeEach
    void aim() {
        // Yaw 0 faces +z, so the target at z 503.5 is three blocks straight ahead.
        player.func_70012_b(50500.5D, 64.0D, 500.5D, 0.0F, 0.0F);
        // Sixteen arrows in the off hand are the ammunition for every shot in a test.
        player.func_184611_a(EnumHand.OFF_HAND, new ItemStack(Items.field_151032_g, 16));
        target = new Target(world, 50500.5D, 64.0D, 503.5D);
        MinecraftForge.EVENT_BUS.register(recorder);
    }

    @AfterEach
    void restore() {
        MinecraftForge.EVENT_BUS.unregister(recorder);
        target.func_70106_y();
        // Removes arrows within 30 blocks of the target, including any that missed, so none can
        // hit a later target.
        for (EntityArrow a : world.func_72872_a(EntityArrow.class, target.func_174813_aQ().func_186662_g(30.0D))) a.func_70106_y();
        player.func_70095_a(false);
        player.func_184602_cy();
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.func_184611_a(EnumHand.OFF_HAND, ItemStack.field_190927_a);
        player.func_70012_b(x0, y0, z0, 0.0F, 0.0F);
        host.tick();
    }

    /** Draws the bow for 15 ticks, runs beforeRelease, lets go and returns the arrow. */
    private EntityArrow shoot(ItemStack bow, Runnable beforeRelease) {
        player.func_184611_a(EnumHand.MAIN_HAND, bow);
        assertEquals(EnumActionResult.SUCCESS, bow.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND).func_188397_a());
        // Draws for 15 ticks before release.
        host.tick(15);
        beforeRelease.run();
        // The new arrow is taken as the entry appended at index before, which holds only because
        // exactly one entity joins between these two reads.
        int before = world.field_72996_f.size();
        player.func_184597_cx();
        assertEquals(before + 1, world.field_72996_f.size(), "one arrow leaves the bow");
        return (EntityArrow) world.field_72996_f.get(before);
    }

    private void fly(EntityArrow arrow) {
        // At most 20 ticks. The arrow dying inside that time is taken as the hit on the target.
        for (int i = 0; i < 20 && arrow.func_70089_S(); i++) host.tick();
        assertFalse(arrow.func_70089_S(), "the arrow hit the target");
    }

    /**
     * Builds the infusion tag: a list under "thaumicforever_infench" holding one compound with id
     * set to the enum ordinal and lvl, both as shorts. Reordering EnumInfusionEnchantment
     * therefore changes which infusion a stored id means. The stack gets a fresh tag, so nothing
     * else is stored on it.
     */
    static ItemStack withInfusion(Item item, EnumInfusionEnchantment ench, int level) {
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_74777_a("id", (short) ench.ordinal());
        tag.func_74777_a("lvl", (short) level);
        NBTTagList list = new NBTTagList();
        list.func_74742_a(tag);
        ItemStack stack = new ItemStack(item);
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74782_a("thaumicforever_infench", list);
        return stack;
    }

    /**
     * Uses a vanilla ItemBow, so the conversion tests show the infusion works without the
     * elemental bow.
     */
    private static ItemStack converting() { return withInfusion(new ItemBow(), EnumInfusionEnchantment.ARCANE_CONVERSION, 1); }

    @Test
    void sneakUseTogglesTheModeAndAKnockbackArrowPushesAlongItsFlight() {
        ItemStack bow = new ItemStack(ModItems.ELEMENTAL_BOW);
        player.func_184611_a(EnumHand.MAIN_HAND, bow);
        // Using the bow while sneaking switches its mode instead of drawing it.
        player.func_70095_a(true);
        assertEquals(EnumActionResult.SUCCESS, bow.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND).func_188397_a());
        assertFalse(player.func_184587_cr(), "toggling does not draw");
        assertEquals(ItemElementalBow.MODE_KNOCKBACK, ItemElementalBow.getMode(bow));
        // The newest chat message must be the translated mode name.
        TextComponentTranslation shown = (TextComponentTranslation) player.receivedMessages.get(player.receivedMessages.size() - 1);
        assertEquals("item.thaumicforever.elemental_bow.mode.knockback", shown.func_150268_i());
        assertTrue(bow.func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL).contains("Mode: Knockback"));
        player.func_70095_a(false);

        EntityArrow arrow = shoot(bow, () -> {});
        assertEquals(ItemElementalBow.MODE_KNOCKBACK, arrow.getEntityData().func_74762_e("ThaumicForeverTempestMode"));
        fly(arrow);
        assertFalse(target.func_70644_a(MobEffects.field_76421_d));
        // The target is pushed 1.2 horizontally and 0.25 upward. Because the arrow flew along +z,
        // nearly all of the 1.2 is on z.
        assertEquals(1.2D, Math.hypot(target.field_70159_w, target.field_70179_y), 1e-9);
        assertEquals(0.25D, target.field_70181_x, 1e-9);
        assertTrue(target.field_70179_y > 1.1D, "pushed the way the arrow flew");
    }

    @Test
    void slowModeLastsOneHundredTicksAndTheModeDoesNotLeakToAnotherBow() {
        // A fresh elemental bow shoots in slow mode.
        EntityArrow arrow = shoot(new ItemStack(ModItems.ELEMENTAL_BOW), () -> {});
        assertEquals(ItemElementalBow.MODE_SLOW, arrow.getEntityData().func_74762_e("ThaumicForeverTempestMode"));
        fly(arrow);
        // Slow mode gives no knockback: all three velocity components stay zero.
        assertEquals(0.0D, target.field_70159_w + target.field_70181_x + target.field_70179_y, 0.0D);
        // Slowness is still present 99 ticks after the hit and gone one tick later, 100 ticks in
        // all.
        host.tick(99);
        assertTrue(target.func_70644_a(MobEffects.field_76421_d));
        host.tick();
        assertFalse(target.func_70644_a(MobEffects.field_76421_d));

        // A plain bow must leave the arrow's entity data empty, so the mode from the elemental
        // bow's earlier shot is not carried over.
        EntityArrow plain = shoot(new ItemStack(new ItemBow()), () -> {});
        assertTrue(plain.getEntityData().func_82582_d(), "a plain bow tags nothing");

        ItemStack early = withInfusion(ModItems.ELEMENTAL_BOW, EnumInfusionEnchantment.ARCANE_CONVERSION, 1);
        player.func_184611_a(EnumHand.MAIN_HAND, early);
        // One tick of draw is too short to shoot, so releasing spawns nothing.
        early.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        host.tick();
        int before = world.field_72996_f.size();
        player.func_184597_cx();
        assertEquals(before, world.field_72996_f.size(), "released too early, no arrow leaves");
        // The tipped arrow spawned by hand after the failed shot must join untagged, so a release
        // that spawned nothing leaves no tag waiting for the next arrow.
        EntityArrow dispensed = new EntityTippedArrow(world, player);
        world.func_72838_d(dispensed);
        assertTrue(dispensed.getEntityData().func_82582_d(), "a shot that spawned nothing tags no later arrow");
    }

    @Test
    void arcaneConversionSplitsTheHitIntoHalvesThatBothLand() {
        EntityArrow arrow = shoot(converting(), () -> {});
        assertTrue(arrow.getEntityData().func_74767_n("ThaumicForeverArcaneConversion"));
        fly(arrow);

        // Two hurt events: the magic half is recorded first because it lands inside the handling
        // of the physical hit.
        assertEquals(2, recorder.amounts.size(), "a magic hit inside the physical one");
        DamageSource magic = recorder.sources.get(0);
        // The magic source must pass both flag checks and name the arrow as the direct cause and
        // the player as the attacker.
        assertTrue(magic.func_82725_o() && magic.func_76363_c());
        assertSame(arrow, magic.func_76364_f());
        assertSame(player, magic.func_76346_g());
        float half = recorder.amounts.get(0);
        assertEquals(half, recorder.amounts.get(1), 0.0F);
        // The two halves are equal and add up to the arrow's attack. For an attack of 6, that is 3
        // magic plus 3 physical, leaving 20 - 6 = 14 health.
        assertEquals(recorder.arrowAttack, 2 * half, 0.0F);
        assertEquals(20.0F - 2 * half, target.func_110143_aJ(), 1e-5);
    }

    @Test
    void aRefusedMagicHitLeavesAllPhysicalAndTheCooldownSplitsOnlyTheExcess() {
        recorder.refuseMagic = true;
        fly(shoot(converting(), () -> {}));
        // With the magic half refused, only one hurt lands, and it carries the whole attack as
        // physical damage.
        assertEquals(1, recorder.amounts.size());
        assertEquals(recorder.arrowAttack, recorder.amounts.get(0), 0.0F);
        assertEquals(20.0F - recorder.amounts.get(0), target.func_110143_aJ(), 1e-5);

        recorder.refuseMagic = false;
        recorder.amounts.clear();
        target.func_70606_j(20.0F);
        // Full health and no hurt cooldown, so the 2-point hit before release starts a fresh
        // cooldown.
        target.field_70172_ad = 0;
        // The arrow lands while the target is still in that cooldown, so only the part above 2 is
        // split. For an attack of 6: the first hurt is 2, then two halves of (6 - 2) / 2 = 2,
        // leaving 20 - 2 - 4 = 14 = 18 - 2 * 2.
        fly(shoot(converting(), () -> target.func_70097_a(DamageSource.field_76376_m, 2.0F)));
        assertEquals(3, recorder.amounts.size());
        assertEquals(recorder.amounts.get(1), recorder.amounts.get(2), 0.0F);
        assertEquals(recorder.arrowAttack - 2.0F, 2 * recorder.amounts.get(1), 0.0F);
        assertEquals(18.0F - 2 * recorder.amounts.get(1), target.func_110143_aJ(), 1e-5);
    }
}
