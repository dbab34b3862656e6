// Stand-in for Minecraft 1.12.2: only what this project calls. No GL context here: every call does nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179140_f() {}
    public static void func_179145_e() {}
}
