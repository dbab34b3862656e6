/*
 * Client-only helper that builds short-lived particles and adds them straight to the client's
 * particle manager. Every method reads the client world first and does nothing while no world is
 * loaded. Callers reach it through INSTANCE, which ClientProxy sets during pre-init.
 */
package com.pelvotia.thaumicforever.client.fx;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The mod's own client particles; each call adds them to the client's particle manager. INSTANCE is set by the
 * client proxy, so it stays null on a dedicated server.
 */
public class FXDispatcher {
    public static FXDispatcher INSTANCE;

    /**
     * One slow, drifting cloud puff.
     */
    public void drawTaintCloudParticles(double x, double y, double z) {
        // The client world is null when no world is loaded, for example on the title screen, so
        // nothing is spawned.
        World world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        // Each puff lives 60 to 79 ticks and is drawn at four times the normal size.
        FX puff = new FX(world, x, y, z, 60 + world.field_73012_v.nextInt(20), 4.0F);
        // Each puff drifts up to 0.01 per tick along each horizontal axis and sinks 0.005 per
        // tick.
        puff.setMotion((world.field_73012_v.nextDouble() - 0.5D) * 0.02D, -0.005D, (world.field_73012_v.nextDouble() - 0.5D) * 0.02D);
        Minecraft.func_71410_x().field_71452_i.func_78873_a(puff);
    }

    /**
     * Three droplets bouncing up from the top of the block below the position.
     */
    public void fluxRainSplashFX(BlockPos pos) {
        World world = Minecraft.func_71410_x().field_71441_e;
        if (world == null) return;
        for (int i = 0; i < 3; i++) {
            // Each drop starts at a random point inside the block column, just 0.05 above pos's
            // base, which is the top face of the block below, and lives 6 to 9 ticks.
            FX drop = new FX(world, pos.func_177958_n() + world.field_73012_v.nextDouble(), pos.func_177956_o() + 0.05D,
                    pos.func_177952_p() + world.field_73012_v.nextDouble(), 6 + world.field_73012_v.nextInt(4), 0.5F);
            // Each drop rises 0.1 per tick and spreads up to 0.05 per tick along each horizontal
            // axis.
            drop.setMotion((world.field_73012_v.nextDouble() - 0.5D) * 0.1D, 0.1D, (world.field_73012_v.nextDouble() - 0.5D) * 0.1D);
            Minecraft.func_71410_x().field_71452_i.func_78873_a(drop);
        }
    }

    private static class FX extends Particle {

        FX(World world, double x, double y, double z, int maxAge, float scale) {
            super(world, x, y, z);
            // The lifetime and scale are written into Particle's own fields, overriding the values
            // set by the super constructor.
            this.field_70547_e = maxAge;
            this.field_70544_f = scale;
        }

        void setMotion(double mx, double my, double mz) {
            this.field_187129_i = mx;
            this.field_187130_j = my;
            this.field_187131_k = mz;
        }
    }
}
