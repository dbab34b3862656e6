/*
 * Sets only the material and registry name; no translation key, hardness or creative tab is set.
 */
package com.pelvotia.thaumicforever.block;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;

/** A plain block under the registry name it is given. */
public class BlockBase extends Block {

    public BlockBase(Material material, String name) {
        super(material);
        setRegistryName(name);
    }
}
