// Stand-in for Minecraft 1.12.2: only what this project calls. Keeps no vertices.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder {
    /**
     * Minecraft throws when begin or finish is called out of order; this stub never checks.
     */
    public void func_181668_a(int glMode, VertexFormat format) {}
    public BufferBuilder func_181662_b(double x, double y, double z) { return this; }
    public BufferBuilder func_187315_a(double u, double v) { return this; }
    public BufferBuilder func_187314_a(int skyLight, int blockLight) { return this; }
    public BufferBuilder func_181666_a(float red, float green, float blue, float alpha) { return this; }
    public void func_181675_d() {}
    public void func_178977_d() {}

    public BufferBuilder func_181669_b(int r, int g, int b, int a) { return this; }

    public void func_178969_c(double x, double y, double z) {}
}
