/*
 * Exercises the crossbow cultist and the mod's cultist event handlers in a hosted server world.
 * Every test spawns its entities inside one box far from spawn, each test at its own coordinates,
 * and removeEntities empties that box after every test, so tests share the world without seeing
 * each other's leftovers. The tests cover approach and firing, refusing to charge without sight,
 * the portal replacement roll (steered by reseeding the world random), and tagged clerics that
 * stay persistent ritualists.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.entity.EntityCultistCrossbowman;
import com.pelvotia.thaumicforever.event.HilltopCultistPersistenceHandler;
import com.pelvotia.thaumicforever.item.ItemCrossbow;
import com.pelvotia.thaumicforever.registry.ModItems;
import java.util.List;
import java.util.Random;
import net.minecraft.entity.Entity;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.common.entities.monster.boss.EntityCultistPortalGreater;
import thaumcraft.common.entities.monster.cult.EntityCultist;
import thaumcraft.common.entities.monster.cult.EntityCultistCleric;
import thaumcraft.common.entities.monster.cult.EntityCultistPortalLesser;

class CultistCrossbowmanTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    /**
     * The crossbowmen() and arrow queries look only inside this box, which spans x 40000 to 42000
     * and z 0 to 2000; every spawn in this file falls inside it.
     */
    private final AxisAlignedBB area = new AxisAlignedBB(40000, 0, 0, 42000, 256, 2000);

    @AfterEach
    void removeEntities() {
        for (Entity e : world.func_72872_a(Entity.class, area)) e.func_70106_y();
        // These two blocks are the wall built by crossbowmanDoesNotChargeWithoutSight. Clearing
        // them after every test also does no harm when that test did not run.
        world.func_175698_g(new BlockPos(41305, 64, 300));
        world.func_175698_g(new BlockPos(41305, 65, 300));
    }

    /**
     * Places the entity at y 64 with zero yaw and pitch and adds it to the world. Join handlers
     * may cancel or replace it, so callers check world membership afterwards instead of trusting
     * the returned instance.
     */
    private <T extends Entity> T spawn(T e, double x, double z) {
        e.func_70012_b(x, 64.0D, z, 0.0F, 0.0F);
        world.func_72838_d(e);
        return e;
    }

    /**
     * Linear search for the smallest seed whose first nextFloat is below 0.25 when below is true,
     * or at least 0.25 when false. Reseeding the world random with it before a spawn puts the 25%
     * replacement roll the test names on the chosen side.
     */
    private static long seedRolling(boolean below) {
        for (long s = 0; ; s++) if (new Random(s).nextFloat() < 0.25F == below) return s;
    }

    /**
     * getDeclaredField looks only in the portal's own class, so this throws NoSuchFieldException
     * if "stagecounter" is declared on a superclass. Used to move the greater portal out of its
     * resting value.
     */
    private static void setCounter(Entity portal, int value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = portal.getClass().getDeclaredField("stagecounter");
        f.setAccessible(true);
        f.setInt(portal, value);
    }

    private List<EntityCultistCrossbowman> crossbowmen() { return world.func_72872_a(EntityCultistCrossbowman.class, area); }

    @Test
    void crossbowmanClosesInChargesAndFiresShotsThatCannotBePickedUp() {
        // The registry name must resolve to this class, or natural and command spawns would
        // produce another entity.
        assertSame(EntityCultistCrossbowman.class, EntityRegistry.entities().get(new ResourceLocation("thaumicforever:cultist_crossbowman")));
        EntityCultistCrossbowman archer = spawn(new EntityCultistCrossbowman(world), 41200.5D, 200.5D);
        EntityCultist target = spawn(new EntityCultist(world), 41225.5D, 200.5D);
        assertSame(ModItems.CROSSBOW, archer.func_184614_ca().func_77973_b());
        archer.func_70624_b(target);

        // charged is OR-ed on every tick because firing clears the charge, as the final assertion
        // shows. Checking only after the loop would miss the charging step.
        boolean charged = false;
        // Stops on the first tick an arrow exists, with a 100-tick cap so a crossbowman that never
        // fires fails the test instead of hanging it.
        for (int i = 0; i < 100 && world.func_72872_a(EntityArrow.class, area).isEmpty(); i++) {
            host.tick();
            charged |= ItemCrossbow.isCharged(archer.func_184614_ca());
        }
        assertTrue(charged);
        // Compared squared to avoid a root: 18 * 18 = 324. The target started 25 blocks away, so
        // passing means the archer moved in before shooting.
        assertTrue(archer.func_70068_e(target) <= 18.0D * 18.0D, "closed to firing range");
        List<EntityArrow> arrows = world.func_72872_a(EntityArrow.class, area);
        // Exactly one arrow, so the loop stopped on the first shot.
        assertEquals(1, arrows.size());
        EntityArrow arrow = arrows.get(0);
        assertSame(archer, arrow.field_70250_c);
        assertEquals(EntityArrow.PickupStatus.DISALLOWED, arrow.field_70251_a);
        // Archer at x 41200.5 and target at 41225.5 on the same z, so a shot aimed at the target
        // moves mostly along +x with almost no z velocity.
        assertTrue(arrow.field_70159_w > 2.5D && Math.abs(arrow.field_70179_y) < 0.3D, "aimed at the target");
        assertFalse(ItemCrossbow.isCharged(archer.func_184614_ca()));
    }

    @Test
    void crossbowmanDoesNotChargeWithoutSight() {
        EntityCultistCrossbowman archer = spawn(new EntityCultistCrossbowman(world), 41300.5D, 300.5D);
        EntityCultist target = spawn(new EntityCultist(world), 41310.5D, 300.5D);
        // Stone at x 41305, between archer (41300.5) and target (41310.5), at heights 64 and 65,
        // blocks the line at both body and eye height.
        world.func_175656_a(new BlockPos(41305, 64, 300), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(new BlockPos(41305, 65, 300), Blocks.field_150348_b.func_176223_P());
        archer.func_70624_b(target);
        host.tick(8);
        assertFalse(archer.func_184587_cr());
        // The archer still moves toward the target even though it cannot see it.
        assertTrue(archer.field_70165_t > 41300.5D, "walks toward the hidden target");
    }

    /**
     * Cancels every crossbowman join, so the replacement handler can be tested against a
     * replacement that cannot enter the world.
     */
    public static class BlockCrossbowmen {
        @SubscribeEvent
        public void onJoin(EntityJoinWorldEvent event) {
            if (event.getEntity() instanceof EntityCultistCrossbowman) event.setCanceled(true);
        }
    }

    @Test
    void cultistBySpawningPortalIsReplacedAQuarterOfTheTime() throws ReflectiveOperationException {
        spawn(new EntityCultistPortalLesser(world), 41400.5D, 400.5D);

        // A seed rolling 0.25 or more: the cultist one block from the lesser portal stays and no
        // crossbowman appears.
        world.field_73012_v.setSeed(seedRolling(false));
        EntityCultist kept = new EntityCultist(world);
        assertTrue(spawn(kept, 41401.5D, 400.5D).func_70089_S() && world.field_72996_f.contains(kept));
        assertTrue(crossbowmen().isEmpty());

        // A seed rolling under 0.25: the cultist never stays in the world, and a single
        // crossbowman appears at its x.
        world.field_73012_v.setSeed(seedRolling(true));
        EntityCultist replaced = new EntityCultist(world);
        spawn(replaced, 41401.5D, 400.5D);
        assertFalse(world.field_72996_f.contains(replaced));
        assertEquals(1, crossbowmen().size());
        assertEquals(41401.5D, crossbowmen().get(0).field_70165_t, 1.0E-9D);

        world.field_73012_v.setSeed(seedRolling(true));
        // The portal is at x 41400.5, so this cultist is 5 blocks away, outside the 3-block reach.
        // It stays even with a winning roll.
        EntityCultist far = spawn(new EntityCultist(world), 41405.5D, 400.5D);
        assertTrue(world.field_72996_f.contains(far), "more than 3 blocks from the portal");

        EntityCultistPortalGreater greater = spawn(new EntityCultistPortalGreater(world), 41500.5D, 500.5D);
        world.field_73012_v.setSeed(seedRolling(true));
        // A greater portal with its counter untouched does not replace cultists. After
        // setCounter(1), the same roll replaces the cultist.
        assertTrue(world.field_72996_f.contains(spawn(new EntityCultist(world), 41501.5D, 500.5D)), "greater portal at rest");
        setCounter(greater, 1);
        world.field_73012_v.setSeed(seedRolling(true));
        assertFalse(world.field_72996_f.contains(spawn(new EntityCultist(world), 41501.5D, 500.5D)));

        BlockCrossbowmen blocker = new BlockCrossbowmen();
        // Registered on the global bus, so the finally block must unregister it or every later
        // test would lose its crossbowmen.
        MinecraftForge.EVENT_BUS.register(blocker);
        try {
            world.field_73012_v.setSeed(seedRolling(true));
            assertTrue(world.field_72996_f.contains(spawn(new EntityCultist(world), 41401.5D, 400.5D)), "kept when the replacement cannot join");
        } finally {
            MinecraftForge.EVENT_BUS.unregister(blocker);
        }
    }

    @Test
    void taggedClericIsKeptAsPersistentRitualist() {
        EntityCultistCleric guard = new EntityCultistCleric(world);
        // Only the guard carries HILLTOP_GUARD_TAG in its entity data. The plain cleric is the
        // control.
        guard.getEntityData().func_74757_a(HilltopCultistPersistenceHandler.HILLTOP_GUARD_TAG, true);
        EntityCultistCleric plain = new EntityCultistCleric(world);
        spawn(guard, 41700.5D, 700.5D);
        spawn(plain, 41705.5D, 700.5D);

        // One tick lets the handler act on both clerics.
        host.tick();
        assertTrue(guard.func_104002_bU() && guard.getIsRitualist());
        assertFalse(plain.func_104002_bU() || plain.getIsRitualist());

        // Clearing the ritualist flag and ticking again shows the handler puts it back on later
        // ticks, not only when the cleric joins.
        guard.setIsRitualist(false);
        host.tick();
        assertTrue(guard.getIsRitualist());
    }
}
