/*
 * Places the hilltop_stones template and sets HILLTOP_GUARD_TAG in the entity data of each
 * EntityCultistCleric inside it. It returns false, placing and tagging nothing, when the template
 * is missing or of zero size.
 */
package com.pelvotia.thaumicforever.world;

import com.pelvotia.thaumicforever.event.HilltopCultistPersistenceHandler;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.Template;

import thaumcraft.common.entities.monster.cult.EntityCultistCleric;

public final class WorldGenHilltopStones {
    private static final ResourceLocation TEMPLATE = new ResourceLocation("thaumicforever", "hilltop_stones");

    private WorldGenHilltopStones() {}

    // The clerics standing in the placed stones become their guards.
    public static boolean generateAt(World world, BlockPos pos) {
        Template template = WorldGenTemplate.place(world, pos, TEMPLATE);
        if (template == null) {
            return false;
        }
        // The box runs from pos to pos plus the template size, so only clerics already inside the
        // placed footprint when this runs get the tag.
        AxisAlignedBB box = new AxisAlignedBB(pos, pos.func_177971_a(template.func_186259_a()));
        for (EntityCultistCleric cleric : world.func_72872_a(EntityCultistCleric.class, box)) {
            cleric.getEntityData().func_74757_a(HilltopCultistPersistenceHandler.HILLTOP_GUARD_TAG, true);
        }
        return true;
    }
}
