/*
 * Places whichever template the caller names at pos, returning false when it is missing or of zero
 * size.
 */
package com.pelvotia.thaumicforever.world;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class WorldGenMazeInTaiga {

    private WorldGenMazeInTaiga() {}

    public static boolean generateAt(World world, BlockPos pos, ResourceLocation template) {
        return WorldGenTemplate.place(world, pos, template) != null;
    }
}
