// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.blocks;

import net.minecraft.block.Block;
import thaumcraft.common.blocks.essentia.BlockSmelterAux;

public class BlocksTC {
    public static Block smelterAux = new BlockSmelterAux();
}
