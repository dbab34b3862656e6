/*
 * Builds one particle at a given point, seeds several of its fields with random values, and
 * attaches a sprite looked up by name in the client's texture atlas.
 */
package com.pelvotia.thaumicforever;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.World;
import net.minecraftforge.fml.client.FMLClientHandler;

public class ParticleWindCluster extends Particle {

    public ParticleWindCluster(World world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_70544_f = 2.5F;
        // nextInt(20) gives 0 to 19, so field_70547_e lands between 50 and 69.
        this.field_70547_e = 50 + field_187136_p.nextInt(20);
        // field_187129_i and field_187131_k get Gaussian values scaled by 0.02, so about two
        // thirds fall within ±0.02 and each particle differs, while field_187130_j is always 0.05.
        this.field_187129_i = field_187136_p.nextGaussian() * 0.02D;
        this.field_187131_k = field_187136_p.nextGaussian() * 0.02D;
        this.field_187130_j = 0.05D;

        // The sprite is looked up by resource name in the atlas returned by func_147117_R; the
        // null check below only picks which line gets printed.
        TextureAtlasSprite sprite = FMLClientHandler.instance().getClient()
            .func_147117_R()
            .func_110572_b("thaumicforever:particles/wind");

        if (sprite == null) {
            System.out.println("[ERROR] \u0420\u045c\u0420\u00b5 \u0420\u00b7\u0420\u0405\u0420\u00b0\u0420\u2116\u0420\u0491\u0420\u00b5\u0420\u0405\u0420\u0455 \u0421\u201a\u0420\u00b5\u0420\u0454\u0421\u0403\u0421\u201a\u0421\u0453\u0421\u0402\u0421\u0453 \u0420\u0491\u0420\u00bb\u0421\u040f \u0421\u2021\u0420\u00b0\u0421\u0403\u0421\u201a\u0420\u0451\u0420\u0405\u0420\u0454\u0420\u0451 \u0420\u0406\u0421\u2013\u0421\u201a\u0421\u0402\u0421\u0453!");
        } else {
            System.out.println("[DEBUG] \u0420\u2014\u0420\u00b0\u0420\u0406\u0420\u00b0\u0420\u0405\u0421\u201a\u0420\u00b0\u0420\u00b6\u0420\u00b5\u0420\u0405\u0420\u00b0 \u0421\u201a\u0420\u00b5\u0420\u0454\u0421\u0403\u0421\u201a\u0421\u0453\u0421\u0402\u0420\u00b0 \u0421\u2021\u0420\u00b0\u0421\u0403\u0421\u201a\u0420\u0451\u0420\u0405\u0420\u0454\u0420\u0451: " + sprite);
        }

        // The sprite is passed on whether or not the lookup found it.
        this.func_187117_a(sprite);
    }

    @Override
    public int func_70537_b() {
        // Overrides func_70537_b to return the constant 1.
        return 1;
    }
}
