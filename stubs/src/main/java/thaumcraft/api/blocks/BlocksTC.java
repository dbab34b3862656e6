// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.blocks;

import net.minecraft.block.Block;
import thaumcraft.api.ThaumcraftMaterials;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.registries.ForgeRegistries;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.common.blocks.world.ore.BlockCrystal;
import thaumcraft.common.blocks.essentia.BlockSmelterAux;

public class BlocksTC {
    public static Block fluxGoo = new Block(ThaumcraftMaterials.MATERIAL_TAINT).setRegistryName("thaumcraft", "flux_goo");

    public static Block crystalAir = crystal("crystal_aer", Aspect.AIR);
    public static Block crystalFire = crystal("crystal_ignis", Aspect.FIRE);
    public static Block crystalWater = crystal("crystal_aqua", Aspect.WATER);
    public static Block crystalEarth = crystal("crystal_terra", Aspect.EARTH);
    public static Block crystalOrder = crystal("crystal_ordo", Aspect.ORDER);
    public static Block crystalEntropy = crystal("crystal_perditio", Aspect.ENTROPY);
    public static Block crystalTaint = crystal("crystal_vitium", Aspect.FLUX);
    /**
     * Builds and registers each crystal and its item when this class loads; Thaumcraft instead
     * fills these fields during its own block registration.
     */
    private static Block crystal(String name, Aspect aspect) {
        Block b = new BlockCrystal("thaumcraft:" + name, aspect);
        ForgeRegistries.BLOCKS.register(b);
        ForgeRegistries.ITEMS.register(new ItemBlock(b).setRegistryName(b.getRegistryName()));
        return b;
    }

    public static Block smelterAux = new BlockSmelterAux();
}
