/*
 * Block with no behaviour of its own: the constructor hands a material and an id string to
 * BlockBase and makes two further setup calls.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.ThaumicForever;

import net.minecraft.block.material.Material;

public class BlockAncientPedestal extends BlockBase {
    public BlockAncientPedestal() {
        super(Material.field_151576_e, "thaumicforever:ancient_pedestal");
        func_149663_c("thaumicforever.ancient_pedestal");
        func_149647_a(ThaumicForever.CREATIVE_TAB);
    }
}
