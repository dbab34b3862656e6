// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.world.biomes;

import net.minecraft.world.biome.Biome;

public class BiomeHandler {
    public static Biome EERIE = new Biome("Eerie");

    static {
        Biome.func_185354_a(41, "thaumcraft:eerie", EERIE);
    }
}
