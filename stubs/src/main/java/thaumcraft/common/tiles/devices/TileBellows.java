// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.tiles.devices;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import thaumcraft.common.tiles.TileThaumcraft;

public class TileBellows extends TileThaumcraft implements ITickable {
    /** How many bellows stand next to pos on the given faces. */
    public static int getBellows(World world, BlockPos pos, EnumFacing[] faces) {
        int n = 0;
        // Here any bellows next to pos counts, while Thaumcraft counts only enabled bellows facing
        // pos.
        for (EnumFacing f : faces) if (world.func_175625_s(pos.func_177972_a(f)) instanceof TileBellows) n++;
        return n;
    }
}
