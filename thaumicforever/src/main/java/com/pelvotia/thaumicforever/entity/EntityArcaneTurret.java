/*
 * Creates an arcane turret construct with a 0.95 by 1.95 box, either bare or placed at a block.
 */
package com.pelvotia.thaumicforever.entity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import thaumcraft.common.entities.construct.EntityOwnedConstruct;

/** An arcane turret: a construct one block wide and two blocks tall. */
public class EntityArcaneTurret extends EntityOwnedConstruct {

    public EntityArcaneTurret(World world) {
        super(world);
        func_70105_a(0.95F, 1.95F);
    }

    // Stands on the bottom of the given block, centred in it.
    public EntityArcaneTurret(World world, BlockPos pos) {
        this(world);
        // Both rotations start at zero, so it faces the same way wherever it is placed.
        func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, 0.0F, 0.0F);
    }
}
