// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.renderer;

public class EntityRenderer {
    public void func_180436_i() {}
    public void func_175072_h() {}
}
