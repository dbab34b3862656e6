/*
 * Runs the golem cores and the entity tag on a live server world. Each test spawns golems, orbs or
 * mobs near one fixed point, installs a core through GolemCoreHelper, advances the server with
 * host.tick and then checks golem state, entity motion or the aura at that point. Every spawned
 * entity is kept in one list, so the after-each hook can strip cores, remove the entities and zero
 * the flux, vis and aura base at POS before the next test.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;
import static thaumcraft.api.golems.EnumGolemTrait.*;

import com.pelvotia.thaumicforever.api.golemcore.GolemCoreHelper;
import com.pelvotia.thaumicforever.golemcore.ExperienceGolemCore;
import com.pelvotia.thaumicforever.golemcore.FluxFilterGolemCore;
import com.pelvotia.thaumicforever.golemcore.GuardianGolemCore;
import com.pelvotia.thaumicforever.golemcore.VisGolemCore;
import com.pelvotia.thaumicforever.item.ItemEntityTag;
import com.pelvotia.thaumicforever.registry.ModItems;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.common.golems.EntityThaumcraftGolem;
import thaumcraft.common.golems.GolemProperties;
import thaumcraft.common.world.aura.AuraHandler;

class GolemCoresTest {
    /**
     * All spawns are offsets from this point, and POS is the block that holds it, so the aura
     * reads in the tests and the resets in cleanup address the same chunk.
     */
    private static final double X = 11500.5, Y = 65, Z = 500.5;
    private static final BlockPos POS = new BlockPos(X, Y, Z);

    static class Mob extends EntityLiving {
        Mob(World world) { super(world); }
    }

    /**
     * Pig adds nothing over Mob; the tag test uses it as a second entity class and expects its
     * recorded name to read "Pig" rather than "Mob".
     */
    static class Pig extends Mob {
        Pig(World world) { super(world); }
    }

    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    /**
     * Only entities made through spawn land here, and cleanup walks this list, so anything added
     * to the world another way is not removed.
     */
    private final List<Entity> spawned = new ArrayList<>();

    @AfterEach
    void removeEverything() {
        // Cores come off while the golems are still in the world, so core state such as a guardian
        // binding or the client-side active flag ends before the entities go.
        for (Entity e : spawned) if (e instanceof EntityThaumcraftGolem) GolemCoreHelper.removeCore((EntityThaumcraftGolem) e);
        spawned.forEach(Entity::func_70106_y);
        host.tick();
        // Each reset subtracts the current reading (all flux drained, the negative of the vis
        // added, base set to 0), so POS starts at zero whatever the last test left.
        AuraHelper.drainFlux(world, POS, AuraHelper.getFlux(world, POS), false);
        AuraHelper.addVis(world, POS, -AuraHelper.getVis(world, POS));
        AuraHelper.setAuraBase(world, POS, 0);
    }

    private <T extends Entity> T spawn(T e, double dx, double dz) {
        e.func_70012_b(X + dx, Y, Z + dz, 0, 0);
        world.func_72838_d(e);
        spawned.add(e);
        return e;
    }

    /**
     * The trait set decides which cores act: the experience core needs SMART, and guardian binding
     * needs FIGHTER or RANGED.
     */
    private EntityThaumcraftGolem golem(double dx, double dz, int rank, EnumGolemTrait... traits) {
        GolemProperties properties = new GolemProperties(traits);
        properties.setRank(rank);
        EntityThaumcraftGolem g = new EntityThaumcraftGolem(world);
        g.setProperties(properties);
        return spawn(g, dx, dz);
    }

    private EntityXPOrb orb(double dx, double dz, int xp) {
        return spawn(new EntityXPOrb(world, 0, 0, 0, xp), dx, dz);
    }

    private Mob mob(double dx, double dz) { return spawn(new Mob(world), dx, dz); }

    private Mob mobTargeting(double dx, EntityLivingBase target) {
        Mob m = mob(dx, 0);
        m.func_70624_b(target);
        return m;
    }

    @Test
    void experienceCorePullsOrbsWithinEightAndTurnsThoseWithinOneAndAHalfIntoRankXp() {
        EntityThaumcraftGolem g = golem(0, 0, 0, SMART);
        assertTrue(GolemCoreHelper.installCore(g, ExperienceGolemCore.ID));
        EntityXPOrb near = orb(1, 0, 7);
        EntityXPOrb far = orb(5, 0, 3);
        EntityXPOrb outside = orb(9, 0, 3);
        // All three orbs share one height taken from the golem, so only their x offsets of 1, 5
        // and 9 separate them from the golem at 0.
        near.field_70163_u = far.field_70163_u = outside.field_70163_u = Y + g.field_70131_O * 0.5;

        host.tick();

        // Worked case: the orb at 1 is within 1.5, so it is absorbed and its 7 xp becomes rank xp.
        // The orb at 5 is within 8 and gets field_70159_w of -0.08, negative because it lies at +x
        // and is pulled back toward the golem. The orb at 9 is past 8 and keeps zero.
        assertTrue(near.field_70128_L);
        assertEquals(7, g.getRankXp());
        assertEquals(-0.08, far.field_70159_w, 1e-9);
        assertFalse(far.field_70128_L);
        assertEquals(0.0, outside.field_70159_w);
    }

    @Test
    void experienceCoreDoesNothingAtRankTenOrWithoutSmart() {
        // Rank 10 stops the core even on a SMART golem, and a golem without SMART gets nothing.
        // The golems sit 30 apart on z, so each orb is near only one of them.
        EntityThaumcraftGolem top = golem(0, 0, 10, SMART);
        EntityThaumcraftGolem dull = golem(0, 30, 0, SCOUT, FIGHTER);
        GolemCoreHelper.installCore(top, ExperienceGolemCore.ID);
        GolemCoreHelper.installCore(dull, ExperienceGolemCore.ID);
        EntityXPOrb besideTop = orb(0.5, 0, 5), besideDull = orb(0.5, 30, 5), inPullRange = orb(4, 0, 5);

        host.tick();

        assertFalse(besideTop.field_70128_L || besideDull.field_70128_L);
        assertEquals(0, top.getRankXp() + dull.getRankXp());
        assertEquals(0.0, inPullRange.field_70159_w);
    }

    @Test
    void fluxFilterCoreDrainsOneFluxEveryFortyTicksAndMarksTheGolem() {
        // The flux is written straight into the aura chunk holding POS; chunk coordinates are
        // block coordinates shifted right by four, here 11500 >> 4 = 718 and 500 >> 4 = 31.
        EntityThaumcraftGolem g = golem(0, 0, 0, SMART);
        // Flux as the aura totem adds it, in Thaumcraft's chunk.
        AuraHandler.getAuraChunk(0, POS.func_177958_n() >> 4, POS.func_177952_p() >> 4).setFlux(2.5F);
        GolemCoreHelper.installCore(g, FluxFilterGolemCore.ID);
        // The golem is looked up by id in the client world, so the active state is checked where
        // the client sees it, not just on the server.
        EntityLivingBase seen = (EntityLivingBase) host.clientWorld().func_73045_a(g.func_145782_y());
        assertTrue(GolemCoreHelper.getCore(FluxFilterGolemCore.ID).isActiveOnClient(seen));

        // Trace: 2.5 minus one after 40 ticks is 1.5. The next 80 ticks allow two more drains,
        // which would reach -0.5, but the reading stops at 0.
        host.tick(40);
        assertEquals(1.5F, AuraHelper.getFlux(world, POS), 1e-6);
        host.tick(80);
        assertEquals(0.0F, AuraHelper.getFlux(world, POS), 1e-6);

        GolemCoreHelper.removeCore(g);
        assertFalse(GolemCoreHelper.getCore(FluxFilterGolemCore.ID).isActiveOnClient(seen));
    }

    @Test
    void visCoreAddsUpToOneVisEveryFortyTicksButNeverPassesTheBase() {
        EntityThaumcraftGolem g = golem(0, 0, 0, SMART);
        // Trace: vis 8.5 under a base of 10 rises to 9.5 after 40 ticks, and the next 80 ticks
        // could add two but stop at 10. Vis later pushed past the base to 15 is neither raised nor
        // lowered.
        AuraHelper.setAuraBase(world, POS, 10);
        AuraHelper.addVis(world, POS, 8.5F);
        GolemCoreHelper.installCore(g, VisGolemCore.ID);

        host.tick(40);
        assertEquals(9.5F, AuraHelper.getVis(world, POS), 1e-6);
        host.tick(80);
        assertEquals(10.0F, AuraHelper.getVis(world, POS), 1e-6);

        AuraHelper.addVis(world, POS, 5);
        host.tick(40);
        assertEquals(15.0F, AuraHelper.getVis(world, POS), 1e-6);
    }

    @Test
    void guardianAttacksWhatRecentlyHurtItsChargeUntilTheHurtIsOld() {
        EntityThaumcraftGolem g = golem(0, 0, 0, FIGHTER);
        GolemCoreHelper.installCore(g, GuardianGolemCore.ID);
        Mob charge = mob(3, 0);
        assertTrue(GuardianGolemCore.bindTarget(g, charge.func_110124_au(), "Charge"));
        Mob attacker = mob(20, 0);
        // The attacker stands 20 blocks off; a damage source from it hurting the charge is what
        // marks it as the one to fight.
        charge.func_70097_a(DamageSource.func_76358_a(attacker), 1);

        host.tick(10);
        assertSame(attacker, g.func_70638_az());
        assertSame(attacker, g.func_70643_av());

        // By now 120 ticks have passed since the hurt, more than the 100-tick limit, so the
        // guardian drops the attacker.
        host.tick(110);
        assertNull(g.func_70638_az(), "more than 100 ticks after the hurt");
    }

    @Test
    void guardianTakesTheNearestMobTargetingItsChargeNeverAGolemAndClearsOnlyItsOwnTarget() {
        EntityThaumcraftGolem g = golem(0, 0, 0, RANGED);
        GolemCoreHelper.installCore(g, GuardianGolemCore.ID);
        Mob charge = mob(3, 0);
        GuardianGolemCore.bindTarget(g, charge.func_110124_au(), null);
        // From the guardian at 0, the mob at 8 is nearer than the one at 13. The FIGHTER golem at
        // 4 is nearer still and also targets the charge, but a golem is never chosen.
        Mob far = mobTargeting(13, charge);
        Mob near = mobTargeting(8, charge);
        golem(4, 0, 0, FIGHTER).func_70624_b(charge);

        host.tick(10);
        assertSame(near, g.func_70638_az());

        near.func_70624_b(null);
        far.func_70624_b(null);
        host.tick(10);
        assertNull(g.func_70638_az());

        // Here the target is set directly rather than by the core, and near no longer targets the
        // charge. The core still leaves this target alone, because it clears only targets it
        // chose.
        g.func_70624_b(near);
        host.tick(10);
        assertSame(near, g.func_70638_az(), "a target set again by other logic is left alone");
    }

    @Test
    void guardianBindingNeedsTheCoreAndAFighterOrRangedGolemAndEndsWithTheCoreOrTheGolem() {
        EntityThaumcraftGolem g = golem(0, 0, 0, FIGHTER);
        EntityThaumcraftGolem smart = golem(0, 2, 0, SMART);
        Mob charge = mob(3, 0);
        // Refusals in turn: no core installed yet, a SMART golem with neither FIGHTER nor RANGED,
        // and a golem bound to its own UUID.
        assertFalse(GuardianGolemCore.bindTarget(g, charge.func_110124_au(), "Charge"));
        GolemCoreHelper.installCore(g, GuardianGolemCore.ID);
        GolemCoreHelper.installCore(smart, GuardianGolemCore.ID);
        assertFalse(GuardianGolemCore.bindTarget(smart, charge.func_110124_au(), "Charge"));
        assertFalse(GuardianGolemCore.bindTarget(g, g.func_110124_au(), "Self"));

        assertTrue(GuardianGolemCore.bindTarget(g, charge.func_110124_au(), "Charge"));
        assertEquals("Charge", GuardianGolemCore.getProtectedName(g));
        GolemCoreHelper.removeCore(g);
        assertNull(GuardianGolemCore.getProtectedUuid(g));

        GolemCoreHelper.installCore(g, GuardianGolemCore.ID);
        GuardianGolemCore.bindTarget(g, charge.func_110124_au(), "Charge");
        // 100 damage kills the golem, and its death clears the binding just as removing the core
        // does.
        g.func_70097_a(DamageSource.func_76358_a(charge), 100);
        assertTrue(g.field_70128_L);
        assertNull(GuardianGolemCore.getProtectedUuid(g));
    }

    @Test
    void entityTagRecordsTheLivingEntityItIsUsedOn() {
        EntityPlayerMP player = host.serverPlayer();
        // The held item is saved and restored in the finally block, so the hand is put back even
        // if an assertion fails.
        ItemStack saved = player.func_184614_ca();
        ItemStack tag = new ItemStack(ModItems.ENTITY_TAG);
        player.func_184611_a(EnumHand.MAIN_HAND, tag);
        try {
            assertTrue(tag.func_82840_a(host.clientPlayer(), ITooltipFlag.TooltipFlags.NORMAL)
                    .contains(TextFormatting.GRAY + "Use on a living creature to record it"));
            Mob first = mob(2, 0);
            assertEquals(EnumActionResult.SUCCESS, player.func_190775_a(first, EnumHand.MAIN_HAND));
            assertEquals(first.func_110124_au(), ItemEntityTag.getBoundEntityUuid(tag));
            List<String> lines = tag.func_82840_a(host.clientPlayer(), ITooltipFlag.TooltipFlags.NORMAL);
            assertTrue(lines.contains(TextFormatting.AQUA + "Bound to: Mob"));
            assertTrue(lines.contains(TextFormatting.DARK_GRAY + first.func_110124_au().toString()));

            // This pig has func_70106_y called on it right after spawning. The tag answers PASS
            // and keeps its binding to first.
            Mob dead = spawn(new Pig(world), 3, 0);
            dead.func_70106_y();
            assertEquals(EnumActionResult.PASS, player.func_190775_a(dead, EnumHand.MAIN_HAND));
            assertEquals(first.func_110124_au(), ItemEntityTag.getBoundEntityUuid(tag));

            Mob second = spawn(new Pig(world), 4, 0);
            player.func_190775_a(second, EnumHand.MAIN_HAND);
            assertEquals(second.func_110124_au(), ItemEntityTag.getBoundEntityUuid(tag));
            assertEquals("Pig", ItemEntityTag.getBoundEntityName(tag));
        } finally {
            player.func_184611_a(EnumHand.MAIN_HAND, saved);
        }
    }
}
