/*
 * Makes a Thaumic Additions growth chamber usable by Thaumcraft golems and seals. A chamber is
 * spotted by its exact runtime class name, so subclasses are not matched. Attached tiles get an
 * item-handler capability that wraps the chamber's private growthInventory, found by reflection
 * and built lazily by Provider. Golem right-clicks insert crystal blocks or take out crystal
 * essence through that same wrapper. Seal items used on a chamber create and place a Thaumcraft
 * seal entity through SealHandler.
 */
package com.pelvotia.thaumicforever.compat;

import java.lang.reflect.Field;
import java.util.Locale;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import thaumcraft.api.golems.seals.ISeal;
import thaumcraft.common.golems.seals.SealHandler;

public class ThaumicAdditionsGrowthChamberCompat {
    private static final int OUTPUT_SLOT = 0;
    private static final int INPUT_SLOT = 1;
    private static final String GROWTH_CHAMBER_CLASS = "org.zeith.thaumicadditions.tiles.TileGrowthChamber";
    private static final String CRYSTAL_BLOCK_ID = "thaumadditions:crystal_block";
    private static final String CRYSTAL_ESSENCE_ID = "thaumcraft:crystal_essence";
    private static final String THAUMCRAFT_SEALS_ID = "thaumcraft:seals";
    private static final ResourceLocation CAPABILITY_ID =
            new ResourceLocation("thaumicforever", "thaumic_additions_growth_chamber");

    @SubscribeEvent
    public void attach(AttachCapabilitiesEvent<TileEntity> event) {
        TileEntity tile = event.getObject();
        // Compares the class name string instead of using instanceof, so the chamber class is
        // never loaded from here.
        if (tile == null || !GROWTH_CHAMBER_CLASS.equals(tile.getClass().getName())) {
            return;
        }

        event.addCapability(CAPABILITY_ID, new Provider(tile));
    }

    @SubscribeEvent
    public void handleGolemClick(PlayerInteractEvent.RightClickBlock event) {
        // Runs on the server only, and only for fake players whose name marks them as Thaumcraft
        // golems.
        if (event.getWorld().field_72995_K || !isThaumcraftGolem(event.getEntityPlayer())) {
            return;
        }

        TileEntity tile = event.getWorld().func_175625_s(event.getPos());
        if (tile == null || !GROWTH_CHAMBER_CLASS.equals(tile.getClass().getName())) {
            return;
        }

        GrowthChamberItemHandler handler = createHandler(tile);
        if (handler == null) {
            return;
        }

        EntityPlayer player = event.getEntityPlayer();
        ItemStack held = player.func_184586_b(event.getHand());
        // A held stack is offered to the handler's input slot, which takes at most one crystal
        // block, and the rest goes back to the hand. An empty hand pulls up to 64 crystal essence
        // out instead.
        if (!held.func_190926_b()) {
            ItemStack remainder = handler.insertItem(INPUT_SLOT, held, false);
            player.func_184611_a(event.getHand(), remainder);
        } else {
            ItemStack extracted = handler.extractItem(OUTPUT_SLOT, 64, false);
            player.func_184611_a(event.getHand(), extracted);
        }

        // Once a handler exists the click is cancelled, even if nothing moved, so the chamber's
        // own click handling never runs for golems.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void handleSealClick(PlayerInteractEvent.RightClickBlock event) {
        TileEntity tile = event.getWorld().func_175625_s(event.getPos());
        if (!isGrowthChamber(tile)) {
            return;
        }

        ItemStack held = event.getEntityPlayer().func_184586_b(event.getHand());
        // Seal metadata is one more than the index into the registered seal list, so damage 0
        // cannot name a seal. Sneaking also skips placement and leaves the click to normal
        // handling.
        if (!isSeal(held) || held.func_77960_j() <= 0 || event.getEntityPlayer().func_70093_af()) {
            return;
        }

        // Placement needs the player to be allowed to edit this block face with the held item.
        if (!event.getEntityPlayer().func_175151_a(event.getPos(), event.getFace(), held)) {
            return;
        }

        ISeal seal = createSeal(held);
        if (seal == null || !seal.canPlaceAt(event.getWorld(), event.getPos(), event.getFace())) {
            return;
        }

        // The client only reports success and cancels, so its click matches the server, which does
        // the actual placement.
        if (event.getWorld().field_72995_K) {
            event.setCancellationResult(EnumActionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        boolean added = SealHandler.addSealEntity(
                event.getWorld(),
                event.getPos(),
                event.getFace(),
                seal,
                event.getEntityPlayer()
        );

        // If SealHandler refuses the seal the event is not cancelled, no item is used up and
        // normal interaction continues. Otherwise one seal is consumed unless the player is in
        // creative mode.
        if (added) {
            if (!event.getEntityPlayer().field_71075_bZ.field_75098_d) {
                held.func_190918_g(1);
            }
            event.setCancellationResult(EnumActionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    private static boolean isGrowthChamber(@Nullable TileEntity tile) {
        return tile != null && GROWTH_CHAMBER_CLASS.equals(tile.getClass().getName());
    }

    private static boolean isSeal(ItemStack stack) {
        return THAUMCRAFT_SEALS_ID.equals(GrowthChamberItemHandler.registryId(stack));
    }

    @Nullable
    private static ISeal createSeal(ItemStack stack) {
        String[] seals = SealHandler.getRegisteredSeals();
        // For example, damage 3 gives index 2 and so the third registered seal name; out-of-range
        // values give null.
        int index = stack.func_77960_j() - 1;
        if (index < 0 || index >= seals.length) {
            return null;
        }

        ISeal template = SealHandler.getSeal(seals[index]);
        if (template == null) {
            return null;
        }

        try {
            // A new seal is built from the registered template's class through its no-argument
            // constructor; any reflection failure gives null instead of throwing.
            return template.getClass().newInstance();
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    private static boolean isThaumcraftGolem(EntityPlayer player) {
        if (!(player instanceof FakePlayer)) {
            return false;
        }

        // A null name becomes an empty string, which contains neither word, so such fake players
        // are not treated as golems.
        String name = player.func_70005_c_() == null ? "" : player.func_70005_c_().toLowerCase(Locale.ROOT);
        return name.contains("thaumcraft") && name.contains("golem");
    }

    @Nullable
    private static GrowthChamberItemHandler createHandler(TileEntity tile) {
        Object inventory = getGrowthInventory(tile);
        if (!(inventory instanceof IInventory)) {
            return null;
        }

        return new GrowthChamberItemHandler(tile, (IInventory) inventory);
    }

    @Nullable
    private static Object getGrowthInventory(TileEntity tile) {
        // Walks up from the runtime class, checking declared fields at each level, until a field
        // named growthInventory is found or the hierarchy runs out.
        Class<?> cls = tile.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField("growthInventory");
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field.get(tile);
            } catch (NoSuchFieldException ignored) {
                // A missing field here just means it may be declared higher up, so the search goes
                // on in the superclass.
                cls = cls.getSuperclass();
            } catch (ReflectiveOperationException | SecurityException ignored) {
                return null;
            }
        }

        return null;
    }

    /**
     * Builds the handler on first use and keeps it once built; a null result is not cached, so
     * later queries try again. Facing is ignored, so every side exposes the same handler.
     */
    private static class Provider implements ICapabilityProvider {
        private final TileEntity tile;
        private GrowthChamberItemHandler handler;

        private Provider(TileEntity tile) {
            this.tile = tile;
        }

        @Nullable
        private IItemHandler getHandler() {
            if (handler == null) {
                handler = createHandler(tile);
            }
            return handler;
        }

        @Override
        public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
            // Reports the capability only when a handler can actually be built, so callers never
            // get the item capability with a null handler behind it.
            return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && getHandler() != null;
        }

        @Nullable
        @Override
        @SuppressWarnings("unchecked")
        public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
            if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
                return (T) getHandler();
            }
            return null;
        }
    }

    // Handler slots are swapped relative to the chamber inventory: the handler's
    // input goes to inventory slot 0, its output comes from inventory slot 1.
    private static class GrowthChamberItemHandler implements IItemHandler {
        private final TileEntity tile;
        private final IInventory inventory;

        private GrowthChamberItemHandler(TileEntity tile, IInventory inventory) {
            this.tile = tile;
            this.inventory = inventory;
        }

        @Override
        public int getSlots() {
            return 2;
        }

        @Override
        public ItemStack getStackInSlot(int slot) {
            // Only handler slot 0 shows anything, the chamber's slot 1 contents; handler slot 1
            // always reads as empty, hiding what has been inserted.
            if (slot < 0 || slot >= getSlots()) {
                return ItemStack.field_190927_a;
            }

            int source = slot == OUTPUT_SLOT ? INPUT_SLOT : -1;
            if (source < 0) {
                return ItemStack.field_190927_a;
            }

            ItemStack stack = inventory.func_70301_a(source);
            return stack == null ? ItemStack.field_190927_a : stack;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Only crystal blocks into the handler's input slot are accepted; anything else comes
            // back unchanged.
            if (slot != INPUT_SLOT || stack == null || stack.func_190926_b() || !isCrystalBlock(stack)) {
                return stack;
            }

            ItemStack existing = inventory.func_70301_a(OUTPUT_SLOT);
            // A non-empty chamber slot must match the incoming stack by ItemStack's own
            // comparison, or nothing is inserted.
            if (!existing.func_190926_b() && !ItemStack.func_77989_b(existing, stack)) {
                return stack;
            }

            // Both the limit and the available room are worked out from a slot limit of 1. For
            // example, 5 crystal blocks into an empty slot accept 1 and return 4, while a slot
            // already holding one block has no room and the whole stack comes back.
            int limit = Math.min(getSlotLimit(slot), stack.func_77976_d());
            int available = existing.func_190926_b() ? limit : limit - existing.func_190916_E();
            if (available <= 0) {
                return stack;
            }

            int accepted = Math.min(available, stack.func_190916_E());
            // A simulated insert returns the same remainder but leaves the inventory unchanged and
            // the tile not marked dirty.
            if (!simulate) {
                ItemStack merged = existing.func_190926_b() ? stack.func_77946_l() : existing.func_77946_l();
                merged.func_190920_e(existing.func_190926_b() ? accepted : existing.func_190916_E() + accepted);
                inventory.func_70299_a(OUTPUT_SLOT, merged);
                tile.func_70296_d();
            }

            if (accepted >= stack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }

            // The remainder is a copy, so the caller's stack is never shrunk here.
            ItemStack remainder = stack.func_77946_l();
            remainder.func_190918_g(accepted);
            return remainder;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            // Only the handler's output slot can be extracted from, and only with a positive
            // amount.
            if (slot != OUTPUT_SLOT || amount <= 0) {
                return ItemStack.field_190927_a;
            }

            ItemStack crystal = inventory.func_70301_a(INPUT_SLOT);
            // Only crystal essence can be taken out, so other items in the chamber's slot 1 stay
            // put.
            if (crystal.func_190926_b() || !isCrystalEssence(crystal)) {
                return ItemStack.field_190927_a;
            }

            // The amount is capped at the stack size, and the returned copy carries that count.
            // For a real extraction the same number is removed from the chamber slot and the tile
            // is marked dirty.
            int extracted = Math.min(amount, crystal.func_190916_E());
            ItemStack result = crystal.func_77946_l();
            result.func_190920_e(extracted);
            if (!simulate) {
                inventory.func_70298_a(INPUT_SLOT, extracted);
                tile.func_70296_d();
            }
            return result;
        }

        @Override
        public int getSlotLimit(int slot) {
            // Input is capped at one item, and output reports the usual 64.
            return slot == INPUT_SLOT ? 1 : 64;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            // Uses the same item test as insertItem, but does not check room or matching against
            // the chamber's current contents.
            return slot == INPUT_SLOT && stack != null && !stack.func_190926_b() && isCrystalBlock(stack);
        }

        private static boolean isCrystalBlock(ItemStack stack) {
            return registryId(stack).equals(CRYSTAL_BLOCK_ID);
        }

        private static boolean isCrystalEssence(ItemStack stack) {
            return registryId(stack).equals(CRYSTAL_ESSENCE_ID);
        }

        private static String registryId(ItemStack stack) {
            // Null, empty or unregistered stacks get no registry id, so all the id comparisons
            // fail for them.
            if (stack == null || stack.func_190926_b() || stack.func_77973_b().getRegistryName() == null) {
                return "";
            }
            return stack.func_77973_b().getRegistryName().toString();
        }
    }
}
