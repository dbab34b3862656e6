/*
 * Default node behaviour: no periodic event and a strength taken from the node's size, plus a
 * biome-spreading helper for subtypes.
 */
package com.pelvotia.thaumicforever.node.type;

import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.node.NodeType;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;

public class NTNormal extends NodeType {

    public NTNormal(int id) {
        super(id);
    }

    @Override
    public void performPeriodicEvent(EntityAuraNode node) {
    }

    @Override
    public int calculateStrength(EntityAuraNode node) {
        // Size 1 gives sqrt(0.33) = 0.58, cut to 0 and raised to 1; size 12 gives 2, size 27 gives
        // 3.
        return Math.max(1, (int) Math.sqrt(node.getNodeSize() / 3.0F));
    }

    /**
     * Turns one random column inside the radius around the node to the biome, unless it is that biome already.
     */
    protected void spreadBiome(EntityAuraNode node, Biome biome, int radius) {
        World world = node.field_70170_p;
        int biomeId = Biome.func_185362_a(biome);
        // A negative id means the biome has no registered id; a negative radius has no columns.
        if (biomeId < 0 || radius < 0) return;
        int dx;
        int dz;
        do {
            dx = world.field_73012_v.nextInt(2 * radius + 1) - radius;
            dz = world.field_73012_v.nextInt(2 * radius + 1) - radius;
        } while (dx * dx + dz * dz > radius * radius);
        BlockPos pos = new BlockPos(node.field_70165_t, node.field_70163_u, node.field_70161_v).func_177982_a(dx, 0, dz);
        if (isTargetBiome(world.func_180494_b(pos), biome)) return;
        Chunk chunk = world.func_175726_f(pos);
        // The chunk's 16 by 16 biome array is indexed as (z & 15) * 16 + (x & 15), so block x = -1
        // maps to column 15.
        chunk.func_76605_m()[(pos.func_177952_p() & 15) << 4 | (pos.func_177958_n() & 15)] = (byte) biomeId;
        chunk.func_76630_e();
    }

    protected boolean isTargetBiome(Biome current, Biome target) {
        return current != null && current == target;
    }
}
