/*
 * Draws tube-shaped couplers above and below the generator block whenever the neighbouring block
 * on that side holds a TilePort. Each coupler is made of three axis-aligned boxes: a wide cap, a
 * thinner stem and another wide cap. Each box is emitted as six textured quads cut from regions of
 * a single sprite. All couplers for one block go into a single quad batch, drawn with lighting and
 * culling off and alpha blending on, and that state is undone afterwards.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;
import com.pelvotia.thaumicforever.tile.TilePort;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TileBalancedCvGeneratorRenderer extends TileEntitySpecialRenderer<TileBalancedCvGenerator> {
    private static final String CONNECTOR_SPRITE = "thaumcraft:blocks/tube";

    @Override
    public void func_192841_a(
            TileBalancedCvGenerator tile,
            double x,
            double y,
            double z,
            float partialTicks,
            int destroyStage,
            float alpha) {
        // A tile without a world cannot have its neighbours queried, so nothing is drawn.
        if (tile == null || tile.func_145831_w() == null) {
            return;
        }

        boolean connectUp = isPortAt(tile, EnumFacing.UP);
        boolean connectDown = isPortAt(tile, EnumFacing.DOWN);
        // With no port above or below, the method returns before any GL state or matrix is
        // touched.
        if (!connectUp && !connectDown) {
            return;
        }

        // The sprite is looked up by name in the block texture atlas, which is also the texture
        // bound below.
        TextureAtlasSprite sprite = Minecraft.func_71410_x()
                .func_147117_R()
                .func_110572_b(CONNECTOR_SPRITE);

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);
        GlStateManager.func_179140_f();
        GlStateManager.func_179098_w();
        GlStateManager.func_179147_l();
        // 770 and 771 are the standard GL source alpha and one-minus-source-alpha factors, which
        // give ordinary alpha blending.
        GlStateManager.func_179112_b(770, 771);
        // Culling is off so that the box faces show regardless of their winding.
        GlStateManager.func_179129_p();
        this.func_147499_a(TextureMap.field_110575_b);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        // Mode 7 is GL quads; the format carries position, texture and colour, which matches the
        // three attributes each vertex sets in face.
        buffer.func_181668_a(7, DefaultVertexFormats.field_181709_i);
        if (connectUp) {
            // The upper coupler spans from 0.875 to 1.25, so it reaches a quarter block into the
            // port above; the lower one mirrors this from -0.25 to 0.125.
            renderCoupler(buffer, sprite, 0.875D, 1.25D);
        }
        if (connectDown) {
            renderCoupler(buffer, sprite, -0.25D, 0.125D);
        }
        tessellator.func_78381_a();

        // State is restored in the reverse order it was set, ending with the matrix pop.
        GlStateManager.func_179089_o();
        GlStateManager.func_179084_k();
        GlStateManager.func_179145_e();
        GlStateManager.func_179121_F();
    }

    private static boolean isPortAt(TileBalancedCvGenerator tile, EnumFacing side) {
        BlockPos neighborPos = tile.func_174877_v().func_177972_a(side);
        return tile.func_145831_w().func_175625_s(neighborPos) instanceof TilePort;
    }

    /**
     * Worked example for fromY 0.875 and toY 1.25 with a band of 0.0625: the bottom cap spans
     * 0.875 to 1.0, the stem spans 0.9375 to 1.1875, and the top cap spans 1.1875 to 1.25. The
     * caps are 0.3125 wide and centred on the block; the stem is 0.1875 wide.
     */
    private static void renderCoupler(BufferBuilder buffer, TextureAtlasSprite sprite, double fromY, double toY) {
        double bandHeight = 0.0625D;
        double stemBottom = fromY + bandHeight;
        double stemTop = toY - bandHeight;

        renderTubeBox(buffer, sprite, 0.34375D, fromY, 0.34375D, 0.65625D, stemBottom + bandHeight, 0.65625D, true);
        renderTubeBox(buffer, sprite, 0.40625D, stemBottom, 0.40625D, 0.59375D, stemTop, 0.59375D, false);
        renderTubeBox(buffer, sprite, 0.34375D, stemTop, 0.34375D, 0.65625D, toY, 0.65625D, true);
    }

    private static void renderTubeBox(
            BufferBuilder buffer,
            TextureAtlasSprite sprite,
            double x1,
            double y1,
            double z1,
            double x2,
            double y2,
            double z2,
            boolean cap) {
        // UVs are in sprite pixels from 0 to 16; caps and stem sides read different regions of the
        // sprite, while both ends share one region.
        float sideU1 = cap ? 12.0F : 11.5F;
        float sideV1 = cap ? 15.0F : 4.0F;
        float sideU2 = cap ? 16.0F : 15.5F;
        float sideV2 = cap ? 16.0F : 6.0F;
        float topU1 = 12.0F;
        float topV1 = 11.0F;
        float topU2 = 16.0F;
        float topV2 = 15.0F;

        // The first four quads are the vertical sides; the last two are the top at y2 and the
        // bottom at y1.
        face(buffer, x1, y1, z1, x2, y1, z1, x2, y2, z1, x1, y2, z1, sprite, sideU1, sideV1, sideU2, sideV2);
        face(buffer, x2, y1, z2, x1, y1, z2, x1, y2, z2, x2, y2, z2, sprite, sideU1, sideV1, sideU2, sideV2);
        face(buffer, x1, y1, z2, x1, y1, z1, x1, y2, z1, x1, y2, z2, sprite, sideU1, sideV1, sideU2, sideV2);
        face(buffer, x2, y1, z1, x2, y1, z2, x2, y2, z2, x2, y2, z1, sprite, sideU1, sideV1, sideU2, sideV2);
        face(buffer, x1, y2, z1, x2, y2, z1, x2, y2, z2, x1, y2, z2, sprite, topU1, topV1, topU2, topV2);
        face(buffer, x1, y1, z2, x2, y1, z2, x2, y1, z1, x1, y1, z1, sprite, topU1, topV1, topU2, topV2);
    }

    private static void face(
            BufferBuilder buffer,
            double x1,
            double y1,
            double z1,
            double x2,
            double y2,
            double z2,
            double x3,
            double y3,
            double z3,
            double x4,
            double y4,
            double z4,
            TextureAtlasSprite sprite,
            float u1,
            float v1,
            float u2,
            float v2) {
        float minU = sprite.func_94209_e();
        float maxU = sprite.func_94212_f();
        float minV = sprite.func_94206_g();
        float maxV = sprite.func_94210_h();

        // This maps a 0 to 16 pixel coordinate onto the sprite's atlas bounds; for example, u1 =
        // 12 gives minU + 0.75 * (maxU - minU).
        float texU1 = minU + (maxU - minU) * u1 / 16.0F;
        float texU2 = minU + (maxU - minU) * u2 / 16.0F;
        float texV1 = minV + (maxV - minV) * v1 / 16.0F;
        float texV2 = minV + (maxV - minV) * v2 / 16.0F;

        // Vertices are emitted in the order passed, so callers must list the four corners around
        // the quad's perimeter.
        buffer.func_181662_b(x1, y1, z1).func_187315_a(texU1, texV1).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
        buffer.func_181662_b(x2, y2, z2).func_187315_a(texU2, texV1).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
        buffer.func_181662_b(x3, y3, z3).func_187315_a(texU2, texV2).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
        buffer.func_181662_b(x4, y4, z4).func_187315_a(texU1, texV2).func_181666_a(1.0F, 1.0F, 1.0F, 1.0F).func_181675_d();
    }
}
