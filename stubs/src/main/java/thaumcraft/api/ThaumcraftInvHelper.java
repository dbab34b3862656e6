// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api;

import net.minecraft.inventory.IInventory;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public class ThaumcraftInvHelper {
    /** The item handler of the tile entity at pos seen from side, or its plain inventory wrapped; null if neither. */
    public static IItemHandler getItemHandlerAt(World world, BlockPos pos, EnumFacing side) {
        TileEntity te = world.func_175625_s(pos);
        if (te == null) return null;
        if (te.hasCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side)) return te.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, side);
        return te instanceof IInventory ? new InvWrapper((IInventory) te) : null;
    }
}
