// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.client;

import net.minecraft.util.BlockRenderLayer;

public class MinecraftForgeClient {
    private static BlockRenderLayer renderLayer;

    /** The layer being drawn; null outside a chunk layer pass (always here, as nothing draws). */
    public static BlockRenderLayer getRenderLayer() { return renderLayer; }
}
