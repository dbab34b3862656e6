/*
 * Tests the taint-source cloud and lightning entities in a server world driven by StandInHost,
 * with a client world that receives copies by entity id. Each test builds its own stone floor,
 * chunk flux or strike point far from spawn, around x 61200 and x 61500. After every test, restore
 * undoes all of it: it calls func_70106_y on every non-player entity in the area, clears both
 * block boxes and drains the flux. It also resets difficulty, the lifetime setting, the creative
 * flag and the player's position, then ticks once. Tests change ModConfig and world state, and the
 * cloud reads its lifetime when it is built, so the order is set config, spawn, then tick.
 */
package com.pelvotia.thaumicforever.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.config.ModConfig;
import java.util.List;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.api.potions.PotionFluxTaint;

class TaintSourceTest {
    /**
     * JUnit makes a new instance for each test method by default, so each test gets a fresh host,
     * and the world, player and saved position below come from it.
     */
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    /**
     * Cloud centre; the floor sits at y 64 below it, and goo is looked for one block up at y 65.
     */
    private final BlockPos centre = new BlockPos(61200, 72, 200);
    /**
     * Player position when the instance is built, put back by restore after tests that move the
     * player.
     */
    private final double px = player.field_70165_t, py = player.field_70163_u, pz = player.field_70161_v;

    @AfterEach
    void restore() {
        // The box x 61000 to 61600, z 0 to 600 spans both test areas; the player is skipped so the
        // shared host keeps it.
        for (Entity e : world.func_72872_a(Entity.class, new AxisAlignedBB(61000, 0, 0, 61600, 256, 600))) if (e != player) e.func_70106_y();
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(61180, 60, 180), new BlockPos(61220, 70, 220))) world.func_175698_g(p);
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(61495, 60, 495), new BlockPos(61505, 70, 505))) world.func_175698_g(p);
        // Drains one position every 16 blocks, x 61168, 61184, 61200, 61216 and z 168 to 216 in
        // the same steps. This 4 by 4 grid lies over every chunk that floorWithFlux polluted, so
        // leftover flux cannot feed the next test's cloud.
        for (int x = 61168; x < 61232; x += 16) for (int z = 168; z < 232; z += 16) AuraHelper.drainFlux(world, new BlockPos(x, 64, z), 1e9F, false);
        world.func_72912_H().func_176144_a(EnumDifficulty.NORMAL);
        // Puts back the setting the lifetime test counts from, since tests change this static
        // value.
        ModConfig.taintCloudLifetimeSeconds = 30;
        player.field_71075_bZ.field_75098_d = false;
        player.func_70012_b(px, py, pz, 0, 0);
        // One tick after the reset, so the host has processed the removals before the next test
        // starts.
        host.tick();
    }

    /** A stone floor at y 64 under the cloud's whole reach, and flux in each chunk below it. */
    private float floorWithFlux(float perChunk) {
        // The floor spans x 61184 to 61216 and z 184 to 216, 33 by 33 blocks, which is the centre
        // (61200, 200) plus or minus 16.
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(61184, 64, 184), new BlockPos(61216, 64, 216))) world.func_175656_a(p, Blocks.field_150348_b.func_176223_P());
        float total = 0;
        // Three x and three z positions 16 apart, one per chunk, make nine calls, so the total
        // returned is 9 times perChunk, for example 27 for 3.
        for (int x = 61184; x <= 61216; x += 16) for (int z = 176; z <= 216; z += 16) {
            AuraHelper.polluteAura(world, new BlockPos(x, 64, z), perChunk, false);
            total += perChunk;
        }
        return total;
    }

    /**
     * Sums flux over the same nine positions that floorWithFlux polluted, so the two totals
     * compare directly.
     */
    private float fluxLeft() {
        float total = 0;
        for (int x = 61184; x <= 61216; x += 16) for (int z = 176; z <= 216; z += 16) total += AuraHelper.getFlux(world, new BlockPos(x, 64, z));
        return total;
    }

    private EntityTaintSourceCloud cloud() {
        // The lifetime is read here as seconds times 20 ticks, so tests must change ModConfig
        // before calling this; 30 seconds gives 600 ticks.
        EntityTaintSourceCloud cloud = new EntityTaintSourceCloud(world, centre, ModConfig.taintCloudLifetimeSeconds * 20);
        world.func_72838_d(cloud);
        return cloud;
    }

    @Test
    void cloudTurnsFluxIntoGooOnTheGroundAround() {
        float flux = floorWithFlux(3);
        // Set before cloud() so the cloud gets 2000 ticks and is still alive after the 400 ticked
        // below.
        ModConfig.taintCloudLifetimeSeconds = 100;
        EntityTaintSourceCloud cloud = cloud();
        host.tick(400);

        int goo = 0;
        // Scans the whole cleared box; every goo block must be at y 65 and within a squared
        // horizontal distance below 256 of the centre, that is, closer than 16 blocks.
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(61180, 60, 180), new BlockPos(61220, 70, 220))) {
            if (world.func_180495_p(p).func_177230_c() != BlocksTC.fluxGoo) continue;
            goo++;
            assertEquals(65, p.func_177956_o(), "on the floor");
            assertTrue(Math.pow(p.func_177958_n() - 61200, 2) + Math.pow(p.func_177952_p() - 200, 2) < 256, "within 16 blocks");
        }
        assertTrue(goo > 0);
        // With 27 flux placed, each goo block must account for exactly one flux removed; for
        // example, 10 goo leaves 17.
        assertEquals(flux - goo, fluxLeft(), 1e-4, "one flux per goo");
        assertTrue(cloud.func_70089_S());
    }

    @Test
    void cloudLivesItsConfiguredLifetimeAndLessWithoutFlux() {
        floorWithFlux(1000);
        EntityTaintSourceCloud fed = cloud();
        // The fed cloud has 1000 flux per chunk, so only its 600-tick lifetime can end it: its
        // func_70128_L flag is still clear at tick 600 and set at tick 601.
        host.tick(600);
        assertFalse(fed.field_70128_L, "30 seconds is 600 ticks");
        host.tick();
        assertTrue(fed.field_70128_L);

        // Calling restore mid-test clears the first cloud, floor and flux, so the starved run
        // starts from the same state.
        restore();
        floorWithFlux(0);
        EntityTaintSourceCloud starved = cloud();
        // With zero flux, the cloud must already be done one tick before its configured 600.
        host.tick(599);
        assertTrue(starved.field_70128_L, "each try without flux costs 20 ticks");
    }

    @Test
    @SuppressWarnings("unchecked")
    void cloudRendererAddsItsParticlesOncePerTick() {
        floorWithFlux(0);
        EntityTaintSourceCloud cloud = cloud();
        // The renderer registered for the class is called by hand with the client copy; the two
        // calls differ only in their last argument, 0.0 then 0.5, as two frames within one tick.
        Render<EntityTaintSourceCloud> renderer = (Render<EntityTaintSourceCloud>) RenderingRegistry.rendererFor(EntityTaintSourceCloud.class);
        EntityTaintSourceCloud seen = (EntityTaintSourceCloud) host.clientWorld().func_73045_a(cloud.func_145782_y());
        List<Particle> particles = host.client().field_71452_i.particles();
        int before = particles.size();

        renderer.func_76986_a(seen, 0, 0, 0, 0, 0.0F);
        int added = particles.size() - before;
        renderer.func_76986_a(seen, 0, 0, 0, 0, 0.5F);
        // At least four particles come from the first frame, for a puff and a splash, and none
        // come from the second.
        assertTrue(added >= 4, "a cloud puff and a splash");
        assertEquals(before + added, particles.size(), "a second frame in the same tick adds none");
    }

    /** Ticks the server world with a new bolt at the strike; the client copy gets each new seed. True if it flashed again. */
    private boolean flashesAgainWithSyncedSeed(BlockPos strike) {
        EntityTaintSourceLightning bolt = new EntityTaintSourceLightning(world, strike);
        world.func_72838_d(bolt);
        // The client copy is looked up by entity id and must be a separate object, so matching
        // seeds show they were synced, not shared.
        EntityTaintSourceLightning seen = (EntityTaintSourceLightning) host.clientWorld().func_73045_a(bolt.func_145782_y());
        assertNotSame(bolt, seen);
        long first = bolt.getBoltVertex();
        assertEquals(first, seen.getBoltVertex(), "at spawn");
        boolean again = false;
        // Runs up to 20 server ticks, stopping early once the bolt's func_70128_L flag is set;
        // after each tick the client must already hold the server's current seed.
        for (int i = 0; i < 20 && !bolt.field_70128_L; i++) {
            world.func_72835_b();
            assertEquals(bolt.getBoltVertex(), seen.getBoltVertex());
            again |= bolt.getBoltVertex() != first;
        }
        // The bolt is removed and the host ticked so the next try starts without it.
        bolt.func_70106_y();
        host.tick();
        return again;
    }

    @Test
    void lightningLeavesGooHurtsAndTaintsAndMayFlashAgain() {
        BlockPos strike = new BlockPos(61500, 65, 500);
        // A skeleton stands on the strike block and a creative player one block east of it, so the
        // strike's effects can be compared on both.
        EntitySkeletonAngry victim = new EntitySkeletonAngry(world);
        victim.func_70107_b(61500.5, 65, 500.5);
        world.func_72838_d(victim);
        player.field_71075_bZ.field_75098_d = true;
        player.func_70012_b(61501.5, 65, 500.5, 0, 0);

        EntityTaintSourceLightning bolt = new EntityTaintSourceLightning(world, strike);
        // The constructor itself places goo at the strike before the bolt joins the world; all goo
        // in the box must lie within 2 blocks of the strike on each axis.
        assertSame(BlocksTC.fluxGoo, world.func_180495_p(strike).func_177230_c());
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(61495, 60, 495), new BlockPos(61505, 70, 505))) {
            if (world.func_180495_p(p).func_177230_c() != BlocksTC.fluxGoo) continue;
            assertTrue(Math.abs(p.func_177958_n() - 61500) <= 2 && Math.abs(p.func_177956_o() - 65) <= 2 && Math.abs(p.func_177952_p() - 500) <= 2);
        }
        world.func_72838_d(bolt);
        // A single host tick after spawning is all the bolt gets before its effects are checked.
        host.tick();

        // After that one tick the victim is at 17 health and has flux taint lasting more than 1190
        // ticks.
        assertEquals(17.0F, victim.func_110143_aJ());
        assertTrue(victim.func_70660_b(PotionFluxTaint.instance).func_76459_b() > 1190);
        assertEquals(20.0F, player.func_110143_aJ(), "creative players are spared");
        // playedSounds entries pair the sound id with a position, here the strike block's corner.
        assertTrue(world.playedSounds.contains("minecraft:entity.lightning.thunder@61500.0,65.0,500.0"));

        boolean again = false;
        // A new flash is random, so up to five fresh bolts at y 69 are tried, and at least one
        // must change its seed.
        for (int i = 0; i < 5 && !again; i++) again = flashesAgainWithSyncedSeed(new BlockPos(61500, 69, 500));
        assertTrue(again);

        // A bolt loaded from the first bolt's saved NBT and then spawned must show that saved seed
        // on the client, not a new one.
        EntityTaintSourceLightning loaded = new EntityTaintSourceLightning(world, strike);
        loaded.func_70020_e(bolt.func_189511_e(new NBTTagCompound()));
        world.func_72838_d(loaded);
        EntityTaintSourceLightning seen = (EntityTaintSourceLightning) host.clientWorld().func_73045_a(loaded.func_145782_y());
        assertEquals(bolt.getBoltVertex(), seen.getBoltVertex(), "a loaded bolt shows its saved seed");
    }

    @Test
    void everyBoltDiesWithinFortyTicks() {
        List<EntityTaintSourceLightning> bolts = new java.util.ArrayList<>();
        // 3000 bolts on one spot; after 40 ticks func_70089_S must be false for every one.
        for (int i = 0; i < 3000; i++) bolts.add(new EntityTaintSourceLightning(world, new BlockPos(61500, 65, 500)));
        bolts.forEach(world::func_72838_d);
        host.tick(40);
        assertEquals(0, bolts.stream().filter(Entity::func_70089_S).count());
    }

    @Test
    void noGooOnEasy() {
        world.func_72912_H().func_176144_a(EnumDifficulty.EASY);
        // The bolt is only built, never spawned, because goo is placed in the constructor; on EASY
        // none may appear in the box.
        new EntityTaintSourceLightning(world, new BlockPos(61500, 65, 500));
        for (BlockPos p : BlockPos.func_177980_a(new BlockPos(61495, 60, 495), new BlockPos(61505, 70, 505))) {
            assertNotSame(BlocksTC.fluxGoo, world.func_180495_p(p).func_177230_c());
        }
    }
}
