/*
 * Checks client-side wind particles. While the client player stands at height 130 in the MOUNTAIN
 * biome registered here, some client ticks add a cluster of 8 to 12 particles that ends with a
 * ParticleWindCluster. No particles appear at height 120, in another biome, when only the server
 * player is high up, or when ParticleWindManager is given the server world. standAt rewrites the
 * biome bytes of the client chunk under the player, and particlesAfterTicks counts new particles
 * by comparing snapshots of the client particle list.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.particle.Particle;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class WindTest {
    private static final Biome MOUNTAIN = new Biome("High Mountain");

    static {
        // Registers MOUNTAIN under id 200 when the class loads, before any test asks for that
        // biome's id.
        Biome.func_185354_a(200, "testmod:high_mountain", MOUNTAIN);
    }

    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final EntityPlayerSP player = host.clientPlayer();
    /**
     * The client player's starting block, which restore uses to put the player back at the block's
     * centre.
     */
    private final BlockPos start = player.func_180425_c();

    @AfterEach
    void restore() {
        player.func_70107_b(start.func_177958_n() + 0.5D, start.func_177956_o(), start.func_177952_p() + 0.5D);
    }

    private void standAt(int y, Biome biome) {
        player.func_70107_b(1000.5D, y, 1000.5D);
        // One byte per column of the 16 by 16 chunk, all set to the biome's id, so every column
        // under the player reports that biome.
        byte[] biomes = new byte[256];
        Arrays.fill(biomes, (byte) Biome.func_185362_a(biome));
        host.clientWorld().func_175726_f(player.func_180425_c()).func_76616_a(biomes);
    }

    /** Particles the host's ticks add, counted tick by tick. */
    private int particlesAfterTicks(int ticks) {
        int added = 0;
        for (int i = 0; i < ticks; i++) {
            // A particle counts as added only if it was missing from the list before the tick, so
            // particles that expire during the tick do not lower the count.
            List<Particle> before = new ArrayList<>(host.client().field_71452_i.particles());
            host.tick();
            for (Particle p : host.client().field_71452_i.particles()) if (!before.contains(p)) added++;
        }
        return added;
    }

    @Test
    void clustersStartHighInMountainsOnTheClientsTick() {
        standAt(130, MOUNTAIN);
        int added = 0;
        // Clusters appear only on some ticks, so this retries single ticks up to 500 times and
        // stops at the first tick that adds any particles.
        for (int tries = 0; added == 0 && tries < 500; tries++) added = particlesAfterTicks(1);

        assertTrue(added >= 8 && added <= 12, "one cluster is 8 to 12 particles, got " + added);
        // The last particle in the list must be the cluster itself.
        Particle last = host.client().field_71452_i.particles().get(host.client().field_71452_i.particles().size() - 1);
        assertTrue(last instanceof ParticleWindCluster);
        assertEquals("thaumicforever:particles/wind", host.client().func_147117_R().func_110572_b("thaumicforever:particles/wind").func_94215_i(), "the sprite was stitched");
    }

    @Test
    void noWindLowOrOutsideMountainsOrForTheServersPlayer() {
        standAt(120, MOUNTAIN);
        // Height 120 in the mountain biome is too low, so 300 ticks add no particles.
        assertEquals(0, particlesAfterTicks(300));

        standAt(130, net.minecraft.init.Biomes.field_76770_e);
        assertEquals(0, particlesAfterTicks(300));

        standAt(130, MOUNTAIN);
        // The client player goes down to 64 while the server player stands at 130, so any wind
        // here could only come from the server player.
        player.func_70107_b(1000.5D, 64, 1000.5D);
        net.minecraft.entity.player.EntityPlayerMP serverPlayer = host.serverPlayer();
        BlockPos serverStart = serverPlayer.func_180425_c();
        serverPlayer.func_70107_b(1000.5D, 130, 1000.5D);
        try {
            assertEquals(0, particlesAfterTicks(300));
        } finally {
            serverPlayer.func_70107_b(serverStart.func_177958_n() + 0.5D, serverStart.func_177956_o(), serverStart.func_177952_p() + 0.5D);
        }
    }

    @Test
    void managerSpawnsNothingOnTheServerWorld() {
        int before = host.client().field_71452_i.particles().size();
        // Spawning against the server world must leave the client particle count unchanged.
        ParticleWindManager.spawnWindCluster(host.serverWorld(), 0, 130, 0);
        assertEquals(before, host.client().field_71452_i.particles().size());
    }
}
