// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.blocks;

import net.minecraft.block.Block;
import thaumcraft.api.ThaumcraftMaterials;

public class BlocksTC {
    public static Block fluxGoo = new Block(ThaumcraftMaterials.MATERIAL_TAINT).setRegistryName("thaumcraft", "flux_goo");
}
