/*
 * Links the balanced CV generator's tile to its screen: one input slot from the tile's item
 * handler, then the player's 27 inventory slots and 9 hotbar slots, 37 in all. The tile's total
 * pending CV goes to clients as window property 0. Each new listener gets it in full, and later it
 * is sent only when it changes; on the client it lands in the tile through setClientPendingCv.
 * Shift-clicks move stacks between the input slot and the player's slots.
 */
package com.pelvotia.thaumicforever.container;

import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerBalancedCvGenerator extends Container {
    private final TileBalancedCvGenerator tile;
    /**
     * Starts at -1, so the first change check sends the value unless the pending CV is itself -1.
     */
    private int lastPendingCv = -1;

    public ContainerBalancedCvGenerator(InventoryPlayer playerInventory, TileBalancedCvGenerator tile) {
        this.tile = tile;
        // The input slot sits in the middle of the 30x30 item support at (73, 17).
        func_75146_a(new SlotItemHandler(tile.getInputHandler(), 0, 80, 24));
        // Slots 1 to 27 are inventory indices 9 to 35; row 1, column 2 is index 2 + 9 + 9 = 20,
        // drawn at (44, 106).
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, 88 + row * 18));
            }
        }
        // Slots 28 to 36 are the hotbar, inventory indices 0 to 8, in a row below the grid at y
        // 146.
        for (int col = 0; col < 9; ++col) {
            func_75146_a(new Slot(playerInventory, col, 8 + col * 18, 146));
        }
    }

    @Override
    public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);
        listener.func_71112_a(this, 0, this.tile.getTotalPendingCv());
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int pending = this.tile.getTotalPendingCv();
        if (pending != this.lastPendingCv) {
            for (IContainerListener listener : this.field_75149_d) {
                listener.func_71112_a(this, 0, pending);
            }
            this.lastPendingCv = pending;
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int value) {
        if (id == 0) {
            this.tile.setClientPendingCv(value);
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return this.tile.isUsableByPlayer(player);
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = this.field_75151_b.get(index);
        if (slot.func_75211_c().func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        ItemStack stack = slot.func_75211_c();
        ItemStack copy = stack.func_77946_l();
        // The input slot empties into the player's inventory; the inventory fills the input slot, which takes only shards.
        if (index == 0 ? !func_75135_a(stack, 1, 37, true) : !func_75135_a(stack, 0, 1, false)) {
            return ItemStack.field_190927_a;
        }
        // An empty stack after the merge means all of it moved, so the slot is cleared; otherwise
        // the slot is told its contents changed.
        if (stack.func_190926_b()) {
            slot.func_75215_d(ItemStack.field_190927_a);
        } else {
            slot.func_75218_e();
        }
        return copy;
    }
}
