// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Biome extends IForgeRegistryEntry.Impl<Biome> {
    private static final Biome[] BY_ID = new Biome[256];
    private final String biomeName;

    public Biome(String biomeName) { this.biomeName = biomeName; }

    /** Gives the biome its numeric id, as the biome registry does. */
    public static void func_185354_a(int id, String name, Biome biome) {
        biome.setRegistryName(new ResourceLocation(name));
        BY_ID[id] = biome;
    }

    public static int func_185362_a(Biome biome) {
        for (int i = 0; i < BY_ID.length; i++) if (BY_ID[i] == biome) return i;
        return -1;
    }

    public static Biome func_150568_d(int id) { return id >= 0 && id < BY_ID.length ? BY_ID[id] : null; }

    public static Biome func_180276_a(int id, Biome fallback) {
        Biome b = func_150568_d(id);
        return b == null ? fallback : b;
    }
}
