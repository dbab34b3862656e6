// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.init;

import net.minecraft.world.biome.Biome;

public class Biomes {
    public static final Biome field_76772_c = make(1, "plains", "Plains");
    public static final Biome field_76770_e = make(3, "extreme_hills", "Extreme Hills");
    public static final Biome field_150578_U = make(24, "deep_ocean", "Deep Ocean");

    /**
     * This array exists only in this stub; Minecraft's Biomes has no such field.
     */
    public static final Biome[] ALL = {field_76772_c, field_76770_e, field_150578_U};

    private static Biome make(int id, String name, String displayName) {
        Biome b = new Biome(displayName);
        Biome.func_185354_a(id, name, b);
        return b;
    }
}
