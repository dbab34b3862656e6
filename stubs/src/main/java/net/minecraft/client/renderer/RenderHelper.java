// Stand-in for Minecraft 1.12.2: only what this project calls. No GL context exists: every call does nothing.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74519_b() {}
    public static void func_74518_a() {}
}
