/*
 * Lets Thaumcraft golems and seals work with a Thaumic Additions growth chamber, which is
 * recognised by comparing its runtime class name with a string rather than by an imported type.
 * Three event listeners share that check. One attaches an item-handler capability to each chamber
 * tile. One lets golem fake players on the server push crystal blocks in or pull crystal essence
 * out by right-clicking. One places a seal from a held seal item on the chamber's face. The
 * capability and the golem click both go through GrowthChamberItemHandler, built on the chamber's
 * private inventory field found by reflection, and neither path does anything when that field
 * cannot be read.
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
    /**
     * These are handler-facing slot numbers; GrowthChamberItemHandler also reuses them as raw
     * inventory indices, where they point the other way (see insertItem and extractItem).
     */
    private static final int OUTPUT_SLOT = 0;
    private static final int INPUT_SLOT = 1;
    /**
     * The match is exact, so a subclass of the chamber tile is not recognised.
     */
    private static final String GROWTH_CHAMBER_CLASS =
            "org.zeith.thaumicadditions.tiles.TileGrowthChamber";
    private static final String CRYSTAL_BLOCK_ID = "thaumadditions:crystal_block";
    private static final String CRYSTAL_ESSENCE_ID = "thaumcraft:crystal_essence";
    private static final String THAUMCRAFT_SEALS_ID = "thaumcraft:seals";
    /**
     * This is the key under which the provider is attached to a chamber tile, and it must not
     * clash with other capabilities attached to the same tile.
     */
    private static final ResourceLocation CAPABILITY_ID =
            new ResourceLocation("thaumicforever", "thaumic_additions_growth_chamber");

    @SubscribeEvent
    public void attach(AttachCapabilitiesEvent<TileEntity> event) {
        TileEntity tile = event.getObject();
        // Only exact chamber instances get a Provider, and its handler is not built until the
        // first capability query.
        if (tile == null || !GROWTH_CHAMBER_CLASS.equals(tile.getClass().getName())) {
            return;
        }
        event.addCapability(CAPABILITY_ID, new Provider(tile));
    }

    @SubscribeEvent
    public void handleGolemClick(PlayerInteractEvent.RightClickBlock event) {
        // Only server-side clicks by golem fake players are handled here; client worlds and real
        // players fall through to normal block interaction.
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
        // A held stack goes into handler slot 1 and the hand is replaced by what was refused, so 5
        // crystal blocks into an empty chamber leave 4 in hand (slot limit 1). An empty hand takes
        // up to 64 crystal essence from handler slot 0.
        if (!held.func_190926_b()) {
            ItemStack remainder = handler.insertItem(INPUT_SLOT, held, false);
            player.func_184611_a(event.getHand(), remainder);
        } else {
            player.func_184611_a(event.getHand(), handler.extractItem(OUTPUT_SLOT, 64, false));
        }
        // The event is cancelled even when nothing moved, so a golem's click never reaches the
        // chamber's own block interaction.
        event.setCanceled(true);
    }

    @SubscribeEvent
    public void handleSealClick(PlayerInteractEvent.RightClickBlock event) {
        TileEntity tile = event.getWorld().func_175625_s(event.getPos());
        // This runs on both sides and for any player, and it only takes over for an unsneaking
        // player using a seal item with metadata above 0 on a chamber face they may edit.
        if (!isGrowthChamber(tile)) {
            return;
        }

        ItemStack held = event.getEntityPlayer().func_184586_b(event.getHand());
        if (!isSeal(held) || held.func_77960_j() <= 0 || event.getEntityPlayer().func_70093_af()) {
            return;
        }
        if (!event.getEntityPlayer().func_175151_a(event.getPos(), event.getFace(), held)) {
            return;
        }

        ISeal seal = createSeal(held);
        if (seal == null || !seal.canPlaceAt(event.getWorld(), event.getPos(), event.getFace())) {
            return;
        }
        // The client only reports success and cancels; the seal entity is added by the server pass
        // below.
        if (event.getWorld().field_72995_K) {
            event.setCancellationResult(EnumActionResult.SUCCESS);
            event.setCanceled(true);
            return;
        }

        // If the seal handler refuses, the event stays uncancelled and normal handling continues;
        // on success one item is used up unless the player is in creative mode.
        if (SealHandler.addSealEntity(
                event.getWorld(), event.getPos(), event.getFace(), seal, event.getEntityPlayer())) {
            if (!event.getEntityPlayer().field_71075_bZ.field_75098_d) {
                held.func_190918_g(1);
            }
            event.setCancellationResult(EnumActionResult.SUCCESS);
            event.setCanceled(true);
        }
    }

    private static boolean isGrowthChamber(TileEntity tile) {
        return tile != null && GROWTH_CHAMBER_CLASS.equals(tile.getClass().getName());
    }

    private static boolean isSeal(ItemStack stack) {
        return THAUMCRAFT_SEALS_ID.equals(GrowthChamberItemHandler.registryId(stack));
    }

    @Nullable
    private static ISeal createSeal(ItemStack stack) {
        // Builds a fresh seal from the registered template's class via its no-argument
        // constructor, so each placement gets its own instance; metadata 3 selects registered[2].
        // Returns null for metadata outside 1..length, an unknown key, or a class that cannot be
        // instantiated.
        String[] registered = SealHandler.getRegisteredSeals();
        // Seal item metadata is the 1-based index into the registered seals.
        int index = stack.func_77960_j() - 1;
        if (index < 0 || index >= registered.length) {
            return null;
        }

        ISeal template = SealHandler.getSeal(registered[index]);
        if (template == null) {
            return null;
        }
        try {
            return template.getClass().newInstance();
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    // Golems act through fake players whose names mention thaumcraft and golem.
    private static boolean isThaumcraftGolem(EntityPlayer player) {
        if (!(player instanceof FakePlayer)) {
            return false;
        }
        // A null name becomes empty, so the check fails; a name such as "Thaumcraft Golem"
        // lowercases to one containing both words.
        String name = player.func_70005_c_() == null ? "" : player.func_70005_c_().toLowerCase(Locale.ROOT);
        return name.contains("thaumcraft") && name.contains("golem");
    }

    @Nullable
    private static GrowthChamberItemHandler createHandler(TileEntity tile) {
        // A null result means the tile is not a usable chamber, and both callers then do nothing.
        Object inventory = getGrowthInventory(tile);
        if (!(inventory instanceof IInventory)) {
            return null;
        }
        return new GrowthChamberItemHandler(tile, (IInventory) inventory);
    }

    // Looks up the chamber's private inventory field, walking up the class hierarchy.
    @Nullable
    private static Object getGrowthInventory(TileEntity tile) {
        Class<?> type = tile.getClass();
        while (type != null) {
            try {
                // A found field is made accessible and read from this tile. A missing field moves
                // the search to the superclass, any other reflection failure gives null, and
                // running past Object also gives null.
                Field field = type.getDeclaredField("growthInventory");
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field.get(tile);
            } catch (NoSuchFieldException ignored) {
                type = type.getSuperclass();
            } catch (ReflectiveOperationException | SecurityException ignored) {
                return null;
            }
        }
        return null;
    }

    /**
     * Exposes GrowthChamberItemHandler as the item-handler capability of one chamber on every
     * side, since facing is ignored.
     */
    private static class Provider implements ICapabilityProvider {
        private final TileEntity tile;
        private GrowthChamberItemHandler handler;

        private Provider(TileEntity tile) {
            this.tile = tile;
        }

        @Nullable
        private IItemHandler getHandler() {
            // Once a handler is created it is cached; while the field lookup fails the value stays
            // null and the lookup is retried on every query.
            if (handler == null) {
                handler = createHandler(tile);
            }
            return handler;
        }

        @Override
        public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
            return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY && getHandler() != null;
        }

        @Override
        public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
            if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
                // This can cast null when the inventory field is unreadable, and hasCapability
                // reports false in that case.
                return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(getHandler());
            }
            return null;
        }
    }

    /**
     * Two-slot adapter over the chamber inventory. Handler slot 1 accepts only crystal blocks,
     * written to inventory index 0, and handler slot 0 yields only crystal essence, taken from
     * inventory index 1. Every real change marks the tile dirty.
     */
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
            if (slot < 0 || slot >= getSlots()) {
                return ItemStack.field_190927_a;
            }
            // Only the output slot is visible; it maps to inventory slot 1.
            int inventorySlot = slot == OUTPUT_SLOT ? 1 : -1;
            if (inventorySlot < 0) {
                return ItemStack.field_190927_a;
            }
            ItemStack stack = inventory.func_70301_a(inventorySlot);
            return stack == null ? ItemStack.field_190927_a : stack;
        }

        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            if (slot != INPUT_SLOT || stack == null || stack.func_190926_b() || !isCrystalBlock(stack)) {
                return stack;
            }

            // Inventory index 0 holds inserted blocks; when it is occupied, the new stack must
            // pass the static ItemStack equality check against it or nothing is taken.
            ItemStack existing = inventory.func_70301_a(OUTPUT_SLOT);
            if (!existing.func_190926_b() && !ItemStack.func_77989_b(existing, stack)) {
                return stack;
            }

            // The limit is the smaller of 1 and the item's max stack size, so an empty index 0
            // gives room 1 and an occupied one gives room 0; this handler never raises the count
            // above 1.
            int limit = Math.min(getSlotLimit(slot), stack.func_77976_d());
            int room = existing.func_190926_b() ? limit : limit - existing.func_190916_E();
            if (room <= 0) {
                return stack;
            }

            int inserted = Math.min(room, stack.func_190916_E());
            if (!simulate) {
                // Copies are written, so the caller's stack is never stored; the remainder
                // returned below is computed separately.
                ItemStack updated = existing.func_190926_b() ? stack.func_77946_l() : existing.func_77946_l();
                updated.func_190920_e(existing.func_190926_b() ? inserted : existing.func_190916_E() + inserted);
                inventory.func_70299_a(OUTPUT_SLOT, updated);
                tile.func_70296_d();
            }

            // Returns empty when everything was taken and otherwise a copy shrunk by the inserted
            // count; with simulate the same result comes back but the inventory is left alone.
            if (inserted >= stack.func_190916_E()) {
                return ItemStack.field_190927_a;
            }
            ItemStack remainder = stack.func_77946_l();
            remainder.func_190918_g(inserted);
            return remainder;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (slot != OUTPUT_SLOT || amount <= 0) {
                return ItemStack.field_190927_a;
            }

            // Inventory index 1 is read here, and anything other than crystal essence there cannot
            // be extracted.
            ItemStack existing = inventory.func_70301_a(INPUT_SLOT);
            if (existing.func_190926_b() || !isCrystalEssence(existing)) {
                return ItemStack.field_190927_a;
            }

            // For example, asking for 64 with 10 essence present gives a stack of 10; the
            // inventory is only decremented when not simulating.
            int extracted = Math.min(amount, existing.func_190916_E());
            ItemStack result = existing.func_77946_l();
            result.func_190920_e(extracted);

            if (!simulate) {
                inventory.func_70298_a(INPUT_SLOT, extracted);
                tile.func_70296_d();
            }
            return result;
        }

        @Override
        public int getSlotLimit(int slot) {
            // The input limit of 1 is what caps insertItem, while the output limit is only
            // reported.
            return slot == INPUT_SLOT ? 1 : 64;
        }

        @Override
        public boolean isItemValid(int slot, ItemStack stack) {
            return slot == INPUT_SLOT && stack != null && !stack.func_190926_b() && isCrystalBlock(stack);
        }

        private static boolean isCrystalBlock(ItemStack stack) {
            return registryId(stack).equals(CRYSTAL_BLOCK_ID);
        }

        private static boolean isCrystalEssence(ItemStack stack) {
            return registryId(stack).equals(CRYSTAL_ESSENCE_ID);
        }

        /**
         * An empty, null or unregistered stack gives an empty id, so the equality checks fail
         * instead of throwing.
         */
        private static String registryId(ItemStack stack) {
            if (stack == null || stack.func_190926_b() || stack.func_77973_b().getRegistryName() == null) {
                return "";
            }
            return stack.func_77973_b().getRegistryName().toString();
        }
    }
}
