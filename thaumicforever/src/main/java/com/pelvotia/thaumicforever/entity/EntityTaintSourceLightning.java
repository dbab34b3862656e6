/*
 * Taint lightning bolt that strikes once and may strike again up to three more times. It spreads
 * flux goo at and around its strike block and taints entities it hits. A state counter runs down
 * each tick: the first tick plays the strike sounds, and on the server every tick whose state is
 * still non-negative hurts nearby entities. Once the state goes negative, a random wait decides
 * when to strike again, or the bolt dies if no strikes are left. Each strike picks a new random
 * seed for the bolt shape, which reaches clients through the spawn data and a string data
 * parameter.
 */
package com.pelvotia.thaumicforever.entity;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.effect.EntityWeatherEffect;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

import thaumcraft.api.blocks.BlocksTC;
import thaumcraft.api.potions.PotionFluxTaint;

public class EntityTaintSourceLightning extends EntityWeatherEffect implements IEntityAdditionalSpawnData {
   /**
    * The long seed travels as decimal text because this parameter uses the string serializer.
    */
   private static final DataParameter<String> BOLT_VERTEX_SYNC = EntityDataManager.func_187226_a(EntityTaintSourceLightning.class, DataSerializers.field_187194_d);
   /**
    * 2 at spawn and 1 after each restrike. The bolt is active on any tick where it is 0 or above
    * after the decrement.
    */
   private int lightningState;
   public long boltVertex;
   /**
    * Restrikes left, 1 to 3 at spawn.
    */
   private int boltLivingTime;
   private BlockPos strikePos;

   public EntityTaintSourceLightning(World world) {
      this(world, BlockPos.field_177992_a);
   }

   public EntityTaintSourceLightning(World world, BlockPos strikePos) {
      super(world);
      this.strikePos = strikePos == null ? BlockPos.field_177992_a : strikePos;
      this.func_70012_b(this.strikePos.func_177958_n(), this.strikePos.func_177956_o(), this.strikePos.func_177952_p(), 0.0F, 0.0F);
      this.lightningState = 2;
      this.setBoltVertex(this.field_70146_Z.nextLong());
      this.boltLivingTime = this.field_70146_Z.nextInt(3) + 1;
      this.func_70105_a(0.1F, 0.1F);
      this.field_70156_m = false;
      this.field_70145_X = true;
      this.field_70158_ak = true;
      // Goo is spread only on the server, only on normal or hard difficulty, and only when the
      // area within 10 blocks of the strike is loaded.
      if (!world.field_72995_K && (world.func_175659_aa() == EnumDifficulty.NORMAL || world.func_175659_aa() == EnumDifficulty.HARD) && world.func_175697_a(this.strikePos, 10)) {
         this.placeFluxGoo(this.strikePos, 2);

         // Four extra tries, each offset by -2..2 on every axis. Repeated or occupied spots just
         // fail the air check in placeFluxGoo.
         for(int i = 0; i < 4; ++i) {
            BlockPos candidate = this.strikePos.func_177982_a(this.field_70146_Z.nextInt(5) - 2, this.field_70146_Z.nextInt(5) - 2, this.field_70146_Z.nextInt(5) - 2);
            this.placeFluxGoo(candidate, 3);
         }
      }

   }

   protected void func_70088_a() {
      // Registered with "0" so clients always have parseable text before the first update arrives.
      this.field_70180_af.func_187214_a(BOLT_VERTEX_SYNC, "0");
   }

   public long getBoltVertex() {
      return this.boltVertex;
   }

   private void setBoltVertex(long value) {
      this.boltVertex = value;
      if (this.field_70180_af != null) {
         this.field_70180_af.func_187227_b(BOLT_VERTEX_SYNC, Long.toString(value));
      }

   }

   public void func_184206_a(DataParameter<?> key) {
      super.func_184206_a(key);
      // Only clients copy the synced text into the field. Unparseable text leaves the previous
      // seed in place.
      if (BOLT_VERTEX_SYNC.equals(key) && this.field_70170_p.field_72995_K) {
         try {
            this.boltVertex = Long.parseLong(this.field_70180_af.func_187225_a(BOLT_VERTEX_SYNC));
         } catch (NumberFormatException e) {
         }
      }

   }

   /**
    * The spawn data carries the seed so the client knows the bolt shape as soon as the entity
    * appears.
    */
   public void writeSpawnData(ByteBuf buffer) {
      buffer.writeLong(this.boltVertex);
   }

   public void readSpawnData(ByteBuf buffer) {
      this.boltVertex = buffer.readLong();
   }

   public void func_70071_h_() {
      super.func_70071_h_();
      this.field_70145_X = true;
      // True only on the first tick, because restrikes reset the state to 1, so the sounds play
      // once per bolt.
      if (this.lightningState == 2) {
         this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187754_de, SoundCategory.WEATHER, 10000.0F, 0.8F + this.field_70146_Z.nextFloat() * 0.2F);
         this.field_70170_p.func_184148_a(null, this.field_70165_t, this.field_70163_u, this.field_70161_v, SoundEvents.field_187539_bB, SoundCategory.WEATHER, 2.0F, 0.5F + this.field_70146_Z.nextFloat() * 0.2F);
      }

      --this.lightningState;
      if (this.lightningState < 0) {
         // With no restrikes left, the bolt dies on the first tick its state goes negative.
         if (this.boltLivingTime == 0) {
            this.func_70106_y();
         } else if (this.lightningState < -this.field_70146_Z.nextInt(10)) {
            --this.boltLivingTime;
            // Set to 1 so that this tick and the next one (state 0) both count as active.
            this.lightningState = 1;
            this.setBoltVertex(this.field_70146_Z.nextLong());
            if (!this.field_70170_p.field_72995_K && this.field_70170_p.func_175697_a(this.strikePos, 10)) {
               this.placeFluxGoo(this.strikePos, 4);
            }
         }
      }

      // Entities are hit on two ticks per strike: the ticks where the state is 1 and then 0.
      if (!this.field_70170_p.field_72995_K && this.lightningState >= 0) {
         this.affectNearbyEntities();
      }

   }

   private void placeFluxGoo(BlockPos pos, int delay) {
      // Places goo only into air, only if the goo block exists, and only where its placement check
      // accepts the spot.
      if (this.field_70170_p.func_175623_d(pos) && BlocksTC.fluxGoo != null && BlocksTC.fluxGoo.func_176196_c(this.field_70170_p, pos)) {
         this.field_70170_p.func_175656_a(pos, BlocksTC.fluxGoo.func_176223_P());
         // Schedules a block update for the new goo after the given delay in ticks.
         this.field_70170_p.func_175684_a(pos, BlocksTC.fluxGoo, delay);
      }

   }

   private void affectNearbyEntities() {
      // The box reaches 3 blocks out horizontally and downward, but 9 blocks upward.
      AxisAlignedBB area = new AxisAlignedBB(this.field_70165_t - 3.0D, this.field_70163_u - 3.0D, this.field_70161_v - 3.0D, this.field_70165_t + 3.0D, this.field_70163_u + 9.0D, this.field_70161_v + 3.0D);
      List<Entity> entities = this.field_70170_p.func_72839_b(this, area);

      for(Entity entity : entities) {
         // Skips creative players and any entity that refuses 3 points of lightning damage, so
         // targets that take no damage get no effect either.
         if (entity instanceof EntityPlayer && ((EntityPlayer)entity).func_184812_l_() || !entity.func_70097_a(DamageSource.field_180137_b, 3.0F)) {
            continue;
         }

         // Each hit living entity gets flux taint for 1200 ticks (one minute) at amplifier 0, not
         // marked ambient and with particles shown.
         if (entity instanceof EntityLivingBase && PotionFluxTaint.instance != null) {
            ((EntityLivingBase)entity).func_70690_d(new PotionEffect(PotionFluxTaint.instance, 1200, 0, false, true));
         }
      }

   }

   protected void func_70037_a(NBTTagCompound nbt) {
      // Missing keys read as 0. With no restrikes stored, the state then goes negative on the next
      // tick and the bolt dies.
      this.lightningState = nbt.func_74762_e("LightningState");
      // Uses the setter so the restored seed is also published to clients.
      this.setBoltVertex(nbt.func_74763_f("BoltVertex"));
      this.boltLivingTime = nbt.func_74762_e("BoltLivingTime");
      this.strikePos = new BlockPos(nbt.func_74762_e("StrikeX"), nbt.func_74762_e("StrikeY"), nbt.func_74762_e("StrikeZ"));
   }

   protected void func_70014_b(NBTTagCompound nbt) {
      nbt.func_74768_a("LightningState", this.lightningState);
      nbt.func_74772_a("BoltVertex", this.boltVertex);
      nbt.func_74768_a("BoltLivingTime", this.boltLivingTime);
      nbt.func_74768_a("StrikeX", this.strikePos.func_177958_n());
      nbt.func_74768_a("StrikeY", this.strikePos.func_177956_o());
      nbt.func_74768_a("StrikeZ", this.strikePos.func_177952_p());
   }

   public AxisAlignedBB func_184177_bl() {
      // Widened by 128 blocks so the bolt is still rendered from far away.
      return (new AxisAlignedBB(this.field_70165_t, this.field_70163_u, this.field_70161_v, this.field_70165_t, this.field_70163_u, this.field_70161_v)).func_186662_g(128.0D);
   }

   public boolean func_70067_L() {
      return false;
   }

   public boolean func_70104_M() {
      return false;
   }

   /**
    * Refuses all damage.
    */
   public boolean func_70097_a(DamageSource source, float amount) {
      return false;
   }
}
