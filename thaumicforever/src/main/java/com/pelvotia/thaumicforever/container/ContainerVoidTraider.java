/*
 * Builds the Void Traider's screen and closes it when the traider dies or the player is more than
 * 8 blocks away.
 */
package com.pelvotia.thaumicforever.container;

import com.pelvotia.thaumicforever.entity.EntityVoidTraider;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

/**
 * The Void Traider's screen (GUI 14): its nine sale slots, which only show the stock, and the player's inventory.
 */
public class ContainerVoidTraider extends Container {
    private final EntityVoidTraider traider;

    public ContainerVoidTraider(InventoryPlayer playerInventory, EntityVoidTraider traider) {
        this.traider = traider;
        // Sale slots 0 to 8 take item handler slots 0 to 8 in a 3x3 grid; slot 4, the centre, sits
        // at (80, 35).
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Refusing both insertion and taking keeps the stock fixed, whatever the player
                // clicks.
                func_75146_a(new SlotItemHandler(traider.getSaleItems(), col + row * 3, 62 + col * 18, 17 + row * 18) {
                    @Override
                    public boolean func_75214_a(ItemStack stack) {
                        return false;
                    }

                    @Override
                    public boolean func_82869_a(EntityPlayer player) {
                        return false;
                    }
                });
            }
        }
        // Slots 9 to 35 hold the player's inventory indices 9 to 35, and slots 36 to 44 the hotbar
        // below them.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // 64.0 is a squared distance, so 8 blocks.
        return !traider.field_70128_L && player.func_70068_e(traider) <= 64.0D;
    }

    /**
     * Every index returns empty, so shift-clicking the player's own slots does nothing either.
     */
    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        // The sale slots only show the stock, so a shift-click moves nothing.
        return ItemStack.field_190927_a;
    }
}
