/*
 * Stores up to 64 units of Aspect.ENERGY essentia and spends them recharging items within 36
 * blocks of the block centre. On the server, every 5 ticks it pulls one unit from a neighbouring
 * essentia transport, and every 200 ticks it burns one unit as upkeep. Every 20 ticks it walks
 * loaded tile entities and nearby entities, charging each distinct ItemStack at most once per pass
 * for one unit each. The IEssentiaTransport and IAspectContainer methods share this one counter;
 * they accept only energy, from any side, and never push it out to pipes. Each successful add,
 * take or set of the stock calls sync, which saves the tile and sends the new amount to clients.
 */
package com.pelvotia.thaumicforever.tile;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;

import thaumcraft.api.ThaumcraftApiHelper;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IAspectContainer;
import thaumcraft.api.aspects.IAspectSource;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.items.RechargeHelper;

public class TileVisDistributorStormCrown extends TileEntity implements ITickable, IAspectContainer, IEssentiaTransport {
   /**
    * func_73660_a tests the literals 5, 200 and 20 for its intervals, not these constants.
    */
   private static final int ESSENTIA_CAPACITY = 64;
   private static final int ESSENTIA_PER_CHARGE = 1;
   private static final int ESSENTIA_PULL_INTERVAL = 5;
   private static final int ESSENTIA_UPKEEP_INTERVAL = 200;
   private static final int RECHARGE_INTERVAL = 20;
   /**
    * Distance in blocks from the block centre, squared below so isWithinRange avoids a square
    * root: 36 * 36 = 1296.
    */
   private static final double RANGE = 36.0D;
   private static final double RANGE_SQUARED = RANGE * RANGE;
   /**
    * The single stock behind both essentia interfaces, kept between 0 and ESSENTIA_CAPACITY.
    */
   private int essentiaAmount;
   /**
    * Server tick count that drives the three intervals; it is not saved, so the intervals start
    * over after a reload.
    */
   private int ticks;

   public void func_73660_a() {
      // Client copies only mirror the stock received through the update packet.
      if (this.field_145850_b == null || this.field_145850_b.field_72995_K) {
         return;
      }

      ++this.ticks;
      if (this.ticks % 5 == 0) {
         pullFromAdjacentSources();
      }
      if (this.ticks % 200 == 0) {
         // Upkeep: when the store is empty the take simply fails, with no other effect.
         takeFromContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE);
      }

      // Recharging runs every 20 ticks and only with at least one unit stored; pulls can bring in
      // up to 40 units per 200 ticks, against one unit of upkeep.
      if (this.ticks % 20 != 0 || this.essentiaAmount < ESSENTIA_PER_CHARGE) {
         return;
      }

      // An identity set rather than an equals-based one, so equal-looking stacks in different
      // slots are each charged. A single stack object reached by several paths, such as an
      // IInventory and its item handler, is charged only once per pass.
      Set<ItemStack> visited = Collections.newSetFromMap(new IdentityHashMap<ItemStack, Boolean>());
      boolean changed = rechargeNearbyTiles(visited);
      // Tiles are served before entities, so when stock runs short, nearby tiles get it first.
      changed |= rechargeNearbyEntities(visited);

      if (changed) {
         sync();
      }
   }

   private void pullFromAdjacentSources() {
      if (this.essentiaAmount >= ESSENTIA_CAPACITY) {
         return;
      }

      // Tries the six faces in EnumFacing order and stops after the first successful take, so at
      // most one unit arrives per call.
      for (EnumFacing facing : EnumFacing.values()) {
         TileEntity tile = ThaumcraftApiHelper.getConnectableTile(this.field_145850_b, this.field_174879_c, facing);
         if (!(tile instanceof IEssentiaTransport)) {
            continue;
         }

         IEssentiaTransport source = (IEssentiaTransport) tile;
         // Both the checks and the take use the source's face that points back at this block.
         EnumFacing sourceFacing = facing.func_176734_d();
         if (!source.canOutputTo(sourceFacing)) {
            continue;
         }
         if ((source instanceof IAspectSource) && ((IAspectSource) source).isBlocked()) {
            continue;
         }

         Aspect type = source.getEssentiaType(sourceFacing);
         if (type != Aspect.ENERGY) {
            continue;
         }

         // This block's suction is 128 while it has room; the source is used only if that beats
         // the source's own suction and meets its minimum.
         int suction = getSuctionAmount(facing);
         if (suction <= source.getSuctionAmount(sourceFacing) || suction < source.getMinimumSuction()) {
            continue;
         }

         // Takes one unit at a time; addToContainer then stores it and syncs.
         int taken = source.takeEssentia(Aspect.ENERGY, ESSENTIA_PER_CHARGE, sourceFacing);
         if (taken > 0) {
            addToContainer(Aspect.ENERGY, taken);
            return;
         }
      }
   }

   private boolean rechargeNearbyTiles(Set<ItemStack> visited) {
      boolean changed = false;

      for (TileEntity tile : this.field_145850_b.field_147482_g) {
         // Walks every loaded tile entity in the world, skipping this one, invalidated tiles, and
         // tiles whose centre is farther away than RANGE.
         if (tile == this || tile.func_145837_r() || !isWithinRange(tile.func_174877_v().func_177958_n() + 0.5D,
            tile.func_174877_v().func_177956_o() + 0.5D, tile.func_174877_v().func_177952_p() + 0.5D)) {
            continue;
         }

         boolean tileChanged = false;
         if (tile instanceof IInventory) {
            tileChanged |= rechargeInventory((IInventory) tile, visited);
         }
         // Item handler capabilities are checked even on IInventory tiles; the visited set keeps a
         // stack seen both ways from being charged twice.
         tileChanged |= rechargeTileHandlers(tile, visited);

         if (tileChanged) {
            tile.func_70296_d();
            changed = true;
         }
      }

      return changed;
   }

   private boolean rechargeNearbyEntities(Set<ItemStack> visited) {
      boolean changed = false;
      // The box grown by RANGE is a cheap first cut; isWithinRange then trims its corners to a
      // sphere, measured at each entity's position.
      AxisAlignedBB area = new AxisAlignedBB(this.field_174879_c).func_186662_g(RANGE);

      for (Entity entity : this.field_145850_b.func_72872_a(Entity.class, area)) {
         if (!isWithinRange(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)) {
            continue;
         }

         if (entity instanceof EntityItem) {
            EntityItem itemEntity = (EntityItem) entity;
            ItemStack stack = itemEntity.func_92059_d();
            if (rechargeStack(stack, visited)) {
               // Charged stacks are written back through the entity's own setter, here and for
               // equipment slots below.
               itemEntity.func_92058_a(stack);
               changed = true;
            }
         }

         // A player is also an EntityLivingBase, so its armour and held stacks come up again in
         // the equipment loop, where the visited set skips them.
         if (entity instanceof EntityPlayer) {
            changed |= rechargeInventory(((EntityPlayer) entity).field_71071_by, visited);
         }

         if (entity instanceof EntityLivingBase) {
            EntityLivingBase living = (EntityLivingBase) entity;
            for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
               ItemStack stack = living.func_184582_a(slot);
               if (rechargeStack(stack, visited)) {
                  living.func_184201_a(slot, stack);
                  changed = true;
               }
            }
         }

         // Any entity with an item handler capability on the null side is also tried.
         changed |= rechargeEntityHandlers(entity, visited);
      }

      return changed;
   }

   private boolean rechargeInventory(IInventory inventory, Set<ItemStack> visited) {
      boolean changed = false;

      // Marks the inventory changed once, after all slots, if any stack was charged.
      for (int slot = 0; slot < inventory.func_70302_i_(); ++slot) {
         if (rechargeStack(inventory.func_70301_a(slot), visited)) {
            changed = true;
         }
      }

      if (changed) {
         inventory.func_70296_d();
      }

      return changed;
   }

   private boolean rechargeTileHandlers(TileEntity tile, Set<ItemStack> visited) {
      boolean changed = false;

      // All six sides and the null side are queried; a handler shared between sides exposes the
      // same stacks, which the visited set charges only once.
      for (EnumFacing facing : EnumFacing.values()) {
         if (!tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, facing)) {
            continue;
         }

         IItemHandler handler = tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, facing);
         changed |= rechargeHandler(handler, visited);
      }

      if (tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
         changed |= rechargeHandler(tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null), visited);
      }

      return changed;
   }

   private boolean rechargeEntityHandlers(Entity entity, Set<ItemStack> visited) {
      boolean changed = false;

      if (entity.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null)) {
         changed |= rechargeHandler(entity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null), visited);
      }

      return changed;
   }

   private boolean rechargeHandler(IItemHandler handler, Set<ItemStack> visited) {
      if (handler == null) {
         return false;
      }

      boolean changed = false;
      for (int slot = 0; slot < handler.getSlots(); ++slot) {
         ItemStack stack = handler.getStackInSlot(slot);
         if (rechargeStack(stack, visited)) {
            // A charged stack counts as a change even when the handler is not modifiable and
            // nothing is written back.
            if (handler instanceof IItemHandlerModifiable) {
               ((IItemHandlerModifiable) handler).setStackInSlot(slot, stack);
            }
            changed = true;
         }
      }

      return changed;
   }

   private boolean rechargeStack(ItemStack stack, Set<ItemStack> visited) {
      // The stack is added to visited before any charge is tried, so an item that cannot be
      // charged is not retried later in the same pass.
      if (this.essentiaAmount < ESSENTIA_PER_CHARGE || stack == null || stack.func_190926_b() || !visited.add(stack)) {
         return false;
      }
      // Pays one unit before charging and refunds it when no charge was added, so a failed attempt
      // costs nothing overall; the take and the refund each sync.
      if (!takeFromContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE)) {
         return false;
      }

      float addedCharge = RechargeHelper.rechargeItemBlindly(stack, null, ESSENTIA_PER_CHARGE);
      if (addedCharge <= 0.0F) {
         addToContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE);
         return false;
      }

      return true;
   }

   private boolean isWithinRange(double x, double y, double z) {
      // Distance is measured from the block centre; e.g. an entity 30 blocks east and 20 blocks up
      // gives 900 + 400 = 1300, which is past 1296, so it is out of range.
      double dx = x - (this.field_174879_c.func_177958_n() + 0.5D);
      double dy = y - (this.field_174879_c.func_177956_o() + 0.5D);
      double dz = z - (this.field_174879_c.func_177952_p() + 0.5D);
      return dx * dx + dy * dy + dz * dz <= RANGE_SQUARED;
   }

   private void sync() {
      // Saves the tile; then a server-side block update with flag 3 makes the world send clients
      // the update packet built below.
      this.func_70296_d();
      if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
         this.field_145850_b.func_184138_a(this.field_174879_c, this.field_145850_b.func_180495_p(this.field_174879_c),
            this.field_145850_b.func_180495_p(this.field_174879_c), 3);
      }
   }

   public NBTTagCompound func_189515_b(NBTTagCompound tag) {
      super.func_189515_b(tag);
      tag.func_74768_a("Potentia", this.essentiaAmount);
      return tag;
   }

   public void func_145839_a(NBTTagCompound tag) {
      super.func_145839_a(tag);
      // Clamps the stored value to between 0 and 64, so a bad tag cannot overfill the store.
      this.essentiaAmount = Math.max(0, Math.min(ESSENTIA_CAPACITY, tag.func_74762_e("Potentia")));
   }

   public NBTTagCompound func_189517_E_() {
      // The client update tag is the full save data, so the stock reaches clients both on chunk
      // load and with each packet.
      return func_189515_b(super.func_189517_E_());
   }

   public SPacketUpdateTileEntity func_189518_D_() {
      return new SPacketUpdateTileEntity(this.field_174879_c, 1, func_189517_E_());
   }

   public void onDataPacket(NetworkManager manager, SPacketUpdateTileEntity packet) {
      // Loads the packet's tag as if it came from disk, replacing the client's stock.
      func_145839_a(packet.func_148857_g());
   }

   public boolean isConnectable(EnumFacing face) {
      return true;
   }

   public boolean canInputFrom(EnumFacing face) {
      return true;
   }

   /**
    * Never hands essentia to pipes; stock leaves only through upkeep, recharging, and callers of
    * takeEssentia or takeFromContainer.
    */
   public boolean canOutputTo(EnumFacing face) {
      return false;
   }

   public void setSuction(Aspect aspect, int amount) {
   }

   public Aspect getSuctionType(EnumFacing face) {
      return Aspect.ENERGY;
   }

   public int getSuctionAmount(EnumFacing face) {
      // Gives 128 while there is room and 0 when full; the aspect pulled is always energy, as
      // getSuctionType returns.
      return this.essentiaAmount < ESSENTIA_CAPACITY ? 128 : 0;
   }

   public int getMinimumSuction() {
      return 0;
   }

   public Aspect getEssentiaType(EnumFacing face) {
      return this.essentiaAmount > 0 ? Aspect.ENERGY : null;
   }

   public int getEssentiaAmount(EnumFacing face) {
      return this.essentiaAmount;
   }

   public int takeEssentia(Aspect aspect, int amount, EnumFacing face) {
      // A negative request becomes 0, and any aspect other than energy finds 0 stored, so nothing
      // is taken in either case.
      int taken = Math.min(Math.max(0, amount), containerContains(aspect));
      if (taken > 0) {
         takeFromContainer(aspect, taken);
      }
      return taken;
   }

   public int addEssentia(Aspect aspect, int amount, EnumFacing face) {
      if (!canInputFrom(face)) {
         return 0;
      }
      // Returns the amount accepted: with 60 stored, adding 10 leaves 6 over and returns 4.
      return amount - addToContainer(aspect, amount);
   }

   public AspectList getAspects() {
      return this.essentiaAmount > 0 ? new AspectList().add(Aspect.ENERGY, this.essentiaAmount) : new AspectList();
   }

   public void setAspects(AspectList aspects) {
      // Null clears the store; other aspects in the list are ignored, and the energy amount is
      // clamped to between 0 and 64.
      this.essentiaAmount = aspects == null ? 0 : Math.max(0, Math.min(ESSENTIA_CAPACITY, aspects.getAmount(Aspect.ENERGY)));
      sync();
   }

   public boolean doesContainerAccept(Aspect aspect) {
      return aspect == Aspect.ENERGY && this.essentiaAmount < ESSENTIA_CAPACITY;
   }

   public int addToContainer(Aspect aspect, int amount) {
      // A non-energy aspect or a non-positive amount is refused whole, and the full amount comes
      // back as leftover.
      if (amount <= 0 || aspect != Aspect.ENERGY) {
         return amount;
      }

      int accepted = Math.min(amount, ESSENTIA_CAPACITY - this.essentiaAmount);
      if (accepted > 0) {
         this.essentiaAmount += accepted;
         sync();
      }
      return amount - accepted;
   }

   public boolean takeFromContainer(Aspect aspect, int amount) {
      // Fails without change on another aspect, a negative amount, or too little stock; a request
      // for zero succeeds and still syncs.
      if (aspect != Aspect.ENERGY || amount < 0 || this.essentiaAmount < amount) {
         return false;
      }

      this.essentiaAmount -= amount;
      sync();
      return true;
   }

   public boolean takeFromContainer(AspectList aspects) {
      if (aspects == null) {
         return false;
      }

      // All-or-nothing: every entry is checked before any is taken, and a single non-energy aspect
      // fails the whole list; an empty list succeeds.
      for (Aspect aspect : aspects.getAspects()) {
         if (aspect != Aspect.ENERGY || containerContains(aspect) < aspects.getAmount(aspect)) {
            return false;
         }
      }

      for (Aspect aspect : aspects.getAspects()) {
         takeFromContainer(aspect, aspects.getAmount(aspect));
      }
      return true;
   }

   public boolean doesContainerContainAmount(Aspect aspect, int amount) {
      return aspect == Aspect.ENERGY && amount >= 0 && this.essentiaAmount >= amount;
   }

   public boolean doesContainerContain(AspectList aspects) {
      if (aspects == null) {
         return false;
      }

      // An empty list counts as contained.
      for (Aspect aspect : aspects.getAspects()) {
         if (!doesContainerContainAmount(aspect, aspects.getAmount(aspect))) {
            return false;
         }
      }
      return true;
   }

   public int containerContains(Aspect aspect) {
      return aspect == Aspect.ENERGY ? this.essentiaAmount : 0;
   }
}
