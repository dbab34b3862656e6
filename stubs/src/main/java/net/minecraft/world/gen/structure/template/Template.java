// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.gen.structure.template;

import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A saved box of block states (entities are not kept here); a new template is empty, of size 0. */
public class Template {
    private final Map<BlockPos, IBlockState> blocks = new LinkedHashMap<>();
    private BlockPos size = BlockPos.field_177992_a;

    public BlockPos func_186259_a() { return size; }

    /** What a structure block saves: every block of the box but those of the ignored kind (structure void). */
    public void func_186254_a(World world, BlockPos start, BlockPos endSize, boolean takeEntities, @Nullable Block toIgnore) {
        blocks.clear();
        size = endSize;
        for (int x = 0; x < endSize.func_177958_n(); x++) {
            for (int y = 0; y < endSize.func_177956_o(); y++) {
                for (int z = 0; z < endSize.func_177952_p(); z++) {
                    IBlockState state = world.func_180495_p(start.func_177982_a(x, y, z));
                    if (state.func_177230_c() != toIgnore) blocks.put(new BlockPos(x, y, z), state);
                }
            }
        }
    }

    /** Sets the kept states from the corner on; positions not kept leave the world as it is. */
    public void func_186253_b(World world, BlockPos pos, PlacementSettings settings) {
        // The settings are ignored in this stub, so there is no rotation, mirroring or entity
        // placement as in Minecraft.
        for (Map.Entry<BlockPos, IBlockState> e : blocks.entrySet()) world.func_180501_a(pos.func_177971_a(e.getKey()), e.getValue(), 2);
    }
}
