// Stand-in for Minecraft 1.12.2: only what this project calls. No path finding: a navigator holds no path.
package net.minecraft.pathfinding;

public class PathNavigate {
    public void func_75499_g() {}
}
