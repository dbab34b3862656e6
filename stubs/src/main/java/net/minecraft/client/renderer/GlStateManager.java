// Stand-in for Minecraft 1.12.2: only what this project calls. No GL context exists: every call does nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179091_B() {}
    public static void func_179101_C() {}
}
