// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import thaumcraft.api.aspects.IEssentiaTransport;

public class ThaumcraftApiHelper {
    /** The essentia transport next to pos on that face, if it connects back towards pos. */
    public static TileEntity getConnectableTile(IBlockAccess world, BlockPos pos, EnumFacing face) {
        TileEntity te = world.func_175625_s(pos.func_177972_a(face));
        return te instanceof IEssentiaTransport && ((IEssentiaTransport) te).isConnectable(face.func_176734_d()) ? te : null;
    }
}
