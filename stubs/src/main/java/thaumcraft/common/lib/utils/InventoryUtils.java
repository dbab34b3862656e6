// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.lib.utils;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryUtils {
    /** Drops everything the inventory at pos holds, and empties it. */
    public static void dropItems(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (!(te instanceof IInventory)) return;
        InventoryHelper.func_180175_a(world, pos, (IInventory) te);
        ((IInventory) te).func_174888_l();
    }
}
