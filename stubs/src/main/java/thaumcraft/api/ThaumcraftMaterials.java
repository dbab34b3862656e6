// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api;

import net.minecraft.block.material.Material;

public class ThaumcraftMaterials {
    public static final Material MATERIAL_TAINT = new Material(true, false);
}
