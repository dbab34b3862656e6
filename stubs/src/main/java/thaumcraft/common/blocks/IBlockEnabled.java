// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.blocks;

import net.minecraft.block.properties.PropertyBool;

public interface IBlockEnabled {
    PropertyBool ENABLED = PropertyBool.func_177716_a("enabled");
}
