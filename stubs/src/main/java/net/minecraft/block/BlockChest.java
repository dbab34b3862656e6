// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

/**
 * There is no facing property here, unlike Minecraft's chest.
 */
public class BlockChest extends Block implements ITileEntityProvider {
    public enum Type { BASIC, TRAP }

    public final Type field_149956_a;

    public BlockChest(Type type) { super(Material.field_151575_d); this.field_149956_a = type; }

    @Override public TileEntity func_149915_a(World world, int meta) { return new TileEntityChest(); }
}
