/*
 * Places the thaumicforever underloot template at pos, returning false when WorldGenTemplate finds
 * it missing or of zero size.
 */
package com.pelvotia.thaumicforever.world;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class WorldGenUnderloot {
    private static final ResourceLocation TEMPLATE = new ResourceLocation("thaumicforever", "underloot");

    private WorldGenUnderloot() {}

    public static boolean generateAt(World world, BlockPos pos) {
        return WorldGenTemplate.place(world, pos, TEMPLATE) != null;
    }
}
