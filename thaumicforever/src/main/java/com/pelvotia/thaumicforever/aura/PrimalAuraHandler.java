/*
 * Non-instantiable holder for the per-world primal aura data. get fetches that data from the
 * world's storage, creating and registering it on first use. Chunks are keyed by their coordinates
 * packed into one long and seeded lazily from Thaumcraft's aura base, then saved as a list of
 * compounds holding x, z and the vis values.
 */
package com.pelvotia.thaumicforever.aura;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;

import thaumcraft.api.aura.AuraHelper;

public final class PrimalAuraHandler {

    /**
     * Never instantiated; the class only holds the nested data type.
     */
    private PrimalAuraHandler() {
    }

    /**
     * The primal aura of every chunk of one world, kept with that world's saved data. A chunk read
     * for the first time starts with Thaumcraft's aura base of that chunk, split evenly over the primals.
     */
    public static class PrimalAuraWorldData extends WorldSavedData {
        private static final String NAME = "thaumicforever_primal_aura";

        private final Map<Long, PrimalAuraChunk> chunks = new HashMap<Long, PrimalAuraChunk>();

        /**
         * The storage creates this class by reflection through a single-String constructor when it
         * loads the data, so the constructor must stay.
         */
        public PrimalAuraWorldData(String name) {
            super(name);
        }

        public static PrimalAuraWorldData get(World world) {
            MapStorage storage = world.getPerWorldStorage();
            // Returns the loaded or cached data when it exists; null means nothing has been saved
            // or loaded under this name yet.
            PrimalAuraWorldData data = (PrimalAuraWorldData) storage.func_75742_a(PrimalAuraWorldData.class, NAME);
            if (data == null) {
                data = new PrimalAuraWorldData(NAME);
                // Registering the new object hands it to the storage, so it is cached and saved
                // with the world.
                storage.func_75745_a(NAME, data);
            }
            return data;
        }

        public PrimalAuraChunk getChunk(World world, int chunkX, int chunkZ) {
            // The x value goes in the high 32 bits and z in the low 32; the mask keeps a negative
            // z from sign-extending over x. For example, x 1 and z -1 give 0x00000001FFFFFFFF.
            long key = (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
            PrimalAuraChunk chunk = this.chunks.get(key);
            if (chunk == null) {
                chunk = new PrimalAuraChunk();
                // The base is read at the chunk's corner block and split evenly. If there were
                // five primals, a base of 500 would give 100 each.
                Arrays.fill(chunk.vis, AuraHelper.getAuraBase(world, new BlockPos(chunkX << 4, 0, chunkZ << 4)) / (float) chunk.vis.length);
                this.chunks.put(key, chunk);
                // Marking the data dirty makes the newly seeded chunk part of the next save.
                func_76185_a();
            }
            return chunk;
        }

        @Override
        public void func_76184_a(NBTTagCompound nbt) {
            this.chunks.clear();
            // Type 10 is the NBT compound tag, so entries of any other type are skipped.
            NBTTagList list = nbt.func_150295_c("Chunks", 10);
            for (int i = 0; i < list.func_74745_c(); ++i) {
                NBTTagCompound tag = list.func_150305_b(i);
                PrimalAuraChunk chunk = new PrimalAuraChunk();
                chunk.readFromNBT(tag);
                // This uses the same packing as getChunk, so loaded chunks are found under the
                // same key.
                this.chunks.put((long) tag.func_74762_e("x") << 32 | tag.func_74762_e("z") & 0xFFFFFFFFL, chunk);
            }
        }

        @Override
        public NBTTagCompound func_189551_b(NBTTagCompound nbt) {
            NBTTagList list = new NBTTagList();
            for (Map.Entry<Long, PrimalAuraChunk> entry : this.chunks.entrySet()) {
                NBTTagCompound tag = entry.getValue().writeToNBT(new NBTTagCompound());
                // The right shift recovers x from the high half of the key.
                tag.func_74768_a("x", (int) (entry.getKey() >> 32));
                // Casting the key to int keeps only the low 32 bits, which is z.
                tag.func_74768_a("z", (int) (long) entry.getKey());
                list.func_74742_a(tag);
            }
            nbt.func_74782_a("Chunks", list);
            return nbt;
        }
    }
}
