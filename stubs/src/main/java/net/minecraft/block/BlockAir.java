// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;

public class BlockAir extends Block {
    /**
     * Here air renders as a model and counts as an opaque cube, unlike Minecraft's air.
     */
    public BlockAir() { super(Material.field_151579_a); }
}
