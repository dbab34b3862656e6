// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityFurnace extends TileEntity {
    /** Ticks the stack burns for: the item's own (Forge) burn time; no vanilla fuel exists here. */
    public static int func_145952_a(ItemStack stack) {
        if (stack.func_190926_b()) return 0;
        // No fuel burn-time event is posted here, unlike Forge.
        return Math.max(0, stack.func_77973_b().getItemBurnTime(stack));
    }
}
