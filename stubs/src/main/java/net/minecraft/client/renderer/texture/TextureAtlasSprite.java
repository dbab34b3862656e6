// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;

    public TextureAtlasSprite(String name) { this.iconName = name; }

    public String func_94215_i() { return iconName; }
    @Override public String toString() { return "TextureAtlasSprite{" + iconName + "}"; }
}
