/*
 * Invisible, short-lived server-side entity that turns flux from the aura into flux goo blocks
 * around the block it was spawned at. Each server tick it counts down a lifespan kept in ticks,
 * and on about one tick in twenty it tries one random surface spot within 16 blocks. A drain that
 * comes up short cuts the remaining life by a second. Its source block and remaining life go to
 * and from NBT, and it refuses collision, pushing and damage.
 */
package com.pelvotia.thaumicforever.entity;

import com.pelvotia.thaumicforever.config.ModConfig;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import thaumcraft.api.ThaumcraftMaterials;
import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.blocks.BlocksTC;

public class EntityTaintSourceCloud extends Entity {
   /**
    * Remaining life in ticks. Counted down every server tick, with 20 more taken off whenever a
    * flux drain comes up short.
    */
   private int lifespan;
   private BlockPos sourcePos;

   /**
    * Uses the origin and the configured lifetime in seconds converted to ticks; the read method
    * replaces both when the entity is restored from NBT.
    */
   public EntityTaintSourceCloud(World world) {
      this(world, BlockPos.field_177992_a, ModConfig.taintCloudLifetimeSeconds * 20);
   }

   public EntityTaintSourceCloud(World world, BlockPos sourcePos, int lifespan) {
      super(world);
      this.sourcePos = sourcePos == null ? BlockPos.field_177992_a : sourcePos;
      // Clamps life to at least one second, so a configured lifetime of 0 still gives 20 ticks.
      this.lifespan = Math.max(20, lifespan);
      this.func_70105_a(0.01F, 0.01F);
      // Centers the entity in the source block; the goo search measures its offsets from this
      // block.
      this.func_70107_b(this.sourcePos.func_177958_n() + 0.5D, this.sourcePos.func_177956_o() + 0.5D, this.sourcePos.func_177952_p() + 0.5D);
      this.field_70156_m = true;
      this.field_70145_X = true;
      this.field_70178_ae = true;
      this.field_70158_ak = true;
   }

   protected void func_70088_a() {
   }

   public void func_70071_h_() {
      super.func_70071_h_();
      this.field_70145_X = true;
      // Only the server places goo and counts down life.
      if (!this.field_70170_p.field_72995_K) {
         // One chance in twenty per tick, so on average about one attempt per second.
         if (this.field_70146_Z.nextInt(20) == 0) {
            this.createFluxPool();
         }

         // Pre-decrement: a lifespan of 20 lasts 21 ticks, and the entity dies when the value
         // reaches -1.
         if (--this.lifespan < 0) {
            this.func_70106_y();
         }
      }
   }

   private void createFluxPool() {
      BlockPos source = new BlockPos(this);
      int radius = 16;
      // The difference of two values in 0..15 gives offsets from -15 to 15, clustered near zero.
      int rx = this.field_70146_Z.nextInt(radius) - this.field_70146_Z.nextInt(radius);
      int rz = this.field_70146_Z.nextInt(radius) - this.field_70146_Z.nextInt(radius);
      // Swaps the sampled y for a height the world computes for that column, so the candidate may
      // sit above or below the cloud.
      BlockPos candidate = this.field_70170_p.func_175725_q(source.func_177982_a(rx, 0, rz));
      int dx = candidate.func_177958_n() - source.func_177958_n();
      int dz = candidate.func_177952_p() - source.func_177952_p();
      // Keeps spots inside a 16-block circle and not above the cloud. Offsets of 15 and 15 give
      // 450, which is not under 256, so such corner spots are rejected.
      if (dx * dx + dz * dz < radius * radius && candidate.func_177956_o() <= source.func_177956_o()) {
         BlockPos belowPos = candidate.func_177977_b();
         this.field_70170_p.func_180495_p(belowPos).func_177230_c();
         Block above = this.field_70170_p.func_180495_p(candidate).func_177230_c();
         Material belowMaterial = this.field_70170_p.func_180495_p(belowPos).func_185904_a();
         Material aboveMaterial = this.field_70170_p.func_180495_p(candidate).func_185904_a();
         // Goo only replaces a replaceable block that is not taint and rests on something other
         // than water, lava or taint.
         if (belowMaterial != Material.field_151586_h && belowMaterial != Material.field_151587_i && belowMaterial != ThaumcraftMaterials.MATERIAL_TAINT && aboveMaterial != ThaumcraftMaterials.MATERIAL_TAINT && above.func_176200_f(this.field_70170_p, candidate)) {
            // The false argument makes the drain real, so the flux leaves the aura before any goo
            // is placed.
            float actuallyDrained = AuraHelper.drainFlux(this.field_70170_p, candidate, 1.0F, false);
            if (actuallyDrained >= 1.0F) {
               this.field_70170_p.func_175656_a(candidate, BlocksTC.fluxGoo.func_176223_P());
            } else {
               // Any partial amount drained is not returned. The shortfall costs one second of
               // life, so clouds in flux-poor areas end sooner.
               this.lifespan -= 20;
            }

         }
      }
   }

   protected void func_70037_a(NBTTagCompound nbt) {
      // A missing key reads as 0, and the entity then dies on its next server tick.
      this.lifespan = nbt.func_74762_e("Lifespan");
      this.sourcePos = new BlockPos(nbt.func_74762_e("SourceX"), nbt.func_74762_e("SourceY"), nbt.func_74762_e("SourceZ"));
      // The position is rebuilt from the saved source block, centered as in the constructor.
      this.func_70107_b(this.sourcePos.func_177958_n() + 0.5D, this.sourcePos.func_177956_o() + 0.5D, this.sourcePos.func_177952_p() + 0.5D);
   }

   protected void func_70014_b(NBTTagCompound nbt) {
      nbt.func_74768_a("Lifespan", this.lifespan);
      nbt.func_74768_a("SourceX", this.sourcePos.func_177958_n());
      nbt.func_74768_a("SourceY", this.sourcePos.func_177956_o());
      nbt.func_74768_a("SourceZ", this.sourcePos.func_177952_p());
   }

   public AxisAlignedBB func_184177_bl() {
      // Widens the render box to 20 blocks on each side of the position.
      return (new AxisAlignedBB(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70165_t, this.field_70163_u, this.field_70161_v)).func_186662_g(20.0D);
   }

   public boolean func_70067_L() {
      return false;
   }

   public AxisAlignedBB func_70046_E() {
      return null;
   }

   public boolean func_70104_M() {
      return false;
   }

   /**
    * Refuses all damage, so only its lifespan ends it.
    */
   public boolean func_70097_a(DamageSource source, float amount) {
      return false;
   }
}
