// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181706_f = new VertexFormat();
    public static final VertexFormat field_181711_k = new VertexFormat();

    public static final VertexFormat field_181709_i = new VertexFormat();
}
