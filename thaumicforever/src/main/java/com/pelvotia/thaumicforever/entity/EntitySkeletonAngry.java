/*
 * A skeleton subclass that keeps every vanilla skeleton behaviour unchanged.
 */
package com.pelvotia.thaumicforever.entity;

import net.minecraft.entity.monster.EntitySkeleton;
import net.minecraft.world.World;

public class EntitySkeletonAngry extends EntitySkeleton {

    public EntitySkeletonAngry(World world) {
        super(world);
    }
}
