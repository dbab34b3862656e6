// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;

    public TextureAtlasSprite(String name) { this.iconName = name; }

    public String func_94215_i() { return iconName; }
    @Override public String toString() { return "TextureAtlasSprite{" + iconName + "}"; }

    // The sprite spans the whole atlas: sixteenths map straight onto 0..1.
    public float func_94214_a(double u) { return (float) (u / 16.0D); }
    public float func_94207_b(double v) { return (float) (v / 16.0D); }
}
