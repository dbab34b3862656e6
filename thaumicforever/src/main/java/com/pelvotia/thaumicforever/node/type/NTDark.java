/*
 * An aura node type that first runs the normal node behaviour on each periodic event. It may then
 * spread the Eerie biome around itself. It may also spawn a giant brainy zombie and an angry
 * skeleton on the ground below it, with a chance that rises with the number of nearby Eerie
 * columns. Its strength follows the moon phase and the light level at the node, scaled by the
 * square root of the node size.
 */
package com.pelvotia.thaumicforever.node.type;

import com.pelvotia.thaumicforever.config.ModConfig;
import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.entity.EntitySkeletonAngry;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;

import thaumcraft.common.entities.monster.EntityGiantBrainyZombie;
import thaumcraft.common.world.biomes.BiomeHandler;

public class NTDark extends NTNormal {

    public NTDark(int id) {
        super(id);
    }

    @Override
    public void performPeriodicEvent(EntityAuraNode node) {
        super.performPeriodicEvent(node);

        if (ModConfig.sinisterNodeSpreadsEerieBiome && !node.field_70170_p.field_72995_K && BiomeHandler.EERIE != null) {
            int eerieId = Biome.func_185362_a(BiomeHandler.EERIE);
            // A negative id means the biome is not registered. Returning here also skips the mob
            // spawn roll further down.
            if (eerieId < 0) return;
            // The radius grows slowly with size: for example, size 16 gives 9 + 4 = 13.
            int radius = (int) (9 + Math.sqrt(node.getNodeSize()));
            spreadBiome(node, BiomeHandler.EERIE, radius);
        }

        int checkRadius = 7;
        int eerieCount = 0;
        BlockPos center = new BlockPos(node.field_70165_t, node.field_70163_u, node.field_70161_v);
        for (int dx = -checkRadius; dx <= checkRadius; dx++) {
            for (int dz = -checkRadius; dz <= checkRadius; dz++) {
                // Corner positions are skipped, so only a diamond of 113 columns at the node's
                // height is sampled.
                if (Math.abs(dx) + Math.abs(dz) > checkRadius) continue;
                BlockPos checkPos = center.func_177982_a(dx, 0, dz);
                Biome biome = node.field_70170_p.func_180494_b(checkPos);
                if (isTargetBiome(biome, BiomeHandler.EERIE)) {
                    eerieCount++;
                }
            }
        }
        eerieCount = Math.min(eerieCount, 15);
        double baseChance = 0.001;
        // The cap of 15 keeps the chance between 0.001 and 0.016 per event. For example, 4 Eerie
        // columns give 0.005.
        double actualChance = baseChance * (1 + eerieCount);

        if (!node.field_70170_p.field_72995_K && node.field_70170_p.field_73012_v.nextDouble() < actualChance) {
            BlockPos ground = new BlockPos(node.field_70165_t, node.field_70163_u, node.field_70161_v);
            // Moves down through air, liquids and replaceable blocks to the first solid surface,
            // stopping at y 1.
            while (ground.func_177956_o() > 1 && (node.field_70170_p.func_175623_d(ground)
                    || node.field_70170_p.func_180495_p(ground).func_185904_a().func_76224_d()
                    || node.field_70170_p.func_180495_p(ground).func_177230_c().func_176200_f(node.field_70170_p, ground))) {
                ground = ground.func_177977_b();
            }
            BlockPos spawnPos = ground.func_177984_a();
            // Both mobs need an air gap two blocks high above the ground.
            boolean canSpawn = node.field_70170_p.func_175623_d(spawnPos)
                    && node.field_70170_p.func_175623_d(spawnPos.func_177984_a());

            if (canSpawn) {
                EntityGiantBrainyZombie zombie = new EntityGiantBrainyZombie(node.field_70170_p);
                zombie.func_70012_b(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(),
                        spawnPos.func_177952_p() + 0.5, node.field_70170_p.field_73012_v.nextFloat() * 360, 0);
                zombie.func_180482_a(node.field_70170_p.func_175649_E(spawnPos), null);
                node.field_70170_p.func_72838_d(zombie);
                EntitySkeletonAngry skeleton = new EntitySkeletonAngry(node.field_70170_p);
                skeleton.func_70012_b(spawnPos.func_177958_n() + 0.5, spawnPos.func_177956_o(),
                        spawnPos.func_177952_p() + 0.5, node.field_70170_p.field_73012_v.nextFloat() * 360, 0);
                skeleton.func_180482_a(node.field_70170_p.func_175649_E(spawnPos), null);
                node.field_70170_p.func_72838_d(skeleton);
            }
        }
    }

    @Override
    public int calculateStrength(EntityAuraNode node) {
        // Vanilla moon phases run from 0 to 7, with 4 as the new moon. The factor therefore peaks
        // at 1.4 at new moon and falls to 0.6 at full moon (phase 0). Light then adds (brightness
        // - 0.5) / 3.
        int moon = node.field_70170_p.field_73011_w.func_76559_b(node.field_70170_p.func_72912_H().func_76073_f());
        float phaseFactor = 1.0F - ((Math.abs(moon - 4) - 2) / 5.0F);
        phaseFactor += (node.func_70013_c() - 0.5F) / 3.0F;
        // Example: size 27 at new moon with brightness 0.5 gives sqrt(9) * 1.4 = 4.2, truncated to
        // 4. The result is never below 1.
        return Math.max(1, (int) (Math.sqrt(node.getNodeSize() / 3.0F) * phaseFactor));
    }
}
