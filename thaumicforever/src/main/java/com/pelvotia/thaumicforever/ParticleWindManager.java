/*
 * Spreads a random group of 8 to 12 spawns around a point, handing each one to
 * ClientProxy.spawnWindParticle, and returns at once unless the world's field_72995_K flag is set.
 */
package com.pelvotia.thaumicforever;

import java.util.Random;

import net.minecraft.world.World;

public class ParticleWindManager {

    private static final Random rand = new Random();

    public static void spawnWindCluster(World world, double x, double y, double z) {
        // Спавним частицы только на клиенте
        if (!world.field_72995_K)
            return;

        // count is drawn once before the loop: 8 plus nextInt(5) gives 8 to 12.
        for (int i = 0, count = 8 + rand.nextInt(5); i < count; i++) {
            // x and z get Gaussian offsets scaled by 1.5, so they scatter on both sides, but dy
            // only adds 0 to 1.5, so no spawn starts below y.
            double dx = x + rand.nextGaussian() * 1.5;
            double dy = y + rand.nextDouble() * 1.5;
            double dz = z + rand.nextGaussian() * 1.5;
            ClientProxy.spawnWindParticle(world, dx, dy, dz);
        }

        System.out.println("[DEBUG] \u0420\u040e\u0420\u0457\u0420\u00b0\u0420\u0406\u0420\u0405 \u0420\u0456\u0421\u0402\u0421\u0453\u0420\u0457\u0420\u0451 \u0421\u2021\u0420\u00b0\u0421\u0403\u0421\u201a\u0420\u0451\u0420\u0405\u0420\u0455\u0420\u0454 \u0420\u0406\u0421\u2013\u0421\u201a\u0421\u0402\u0421\u0453!");
    }
}
