// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;
    public TextureAtlasSprite(String name) { this.iconName = name; }

    public String func_94215_i() { return iconName; }

    @Override public String toString() { return "TextureAtlasSprite{" + iconName + "}"; }

    public float func_94209_e() { return 0.0F; }

    public float func_94212_f() { return 1.0F; }

    public float func_94206_g() { return 0.0F; }

    public float func_94210_h() { return 1.0F; }

    // The sprite spans the whole atlas: sixteenths map straight onto 0..1.
    public float func_94214_a(double u) { return (float) (u / 16.0D); }

    public float func_94207_b(double v) { return (float) (v / 16.0D); }
}
