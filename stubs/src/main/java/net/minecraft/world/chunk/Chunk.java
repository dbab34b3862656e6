// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.chunk;

import java.util.Arrays;
import net.minecraft.init.Biomes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;

/** A 16x16 column: its coordinates and its biome array; block data is kept by the world. */
public class Chunk {
    public final int field_76635_g;
    public final int field_76647_h;
    private final World world;
    private final byte[] blockBiomeArray = new byte[256];
    private boolean dirty;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
        // Filled with the id of Biomes.field_76772_c; Minecraft fills with -1 and asks the biome
        // provider for unset columns when reading.
        Arrays.fill(blockBiomeArray, (byte) Biome.func_185362_a(Biomes.field_76772_c));
    }

    public byte[] func_76605_m() { return blockBiomeArray; }
    public void func_76616_a(byte[] biomes) { System.arraycopy(biomes, 0, blockBiomeArray, 0, 256); }

    public Biome func_177411_a(BlockPos pos, Object provider) {
        int id = blockBiomeArray[(pos.func_177952_p() & 15) << 4 | (pos.func_177958_n() & 15)] & 255;
        return Biome.func_180276_a(id, Biomes.field_76772_c);
    }

    public void func_76630_e() { dirty = true; }
}
