// Stand-in for Minecraft 1.12.2: only what this project calls. Nothing is drawn, so the GL state calls do nothing.
package net.minecraft.client.renderer;

public class GlStateManager {
    public static void func_179094_E() {}
    public static void func_179121_F() {}
    public static void func_179097_i() {}
    public static void func_179126_j() {}
}
