// Stand-in for Minecraft 1.12.2: only what this project names (a mixin target).
package net.minecraft.tileentity;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class MobSpawnerBaseLogic {
    public abstract World func_98271_a();
    public abstract BlockPos func_177221_b();
}
