// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BakedQuad {
    protected final TextureAtlasSprite field_187509_d;

    public BakedQuad(TextureAtlasSprite sprite) { this.field_187509_d = sprite; }

    public TextureAtlasSprite func_187508_a() { return field_187509_d; }
}
