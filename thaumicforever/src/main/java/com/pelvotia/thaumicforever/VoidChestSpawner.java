/*
 * Registers itself on the Forge event bus when constructed, then at the end of each world tick
 * whose world time is a multiple of 2000 scans that world's loaded tile entities and puts one void
 * teleport item into a trapped chest.
 */
package com.pelvotia.thaumicforever;

import java.util.Random;

import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class VoidChestSpawner {
	// каждые 2000 тиков кладёт предмет в случайный пустой слот первого подходящего сундука-ловушки
    private static final int CHECK_INTERVAL = 2000;
    private static final Random RANDOM = new Random();

    public VoidChestSpawner() {
        // Each instance registers itself, so every instance created inserts its own item per
        // interval.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // World ticks fire in both START and END phases; without this check the insertion could
        // run twice per tick.
        if (event.phase != TickEvent.Phase.END) return;

        World world = event.world;
        long worldTime = world.getWorldTime();

        if (worldTime % CHECK_INTERVAL == 0) {
            spawnVoidTeleportItem(world);
        }
    }

    private void spawnVoidTeleportItem(World world) {
        for (TileEntity tile : world.loadedTileEntityList) {
            if (tile instanceof TileEntityChest) {
                TileEntityChest chest = (TileEntityChest) tile;

                if (chest.getBlockType() == Blocks.TRAPPED_CHEST) {
                    IInventory inventory = chest;
                    // Only one random slot is tried per chest; if it is occupied, that chest is
                    // skipped rather than searched further.
                    int slot = RANDOM.nextInt(inventory.getSizeInventory());
                    ItemStack currentStack = inventory.getStackInSlot(slot);

                    if (currentStack.isEmpty()) {
                        inventory.setInventorySlotContents(slot, new ItemStack(ModItems.VOID_TELEPORT_ITEM));
                        // Returning here caps it at one item per check across the whole world.
                        return;
                    }
                }
            }
        }
    }
}
