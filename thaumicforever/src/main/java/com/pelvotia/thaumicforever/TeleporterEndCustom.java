/*
 * Subclasses Teleporter so that placing an entity skips the base logic and moves it to a position
 * read from the teleporter's world.
 */
package com.pelvotia.thaumicforever;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

public class TeleporterEndCustom extends Teleporter {
    public TeleporterEndCustom(WorldServer worldIn) {
        super(worldIn);
    }

    @Override
    public void func_180266_a(Entity entity, float rotationYaw) {
        BlockPos spawn = field_85192_a.func_175694_M(); // Place the entity at the world's spawn point
        // Integer block coordinates pass unchanged, with no centring offset, and the rotation
        // argument is ignored.
        entity.func_70107_b(spawn.func_177958_n(), spawn.func_177956_o(), spawn.func_177952_p());
    }
}
