/*
 * Wraps another baked model and splits its quads between two render passes by texture. Quads using
 * one of the three jar textures go only to the translucent layer, all other quads only to the
 * solid layer, and any other layer gets nothing. The current layer is read from Forge on each
 * call, so one instance serves both passes. Every other model property is taken unchanged from the
 * wrapped model.
 */
package com.pelvotia.thaumicforever.client.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.MinecraftForgeClient;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class CvEssentiaConverterBakedModel implements IBakedModel {
    private static final String JAR_SIDE = "thaumcraft:blocks/jar_side";
    private static final String JAR_TOP = "thaumcraft:blocks/jar_top";
    private static final String JAR_BOTTOM = "thaumcraft:blocks/jar_bottom";

    private final IBakedModel parent;

    public CvEssentiaConverterBakedModel(IBakedModel parent) {
        if (parent == null) {
            throw new IllegalArgumentException("parent model cannot be null");
        }
        this.parent = parent;
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // Null or empty quad lists are passed through as they are, without filtering.
        final List<BakedQuad> original = this.parent.func_188616_a(state, side, rand);
        if (original == null || original.isEmpty()) {
            return original;
        }
        // With no layer set, the parent's quads come back unfiltered, so glass and body are
        // returned together.
        final BlockRenderLayer layer = MinecraftForgeClient.getRenderLayer();
        if (layer == null) {
            return original;
        }
        // Solid pass draws everything but the jar glass, translucent pass draws only the glass.
        final boolean wantTranslucent;
        if (layer == BlockRenderLayer.SOLID) {
            wantTranslucent = false;
        } else if (layer == BlockRenderLayer.TRANSLUCENT) {
            wantTranslucent = true;
        } else {
            // Cutout and other layers get no quads, so no quad is drawn twice across passes.
            return Collections.emptyList();
        }
        List<BakedQuad> filtered = new ArrayList<BakedQuad>(original.size());
        for (BakedQuad quad : original) {
            if (quad == null) continue;
            final boolean isGlass = isGlassQuad(quad);
            // Glass quads match only the translucent pass and non-glass quads only the solid pass,
            // so each quad is drawn in exactly one of the two.
            if (isGlass == wantTranslucent) {
                filtered.add(quad);
            }
        }
        return filtered;
    }

    /**
     * Exact match on the sprite's name against the three jar textures. A missing sprite or name
     * counts as not glass, so the quad is drawn in the solid pass.
     */
    private static boolean isGlassQuad(BakedQuad quad) {
        TextureAtlasSprite sprite = quad.func_187508_a();
        if (sprite == null) {
            return false;
        }
        String texture = sprite.func_94215_i();
        if (texture == null) {
            return false;
        }
        return JAR_SIDE.equals(texture) || JAR_TOP.equals(texture) || JAR_BOTTOM.equals(texture);
    }

    /**
     * This getter and those below return the wrapped model's values, so lighting, particle
     * texture, transforms and overrides match the original.
     */
    @Override
    public boolean func_177555_b() {
        return this.parent.func_177555_b();
    }

    @Override
    public boolean func_177556_c() {
        return this.parent.func_177556_c();
    }

    @Override
    public boolean func_188618_c() {
        return this.parent.func_188618_c();
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return this.parent.func_177554_e();
    }

    @Override
    public ItemCameraTransforms func_177552_f() {
        return this.parent.func_177552_f();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return this.parent.func_188617_f();
    }
}
