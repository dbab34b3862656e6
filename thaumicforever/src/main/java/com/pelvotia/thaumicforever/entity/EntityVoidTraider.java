/*
 * Stationary, invulnerable trader creature that holds nine slots of items for sale. The server
 * fills the slots from VoidTraiderPool once, guarded by an initialized flag. It sends the stock to
 * clients both in the spawn data and as serialized NBT text in a data parameter, which clients
 * parse whenever it changes. Right-clicking with a RE_TRADE item rerolls the stock, and any other
 * main-hand click opens GUI 14 for this entity. Every living update pins it in place with full
 * health, no gravity, no AI and zero motion; it makes no sounds, never despawns and cannot be
 * pushed.
 */
package com.pelvotia.thaumicforever.entity;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.registry.ModItems;

import io.netty.buffer.ByteBuf;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.items.ItemStackHandler;

public class EntityVoidTraider extends EntityCreature implements IEntityAdditionalSpawnData {
   private static final DataParameter<String> SALE_ITEMS_SYNC = EntityDataManager.func_187226_a(EntityVoidTraider.class, DataSerializers.field_187194_d);
   /**
    * Nine slots, handed out as-is by getSaleItems.
    */
   private final ItemStackHandler saleItems = new ItemStackHandler(9);
   /**
    * True once the server has filled the slots. It stops later ticks and clicks from filling them
    * again.
    */
   private boolean saleItemsInitialized;

   public EntityVoidTraider(World worldIn) {
      super(worldIn);
      this.func_70105_a(3.75F, 3.375F);
      this.field_70728_aV = 0;
      this.func_94061_f(true);
      this.func_189654_d(true);
      this.field_70145_X = true;
      // The super constructor has already registered the sync parameter, so this first fill can
      // publish it at once. A later NBT read replaces this stock with the saved one.
      if (!worldIn.field_72995_K) {
         this.initializeSaleItems();
      }

   }

   public ItemStackHandler getSaleItems() {
      return this.saleItems;
   }

   protected void func_70088_a() {
      super.func_70088_a();
      // Empty text means nothing has been synced yet, and clients skip it.
      this.field_70180_af.func_187214_a(SALE_ITEMS_SYNC, "");
   }

   public void writeSpawnData(ByteBuf buffer) {
      ByteBufUtils.writeTag(buffer, this.saleItems.serializeNBT());
   }

   public void readSpawnData(ByteBuf buffer) {
      NBTTagCompound saleItemsData = ByteBufUtils.readTag(buffer);
      if (saleItemsData != null) {
         this.saleItems.deserializeNBT(saleItemsData);
         // A client counts its stock as initialized only if some slot holds an item.
         this.saleItemsInitialized = this.hasSaleItems();
      }

   }

   public void func_184206_a(DataParameter<?> key) {
      super.func_184206_a(key);
      if (SALE_ITEMS_SYNC.equals(key) && this.field_70170_p.field_72995_K) {
         String serialized = this.field_70180_af.func_187225_a(SALE_ITEMS_SYNC);
         // Skips the initial empty text. Malformed text is ignored and the old slot contents are
         // kept.
         if (!serialized.isEmpty()) {
            try {
               this.saleItems.deserializeNBT(JsonToNBT.func_180713_a(serialized));
               this.saleItemsInitialized = this.hasSaleItems();
            } catch (Exception ignored) {
            }
         }
      }

   }

   public void rerollSaleItems() {
      if (!this.field_70170_p.field_72995_K) {
         for(int i = 0; i < this.saleItems.getSlots(); ++i) {
            // Clears every slot first, so any slot the new fill leaves untouched ends up empty
            // instead of keeping an old item.
            this.saleItems.setStackInSlot(i, ItemStack.field_190927_a);
         }

         VoidTraiderPool.fill(this.saleItems, this.field_70146_Z);
         this.saleItemsInitialized = true;
         // Publishing the new text triggers the client-side parse.
         this.field_70180_af.func_187227_b(SALE_ITEMS_SYNC, this.saleItems.serializeNBT().toString());
      }

   }

   /**
    * Left empty, so no AI tasks are registered.
    */
   protected void func_184651_r() {
   }

   protected void func_110147_ax() {
      super.func_110147_ax();
      // Sets 40 max health, zero movement speed and full knockback resistance.
      this.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(40.0D);
      this.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.0D);
      this.func_110148_a(SharedMonsterAttributes.field_111266_c).func_111128_a(1.0D);
   }

   public boolean func_184645_a(EntityPlayer player, EnumHand hand) {
      // Off-hand clicks are reported as handled but do nothing.
      if (hand != EnumHand.MAIN_HAND) {
         return true;
      } else {
         ItemStack held = player.func_184586_b(hand);
         if (held.func_77973_b() == ModItems.RE_TRADE) {
            if (!this.field_70170_p.field_72995_K) {
               this.rerollSaleItems();
               // Creative players keep the item.
               if (!player.field_71075_bZ.field_75098_d) {
                  held.func_190918_g(1);
               }
            }

            return true;
         } else {
            if (!this.field_70170_p.field_72995_K) {
               // Fills the stock first if it was never filled, so the GUI never opens on an
               // unfilled trader.
               this.initializeSaleItems();
               // Passes the entity id as the x argument, with y and z unused.
               player.openGui(ThaumicForever.instance, 14, this.field_70170_p, this.func_145782_y(), 0, 0);
            }

            return true;
         }
      }
   }

   public void func_70636_d() {
      if (!this.field_70170_p.field_72995_K) {
         this.initializeSaleItems();
      }

      // Re-applies these flags on every update. Motion is zeroed both before and after the super
      // update, so neither stored nor newly computed movement can shift it.
      this.field_70145_X = true;
      this.func_189654_d(true);
      this.func_94061_f(true);
      // Health is reset to the maximum on every update.
      this.func_70606_j(this.func_110138_aP());
      this.field_70159_w = 0.0D;
      this.field_70181_x = 0.0D;
      this.field_70179_y = 0.0D;
      this.func_70661_as().func_75499_g();
      super.func_70636_d();
      this.field_70159_w = 0.0D;
      this.field_70181_x = 0.0D;
      this.field_70179_y = 0.0D;
   }

   public boolean func_70097_a(DamageSource source, float amount) {
      return false;
   }

   /**
    * Reports itself invulnerable to every source, alongside the attack method refusing all damage.
    */
   public boolean func_180431_b(DamageSource source) {
      return true;
   }

   public void func_70014_b(NBTTagCompound compound) {
      super.func_70014_b(compound);
      compound.func_74782_a("SaleItems", this.saleItems.serializeNBT());
      // Saving the flag lets a stock with every slot empty stay empty after a load instead of
      // being refilled.
      compound.func_74757_a("SaleItemsInitialized", this.saleItemsInitialized);
   }

   public void func_70037_a(NBTTagCompound compound) {
      super.func_70037_a(compound);
      // Without saved slots, the stock and flag set up by the constructor stay as they are.
      if (compound.func_74764_b("SaleItems")) {
         this.saleItems.deserializeNBT(compound.func_74775_l("SaleItems"));
         // When the flag key is absent, the stock counts as initialized only if some slot holds an
         // item; otherwise the next server update refills it.
         this.saleItemsInitialized = compound.func_74764_b("SaleItemsInitialized") ? compound.func_74767_n("SaleItemsInitialized") : this.hasSaleItems();
         // Publishes the loaded stock so clients see it instead of the constructor's fill.
         this.field_70180_af.func_187227_b(SALE_ITEMS_SYNC, this.saleItems.serializeNBT().toString());
      }

   }

   private boolean hasSaleItems() {
      for(int i = 0; i < this.saleItems.getSlots(); ++i) {
         // Returns true at the first slot that holds an item.
         if (!this.saleItems.getStackInSlot(i).func_190926_b()) {
            return true;
         }
      }

      return false;
   }

   private void initializeSaleItems() {
      if (!this.saleItemsInitialized) {
         VoidTraiderPool.fill(this.saleItems, this.field_70146_Z);
         this.saleItemsInitialized = true;
         this.field_70180_af.func_187227_b(SALE_ITEMS_SYNC, this.saleItems.serializeNBT().toString());
      }

   }

   /**
    * Never despawns.
    */
   public boolean func_70692_ba() {
      return false;
   }

   public boolean func_175446_cd() {
      return true;
   }

   public boolean func_70104_M() {
      return false;
   }

   /**
    * Ignores collisions and added velocity, so nothing can shove it.
    */
   public void func_70108_f(Entity entityIn) {
   }

   public void func_70024_g(double x, double y, double z) {
   }

   /**
    * Never counts as inside an opaque block, so it takes no suffocation damage even though no-clip
    * is on.
    */
   public boolean func_70094_T() {
      return false;
   }

   /**
    * Has no ambient, hurt or death sound.
    */
   @Nullable
   protected SoundEvent func_184639_G() {
      return null;
   }

   @Nullable
   protected SoundEvent func_184601_bQ(DamageSource damageSourceIn) {
      return null;
   }

   @Nullable
   protected SoundEvent func_184615_bR() {
      return null;
   }
}
