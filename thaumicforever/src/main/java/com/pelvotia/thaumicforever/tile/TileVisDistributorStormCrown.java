/*
 * Server-side tile entity that stores up to 64 units of the ENERGY aspect and spends them to
 * recharge rechargeable items and vis-charged entities within a selectable spherical range. On the
 * server, update drives everything from one tick counter: spark bursts, ambient sound, pulling
 * essentia from neighbouring transports, a slow upkeep drain, and a recharge pass every 20 ticks.
 * A recharge pass covers loaded tile entity inventories and item handlers, dropped items, player
 * inventories, equipment slots and entities with reflective vis-charge accessors. A shared
 * identity set stops a stack from being charged twice in one pass. State changes go through sync,
 * and clients rebuild their state from the NBT in the update tag, so on the client update only
 * advances the rotation.
 */
package com.pelvotia.thaumicforever.tile;

import com.pelvotia.thaumicforever.network.PacketLightningFX;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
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
import thaumcraft.api.items.IRechargable;
import thaumcraft.api.items.RechargeHelper;
import thaumcraft.common.lib.SoundsTC;

public class TileVisDistributorStormCrown extends TileEntity implements ITickable, IAspectContainer, IEssentiaTransport {
    /**
     * Upper bound on stored essentia: addToContainer caps at it, readFromNBT and setAspects clamp
     * to it, and suction drops to zero once it is reached.
     */
    private static final int ESSENTIA_CAPACITY = 64;
    /**
     * Units spent per charge point, taken per successful pull and drained per upkeep step.
     */
    private static final int ESSENTIA_PER_CHARGE = 1;
    /**
     * Each interval is measured in server ticks of the shared counter, so 5 means one pull attempt
     * every fifth tick.
     */
    private static final int ESSENTIA_PULL_INTERVAL = 5;
    private static final int ESSENTIA_UPKEEP_INTERVAL = 200;
    private static final int RECHARGE_INTERVAL = 20;
    private static final int STATIC_FIELD_INTERVAL = 8;
    private static final int STATIC_FIELD_SPARKS_PER_BURST = 6;
    /**
     * Range radii in blocks, indexed by rangeIndex; the default index 2 selects 36 blocks.
     */
    private static final int[] RANGE_OPTIONS = { 16, 24, 36, 48 };
    private static final int DEFAULT_RANGE_INDEX = 2;
    private static final String THAUMIC_WONDERS_CARPET_CLASS = "com.verdantartifice.thaumicwonders.common.entities.EntityFlyingCarpet";
    /**
     * Sentinel for classes without usable accessors; it is compared by identity and returned
     * early, so its null methods are never invoked.
     */
    private static final EntityVisChargeAccess NO_ENTITY_VIS_CHARGE_ACCESS = new EntityVisChargeAccess(null, null, null, false);
    /**
     * Per-class cache that also stores the sentinel, so a failed lookup is not repeated; only the
     * synchronized lookup method touches it.
     */
    private static final Map<Class<?>, EntityVisChargeAccess> ENTITY_VIS_CHARGE_ACCESS = new HashMap<>();

    private int essentiaAmount;
    private int ticks;
    /**
     * True only when the last recharge pass charged something; it gates sparks and sound and is
     * synced to clients for animation.
     */
    private boolean working;
    /**
     * Client-only rotation in degrees, kept within 0 to 360 by the modulo in update.
     */
    private float animationRotation;
    private int rangeIndex = DEFAULT_RANGE_INDEX;
    private static final float ROTATION_SPEED = 1.5F;

    @Override
    public AxisAlignedBB getRenderBoundingBox() {
        // Box spans this block and the one above it.
        return new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1D, pos.getY() + 2D, pos.getZ() + 1D);
    }

    @Override
    public void update() {
        // A tile can tick before it has a world assigned.
        if (world == null) return;

        // Clients only animate, because every essentia and charge change happens on the server and
        // reaches them through sync.
        if (world.isRemote) {
            if (isAnimating()) {
                animationRotation = (animationRotation + ROTATION_SPEED) % 360.0F;
            }
            return;
        }

        ticks++;
        if (working && ticks % STATIC_FIELD_INTERVAL == 0) {
            sendStaticFieldBurst();
        }
        // Roughly a 1 in 50 chance per tick while working.
        if (working && world.rand.nextInt(50) == 0) {
            world.playSound(null, pos.getX(), pos.getY(), pos.getZ(), SoundsTC.jacobs, SoundCategory.AMBIENT, 0.25F, 0.9F + world.rand.nextFloat() * 0.2F);
        }

        if (ticks % ESSENTIA_PULL_INTERVAL == 0) {
            pullFromAdjacentSources();
        }
        // Upkeep drains one unit every 200 ticks whether or not anything is charged; when empty,
        // takeFromContainer returns false and nothing changes.
        if (ticks % ESSENTIA_UPKEEP_INTERVAL == 0) {
            takeFromContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE);
        }

        // Everything below runs once every 20 ticks.
        if (ticks % RECHARGE_INTERVAL != 0) return;

        boolean wasWorking = working;
        boolean chargedAny = false;

        if (essentiaAmount >= ESSENTIA_PER_CHARGE) {
            // Identity-based set: the same stack object seen through an IInventory and a
            // capability handler, or through a player's inventory and equipment slots, is charged
            // only once per pass.
            Set<ItemStack> visited = Collections.newSetFromMap(new IdentityHashMap<ItemStack, Boolean>());
            chargedAny = rechargeNearbyTiles(visited);
            chargedAny |= rechargeNearbyEntities(visited);
        }

        working = chargedAny;
        // Essentia changes already sync; this also covers the case where working flips from true
        // to false without any charge.
        if (chargedAny || wasWorking != working) sync();
    }

    private void sendStaticFieldBurst() {
        double centerX = pos.getX() + 0.5D;
        double centerZ = pos.getZ() + 0.5D;
        PacketLightningFX.sendStaticFieldBurst(world, centerX, pos.getY(), centerZ, STATIC_FIELD_SPARKS_PER_BURST);
    }

    public boolean isWorking() {
        return working;
    }

    public int getRangeBlocks() {
        return RANGE_OPTIONS[rangeIndex];
    }

    public float getRangeGearRotation() {
        // A quarter turn per index, so index 3 gives 270 degrees.
        return rangeIndex * 90.0F;
    }

    public int cycleRange(boolean reverse) {
        // Adding length minus 1 modulo length steps back without going negative; for example,
        // index 0 reversed gives (0 + 3) % 4 = 3.
        int step = reverse ? RANGE_OPTIONS.length - 1 : 1;
        rangeIndex = (rangeIndex + step) % RANGE_OPTIONS.length;
        sync();
        return getRangeBlocks();
    }

    public boolean isAnimating() {
        // The crown keeps turning while it holds essentia, even when nothing is being charged.
        return working || essentiaAmount > 0;
    }

    public float getAnimationRotation(float partialTicks) {
        // Adds the partial tick's share of one step so rendering moves smoothly between ticks.
        return (animationRotation + (isAnimating() ? ROTATION_SPEED * partialTicks : 0.0F)) % 360.0F;
    }

    /**
     * Takes at most one unit per call, from the first neighbour that yields essentia, then stops.
     */
    private void pullFromAdjacentSources() {
        if (essentiaAmount >= ESSENTIA_CAPACITY) return;

        for (EnumFacing facing : EnumFacing.values()) {
            TileEntity tile = ThaumcraftApiHelper.getConnectableTile(world, pos, facing);
            if (!(tile instanceof IEssentiaTransport)) continue;

            IEssentiaTransport source = (IEssentiaTransport) tile;
            // The face through which the source sees this tile.
            EnumFacing from = facing.getOpposite();
            if (!source.canOutputTo(from)) continue;
            if (source instanceof IAspectSource && ((IAspectSource) source).isBlocked()) continue;
            if (source.getEssentiaType(from) != Aspect.ENERGY) continue;
            // Pulls only when this tile's suction (128 unless full) strictly exceeds the source's
            // on that face and meets the source's minimum.
            if (getSuctionAmount(facing) <= source.getSuctionAmount(from) || getSuctionAmount(facing) < source.getMinimumSuction()) continue;

            int taken = source.takeEssentia(Aspect.ENERGY, ESSENTIA_PER_CHARGE, from);
            if (taken > 0) {
                addToContainer(Aspect.ENERGY, taken);
                break;
            }
        }
    }

    /**
     * Scans the whole loaded tile entity list and keeps those whose block centre lies inside the
     * sphere.
     */
    private boolean rechargeNearbyTiles(Set<ItemStack> visited) {
        boolean changed = false;
        for (TileEntity tile : world.loadedTileEntityList) {
            if (tile == this || tile.isInvalid()) continue;
            if (!isWithinRange(tile.getPos().getX() + 0.5D, tile.getPos().getY() + 0.5D, tile.getPos().getZ() + 0.5D)) continue;

            boolean tileChanged = false;
            // Both the IInventory view and the capability handlers are tried; the visited set
            // keeps shared stacks from paying twice.
            if (tile instanceof IInventory) {
                tileChanged |= rechargeInventory((IInventory) tile, visited);
            }
            tileChanged |= rechargeTileHandlers(tile, visited);
            if (tileChanged) {
                tile.markDirty();
                changed = true;
            }
        }
        return changed;
    }

    private boolean rechargeNearbyEntities(Set<ItemStack> visited) {
        boolean changed = false;
        // The cube box is a coarse prefilter; isWithinRange then trims the result to the sphere,
        // using the entity position.
        AxisAlignedBB area = new AxisAlignedBB(pos).grow(getRangeBlocks());
        for (Entity entity : world.getEntitiesWithinAABB(Entity.class, area)) {
            if (!isWithinRange(entity.posX, entity.posY, entity.posZ)) continue;

            if (entity instanceof EntityItem) {
                EntityItem item = (EntityItem) entity;
                ItemStack stack = item.getItem();
                // The stack is changed in place and then set again on the item entity.
                if (rechargeStack(stack, visited)) {
                    item.setItem(stack);
                    changed = true;
                }
            }
            // Players are also EntityLivingBase, so their equipment slots are checked below too,
            // but stacks already charged here are skipped through the visited set.
            if (entity instanceof EntityPlayer) {
                EntityPlayer player = (EntityPlayer) entity;
                changed |= rechargeInventory(player.inventory, visited);
            }
            if (entity instanceof EntityLivingBase) {
                EntityLivingBase living = (EntityLivingBase) entity;
                for (EntityEquipmentSlot slot : EntityEquipmentSlot.values()) {
                    ItemStack stack = living.getItemStackFromSlot(slot);
                    if (rechargeStack(stack, visited)) {
                        living.setItemStackToSlot(slot, stack);
                        changed = true;
                    }
                }
            }
            changed |= rechargeEntityHandlers(entity, visited);
            // Vis charge is not tracked in the visited set, so each eligible entity gains at most
            // one point per pass through this call.
            changed |= rechargeEntityVisCharge(entity);
        }
        return changed;
    }

    /**
     * Adds one point of vis charge through the cached reflective accessors, paying one unit of
     * essentia.
     */
    private boolean rechargeEntityVisCharge(Entity entity) {
        EntityVisChargeAccess access = getEntityVisChargeAccess(entity.getClass());
        if (access == NO_ENTITY_VIS_CHARGE_ACCESS) return false;

        boolean essentiaTaken = false;
        try {
            int charge = ((Number) access.getCharge.invoke(entity)).intValue();
            // Capacity comes from the reflective max method if present, otherwise from the carpet
            // item's capacity for the carpet class, otherwise 0.
            int capacity = access.getMaxCharge != null
                ? ((Number) access.getMaxCharge.invoke(entity)).intValue()
                : (access.flyingCarpet ? getFlyingCarpetVisCapacity() : 0);
            // A negative charge or a full entity costs nothing.
            if (charge < 0 || capacity <= charge) return false;

            // Essentia is taken before the setter runs; if the setter throws, the catch below
            // refunds it.
            if (!takeFromContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE)) return false;
            essentiaTaken = true;
            access.setCharge.invoke(entity, charge + 1);
            return true;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            if (essentiaTaken) addToContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE);
            return false;
        }
    }

    // Looks up and caches reflective vis charge accessors per entity class.
    private static synchronized EntityVisChargeAccess getEntityVisChargeAccess(Class<?> entityClass) {
        EntityVisChargeAccess cached = ENTITY_VIS_CHARGE_ACCESS.get(entityClass);
        if (cached != null) return cached;

        EntityVisChargeAccess access;
        try {
            Method getCharge = entityClass.getMethod("getVisCharge");
            Method setCharge = entityClass.getMethod("setVisCharge", Integer.TYPE);
            Method getMaxCharge = findEntityVisCapacityMethod(entityClass);
            // The carpet class is matched by its fully qualified name rather than a class literal.
            boolean flyingCarpet = THAUMIC_WONDERS_CARPET_CLASS.equals(entityClass.getName());
            // A getter and setter alone are not enough: without a capacity method, only the carpet
            // class keeps its accessors.
            access = getMaxCharge == null && !flyingCarpet
                ? NO_ENTITY_VIS_CHARGE_ACCESS
                : new EntityVisChargeAccess(getCharge, setCharge, getMaxCharge, flyingCarpet);
        } catch (NoSuchMethodException | SecurityException ignored) {
            access = NO_ENTITY_VIS_CHARGE_ACCESS;
        }
        ENTITY_VIS_CHARGE_ACCESS.put(entityClass, access);
        return access;
    }

    private static Method findEntityVisCapacityMethod(Class<?> entityClass) {
        // Names are tried in order; the first public no-argument match wins, and null means none
        // was found.
        for (String methodName : new String[] { "getMaxVisCharge", "getVisCapacity", "getMaxCharge" }) {
            try {
                return entityClass.getMethod(methodName);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /**
     * Looked up on every call; an unregistered item or one that is not IRechargable yields 0,
     * which makes the caller skip the carpet.
     */
    private static int getFlyingCarpetVisCapacity() {
        Item item = Item.getByNameOrId("thaumicwonders:flying_carpet");
        return item instanceof IRechargable ? ((IRechargable) item).getMaxCharge(new ItemStack(item), null) : 0;
    }

    private static final class EntityVisChargeAccess {
        private final Method getCharge;
        private final Method setCharge;
        private final Method getMaxCharge;
        private final boolean flyingCarpet;

        private EntityVisChargeAccess(Method getCharge, Method setCharge, Method getMaxCharge, boolean flyingCarpet) {
            this.getCharge = getCharge;
            this.setCharge = setCharge;
            this.getMaxCharge = getMaxCharge;
            this.flyingCarpet = flyingCarpet;
        }
    }

    /**
     * Marks the inventory dirty once, after all slots, if any slot was charged.
     */
    private boolean rechargeInventory(IInventory inventory, Set<ItemStack> visited) {
        boolean changed = false;
        for (int i = 0; i < inventory.getSizeInventory(); i++) {
            if (rechargeStack(inventory.getStackInSlot(i), visited)) changed = true;
        }
        if (changed) inventory.markDirty();
        return changed;
    }

    private boolean rechargeTileHandlers(TileEntity tile, Set<ItemStack> visited) {
        boolean changed = false;
        // All six faces plus the null side are queried, so one handler may be walked several
        // times; stacks it returns as the same objects are skipped by the visited set.
        for (EnumFacing facing : EnumFacing.values()) {
            if (tile.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, facing)) {
                IItemHandler handler = tile.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, facing);
                changed |= rechargeHandler(handler, visited);
            }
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
        if (handler == null) return false;
        boolean changed = false;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (rechargeStack(stack, visited)) {
                // Non-modifiable handlers get no write-back, yet the slot still counts as changed
                // because the stack was modified in place.
                if (handler instanceof IItemHandlerModifiable) {
                    ((IItemHandlerModifiable) handler).setStackInSlot(i, stack);
                }
                changed = true;
            }
        }
        return changed;
    }

    private boolean rechargeStack(ItemStack stack, Set<ItemStack> visited) {
        // visited.add both tests and records the stack, so a stack that fails to charge later in
        // this call is still not retried during this pass.
        if (essentiaAmount < ESSENTIA_PER_CHARGE || stack == null || stack.isEmpty() || !visited.add(stack)) {
            return false;
        }
        // Pays first, then refunds below if the helper added no charge, for example to a stack
        // that is not rechargeable or is already full.
        if (!takeFromContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE)) return false;

        float added = RechargeHelper.rechargeItemBlindly(stack, null, ESSENTIA_PER_CHARGE);
        if (added <= 0.0F) {
            addToContainer(Aspect.ENERGY, ESSENTIA_PER_CHARGE);
            return false;
        }
        return true;
    }

    private boolean isWithinRange(double x, double y, double z) {
        double dx = x - (pos.getX() + 0.5D);
        double dy = y - (pos.getY() + 0.5D);
        double dz = z - (pos.getZ() + 0.5D);
        double range = getRangeBlocks();
        // Compares squared distances to avoid a square root; range 16 means dx² + dy² + dz² must
        // not exceed 256.
        return dx * dx + dy * dy + dz * dz <= range * range;
    }

    /**
     * Called on every essentia change, so one recharge pass may trigger many block updates; flag 3
     * notifies neighbours and sends the tile update to clients.
     */
    private void sync() {
        markDirty();
        if (world != null && !world.isRemote) {
            world.notifyBlockUpdate(pos, world.getBlockState(pos), world.getBlockState(pos), 3);
        }
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound tag) {
        super.writeToNBT(tag);
        // These three keys are what readFromNBT restores and what clients receive in update
        // packets.
        tag.setInteger("Potentia", essentiaAmount);
        tag.setBoolean("Working", working);
        tag.setInteger("RangeIndex", rangeIndex);
        return tag;
    }

    @Override
    public void readFromNBT(NBTTagCompound tag) {
        super.readFromNBT(tag);
        // Out-of-range stored amounts are clamped into 0 to 64.
        essentiaAmount = Math.max(0, Math.min(ESSENTIA_CAPACITY, tag.getInteger("Potentia")));
        working = tag.getBoolean("Working");
        // A missing key falls back to the default index; out-of-range values are clamped to a
        // valid index.
        rangeIndex = tag.hasKey("RangeIndex") ? Math.max(0, Math.min(RANGE_OPTIONS.length - 1, tag.getInteger("RangeIndex"))) : DEFAULT_RANGE_INDEX;
    }

    @Override
    public NBTTagCompound getUpdateTag() {
        // The update tag carries the full state, and onDataPacket applies it through readFromNBT.
        return writeToNBT(super.getUpdateTag());
    }

    @Override
    public SPacketUpdateTileEntity getUpdatePacket() {
        return new SPacketUpdateTileEntity(pos, 1, getUpdateTag());
    }

    @Override
    public void onDataPacket(NetworkManager manager, SPacketUpdateTileEntity packet) {
        readFromNBT(packet.getNbtCompound());
    }

    @Override
    public boolean isConnectable(EnumFacing face) {
        return true;
    }

    @Override
    public boolean canInputFrom(EnumFacing face) {
        return true;
    }

    @Override
    public boolean canOutputTo(EnumFacing face) {
        // Neighbouring transports never see this tile as an output, although takeEssentia still
        // removes essentia when called directly.
        return false;
    }

    /**
     * Suction is computed from the fill level, so externally set values are ignored.
     */
    @Override
    public void setSuction(Aspect aspect, int amount) {
    }

    @Override
    public Aspect getSuctionType(EnumFacing face) {
        return Aspect.ENERGY;
    }

    @Override
    public int getSuctionAmount(EnumFacing face) {
        // Full suction until the tank reaches capacity, then none.
        return essentiaAmount < ESSENTIA_CAPACITY ? 128 : 0;
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public Aspect getEssentiaType(EnumFacing face) {
        return essentiaAmount > 0 ? Aspect.ENERGY : null;
    }

    @Override
    public int getEssentiaAmount(EnumFacing face) {
        return essentiaAmount;
    }

    @Override
    public int takeEssentia(Aspect aspect, int amount, EnumFacing face) {
        // Negative requests become 0 and requests are limited to what is stored; any aspect other
        // than ENERGY gives 0 through containerContains.
        int taken = Math.min(Math.max(0, amount), containerContains(aspect));
        if (taken > 0) takeFromContainer(aspect, taken);
        return taken;
    }

    @Override
    public int addEssentia(Aspect aspect, int amount, EnumFacing face) {
        if (!canInputFrom(face)) return 0;
        // Returns the amount accepted: with 60 stored, adding 10 leaves 6 over, so 4 is returned.
        return amount - addToContainer(aspect, amount);
    }

    @Override
    public AspectList getAspects() {
        return essentiaAmount > 0 ? new AspectList().add(Aspect.ENERGY, essentiaAmount) : new AspectList();
    }

    @Override
    public void setAspects(AspectList aspects) {
        // A null list empties the tank; other aspects in the list are ignored.
        essentiaAmount = aspects == null ? 0 : Math.max(0, Math.min(ESSENTIA_CAPACITY, aspects.getAmount(Aspect.ENERGY)));
        sync();
    }

    @Override
    public boolean doesContainerAccept(Aspect aspect) {
        return aspect == Aspect.ENERGY && essentiaAmount < ESSENTIA_CAPACITY;
    }

    @Override
    public int addToContainer(Aspect aspect, int amount) {
        // Returns the amount not accepted; a wrong aspect or a non-positive amount is returned
        // unchanged.
        if (amount <= 0 || aspect != Aspect.ENERGY) return amount;

        int accepted = Math.min(amount, ESSENTIA_CAPACITY - essentiaAmount);
        if (accepted > 0) {
            essentiaAmount += accepted;
            sync();
        }
        return amount - accepted;
    }

    @Override
    public boolean takeFromContainer(Aspect aspect, int amount) {
        // All or nothing: on an insufficient amount nothing is removed.
        if (aspect != Aspect.ENERGY || amount < 0 || essentiaAmount < amount) return false;
        essentiaAmount -= amount;
        sync();
        return true;
    }

    @Override
    public boolean takeFromContainer(AspectList aspects) {
        if (aspects == null) return false;
        for (Aspect aspect : aspects.getAspects()) {
            if (aspect != Aspect.ENERGY || containerContains(aspect) < aspects.getAmount(aspect)) return false;
        }
        for (Aspect aspect : aspects.getAspects()) {
            takeFromContainer(aspect, aspects.getAmount(aspect));
        }
        return true;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect aspect, int amount) {
        // Any aspect other than ENERGY is reported as absent, even for an amount of 0.
        return aspect == Aspect.ENERGY && amount >= 0 && essentiaAmount >= amount;
    }

    @Override
    public boolean doesContainerContain(AspectList aspects) {
        if (aspects == null) return false;
        for (Aspect aspect : aspects.getAspects()) {
            if (!doesContainerContainAmount(aspect, aspects.getAmount(aspect))) return false;
        }
        return true;
    }

    @Override
    public int containerContains(Aspect aspect) {
        return aspect == Aspect.ENERGY ? essentiaAmount : 0;
    }
}
