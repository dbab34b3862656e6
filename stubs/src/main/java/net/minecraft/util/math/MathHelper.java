// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76129_c(float value) { return (float) Math.sqrt(value); }

    public static int func_76141_d(float value) { int i = (int) value; return value < i ? i - 1 : i; }

    /**
     * Uses exact Math.sin and Math.cos; vanilla reads a precomputed table, so results differ
     * slightly.
     */
    public static float func_76126_a(float value) { return (float) Math.sin(value); }
    public static float func_76134_b(float value) { return (float) Math.cos(value); }

    public static float func_76131_a(float v, float min, float max) { return v < min ? min : v > max ? max : v; }
}
