// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.storage;

import net.minecraft.world.EnumDifficulty;
import net.minecraft.world.World;

/** The world's settings; its time is the world's own. */
public class WorldInfo {
    private final World world;
    private EnumDifficulty difficulty = EnumDifficulty.NORMAL;

    public WorldInfo(World world) { this.world = world; }

    public long func_76073_f() { return world.func_72820_D(); }
    public EnumDifficulty func_176130_y() { return difficulty; }
    public void func_176144_a(EnumDifficulty value) { difficulty = value; }
}
