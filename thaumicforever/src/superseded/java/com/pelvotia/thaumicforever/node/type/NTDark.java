/*
 * A node type whose periodic event first runs the normal node behaviour. Then, when the config
 * flag allows and only on the server, it spreads Thaumcraft's eerie biome around the node. It then
 * counts eerie columns near the node and uses that count to scale a small chance of spawning a
 * giant brainy zombie and an angry skeleton on the ground below. calculateStrength scales strength
 * by node size, moon phase and brightness.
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

      if (!ModConfig.sinisterNodeSpreadsEerieBiome) {
         // skip biome spread
      } else if (!node.field_70170_p.field_72995_K && BiomeHandler.EERIE != null) {
         // A negative id ends the whole event at this point, so the spawn roll below is skipped as
         // well.
         int eerieId = Biome.func_185362_a(BiomeHandler.EERIE);
         if (eerieId < 0) {
            return;
         }
         // The spread radius grows with the square root of node size; for example, size 16 gives 9
         // + 4 = 13.
         int radius = (int) (9.0D + Math.sqrt(node.getNodeSize()));
         spreadBiome(node, BiomeHandler.EERIE, radius);
      }

      int checkRadius = 7;
      int eerieCount = 0;
      BlockPos center = new BlockPos(node.field_70165_t, node.field_70163_u, node.field_70161_v);

      // Scans a diamond of 113 columns (|dx| + |dz| <= 7) at the node's height and counts those
      // whose biome matches eerie.
      for (int dx = -checkRadius; dx <= checkRadius; dx++) {
         for (int dz = -checkRadius; dz <= checkRadius; dz++) {
            if (Math.abs(dx) + Math.abs(dz) <= checkRadius) {
               BlockPos checkPos = center.func_177982_a(dx, 0, dz);
               Biome b = node.field_70170_p.func_180494_b(checkPos);

               if (isTargetBiome(b, BiomeHandler.EERIE)) {
                  eerieCount++;
               }
            }
         }
      }

      // The cap of 15 limits the chance to 0.0005 * 16 = 0.008 per event. With 3 eerie columns,
      // the chance is 0.002.
      eerieCount = Math.min(eerieCount, 15);

      double baseChance = 0.0005D;
      double actualChance = baseChance * (1 + eerieCount);

      // The roll happens only on the server; client worlds run this method but never spawn
      // anything.
      if (!node.field_70170_p.field_72995_K && node.field_70170_p.field_73012_v.nextDouble() < actualChance) {
         BlockPos nodePos = new BlockPos(node.field_70165_t, node.field_70163_u, node.field_70161_v);

         BlockPos ground = nodePos;
         // Walks down from the node until it meets a block that is not air, not liquid and not
         // replaceable, or until y reaches 1. ground is then that block, or the y = 1 position.
         while (ground.func_177956_o() > 1) {
            if (!node.field_70170_p.func_175623_d(ground) &&
                    !node.field_70170_p.func_180495_p(ground).func_185904_a().func_76224_d() &&
                    !node.field_70170_p.func_180495_p(ground).func_177230_c().func_176200_f(node.field_70170_p, ground)) {
               break;
            }
            ground = ground.func_177977_b();
         }

         BlockPos spawnPos = ground.func_177984_a();
         // Both mobs need the two blocks above ground to be air; otherwise nothing spawns this
         // event.
         boolean canSpawn = node.field_70170_p.func_175623_d(spawnPos) && node.field_70170_p.func_175623_d(spawnPos.func_177984_a());

         if (canSpawn) {
            EntityGiantBrainyZombie zombie = new EntityGiantBrainyZombie(node.field_70170_p);
            zombie.func_70012_b((double)spawnPos.func_177958_n() + 0.5D, spawnPos.func_177956_o(), (double)spawnPos.func_177952_p() + 0.5D, node.field_70170_p.field_73012_v.nextFloat() * 360.0F, 0.0F);
            zombie.func_180482_a(node.field_70170_p.func_175649_E(spawnPos), null);
            node.field_70170_p.func_72838_d(zombie);

            // Supporting skeleton
            EntitySkeletonAngry skeleton = new EntitySkeletonAngry(node.field_70170_p);
            // The skeleton is placed on the same spot as the zombie, with its own random yaw.
            skeleton.func_70012_b((double)spawnPos.func_177958_n() + 0.5D, spawnPos.func_177956_o(), (double)spawnPos.func_177952_p() + 0.5D, node.field_70170_p.field_73012_v.nextFloat() * 360.0F, 0.0F);
            skeleton.func_180482_a(node.field_70170_p.func_175649_E(spawnPos), null);
            node.field_70170_p.func_72838_d(skeleton);
         }
      }
   }

   @Override
   public int calculateStrength(EntityAuraNode node) {
      int moon = node.field_70170_p.field_73011_w.func_76559_b(node.field_70170_p.func_72912_H().func_76073_f());
      // Moon phase 0 gives 1 - (4 - 2) / 5 = 0.6, and phase 4 gives 1 - (0 - 2) / 5 = 1.4, so the
      // factor peaks at phase 4. The int difference is divided by 5.0F, so the division is done in
      // float.
      float phaseFactor = 1.0F - (Math.abs(moon - 4) - 2) / 5.0F;
      // Brightness above 0.5 raises the factor and brightness below 0.5 lowers it; brightness 1
      // adds about 0.17.
      phaseFactor += (node.func_70013_c() - 0.5F) / 3.0F;
      // For example, size 27 at phase 4 with brightness 0.5 gives sqrt(9) * 1.4 = 4.2, which is
      // truncated to 4. The result never drops below 1.
      return Math.max(1, (int)(Math.sqrt(node.getNodeSize() / 3.0F) * phaseFactor));
   }
}
