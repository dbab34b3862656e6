// Stand-in for Minecraft 1.12.2: only what this project calls. Keeps sprites by name; no pixels.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private final Map<String, TextureAtlasSprite> sprites = new HashMap<>();
    private final TextureAtlasSprite missing = new TextureAtlasSprite("missingno");

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        return sprites.computeIfAbsent(location.toString(), TextureAtlasSprite::new);
    }

    /**
     * A sprite is found as soon as it is registered; Minecraft gives the missing sprite until the
     * atlas is stitched.
     */
    public TextureAtlasSprite func_110572_b(String name) {
        TextureAtlasSprite s = sprites.get(new ResourceLocation(name).toString());
        return s == null ? missing : s;
    }

    public static final net.minecraft.util.ResourceLocation field_110575_b = new net.minecraft.util.ResourceLocation("textures/atlas/blocks.png");
}
