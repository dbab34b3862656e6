/*
 * Places the thaumicforever thaumic_house template at pos, returning false when WorldGenTemplate
 * finds it missing or of zero size.
 */
package com.pelvotia.thaumicforever.world;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class WorldGenThaumicHouse {
    private static final ResourceLocation TEMPLATE = new ResourceLocation("thaumicforever", "thaumic_house");

    private WorldGenThaumicHouse() {}

    public static boolean generateAt(World world, BlockPos pos) {
        return WorldGenTemplate.place(world, pos, TEMPLATE) != null;
    }
}
