/*
 * Draws the storm crown distributor as a block-entity render, emitting every face of a shared face
 * list as textured, shaded vertices in one batch each frame. The render method sets up the model
 * transform and GL state, then hands each face to emitFace, which builds its four corners,
 * optionally moves them with the animated or gear transforms, and writes them to the shared
 * buffer. The spin's cosine and sine are computed once per frame and passed down to every face. GL
 * state and the matrix are restored in a finally block so a failure while drawing still leaves the
 * stack balanced.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.block.BlockVisDistributorStormCrown;
import com.pelvotia.thaumicforever.tile.TileVisDistributorStormCrown;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TileVisDistributorStormCrownRenderer extends TileEntitySpecialRenderer<TileVisDistributorStormCrown> {
    /**
     * Built once when the class loads and shared by every tile this renderer draws; an empty list
     * makes the render method return before any GL state is touched.
     */
    private static final List<VisChargingRelayModel.ModelFace> MODEL = VisChargingRelayModel.createFaces();

    @Override
    public void func_192841_a(TileVisDistributorStormCrown tile, double x, double y, double z, float partialTicks,
                              int destroyStage, float alpha) {
        // Returning here, before the matrix push, keeps the push and pop paired, since the pop
        // only runs inside the later finally block.
        if (tile.func_145831_w() == null || MODEL.isEmpty()) return;
        // The spin angle is always computed, but active decides in emitFace whether it is applied
        // to faces that rotate with it.
        boolean active = tile.isAnimating();
        float angle = tile.getAnimationRotation(partialTicks);
        double rad = Math.toRadians(angle);
        float c = (float) Math.cos(rad);
        float s = (float) Math.sin(rad);
        float rangeGearAngle = tile.getRangeGearRotation();

        TextureMap textureMap = Minecraft.func_71410_x().func_147117_R();
        // Rebuilt on each call, so it only avoids repeated atlas lookups for faces that share a
        // texture within one frame.
        Map<String, TextureAtlasSprite> sprites = new HashMap<>();

        GlStateManager.func_179094_E();
        GlStateManager.func_179137_b(x, y, z);

        Block block = tile.func_145831_w().func_180495_p(tile.func_174877_v()).func_177230_c();
        // Turns the model about the block's vertical centre line by 180 minus the facing's
        // horizontal angle; facing north (180) gives no turn, facing south (0) gives a half turn.
        if (block instanceof BlockVisDistributorStormCrown) {
            EnumFacing facing = tile.func_145831_w().func_180495_p(tile.func_174877_v()).func_177229_b(BlockVisDistributorStormCrown.FACING);
            GlStateManager.func_179137_b(0.5D, 0.0D, 0.5D);
            GlStateManager.func_179114_b(180.0F - facing.func_185119_l(), 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179137_b(-0.5D, 0.0D, -0.5D);
        }

        GlStateManager.func_179098_w();
        GlStateManager.func_179140_f();
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        GlStateManager.func_179129_p();
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        func_147499_a(TextureMap.field_110575_b);

        Tessellator tessellator = Tessellator.func_178181_a();
        BufferBuilder buffer = tessellator.func_178180_c();
        buffer.func_178969_c(0.0D, 0.0D, 0.0D);
        try {
            // Each vertex carries position, texture coordinates and colour, matching the three
            // calls chained in emitFace.
            buffer.func_181668_a(7, DefaultVertexFormats.field_181709_i);
            for (VisChargingRelayModel.ModelFace face : MODEL) {
                TextureAtlasSprite sprite = sprites.get(face.texture);
                if (sprite == null) {
                    sprite = textureMap.func_110572_b(face.texture);
                    sprites.put(face.texture, sprite);
                }
                emitFace(buffer, face, sprite, active, c, s, rangeGearAngle);
            }
            tessellator.func_78381_a();
        } finally {
            // Resetting the buffer offset, colour, culling, blending, lighting and matrix here
            // means they are restored even if building or drawing the batch throws.
            buffer.func_178969_c(0.0D, 0.0D, 0.0D);
            GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.func_179089_o();
            GlStateManager.func_179084_k();
            GlStateManager.func_179145_e();
            GlStateManager.func_179121_F();
        }
    }

    private static void emitFace(BufferBuilder buffer, VisChargingRelayModel.ModelFace face, TextureAtlasSprite sprite,
                                 boolean active, float c, float s, float rangeGearAngle) {
        // Face bounds are stored in sixteenths of a block; yOffset is added after the division, so
        // it is already in block units.
        float x1 = face.from[0] / 16.0F;
        float y1 = face.from[1] / 16.0F + face.yOffset;
        float z1 = face.from[2] / 16.0F;
        float x2 = face.to[0] / 16.0F;
        float y2 = face.to[1] / 16.0F + face.yOffset;
        float z2 = face.to[2] / 16.0F;
        // The sprite maps the face's texel UVs into its region of the block atlas.
        float u1 = sprite.func_94214_a(face.uv[0]);
        float v1 = sprite.func_94207_b(face.uv[1]);
        float u2 = sprite.func_94214_a(face.uv[2]);
        float v2 = sprite.func_94207_b(face.uv[3]);
        float[][] vertices;
        float light;
        // The constant grey per direction fakes shading: top full, bottom half, north and south
        // 0.8, east and west 0.6. An unrecognised direction emits nothing for that face.
        switch (face.direction) {
            case "down":
                vertices = new float[][]{{x1, y1, z2, u1, v2}, {x1, y1, z1, u1, v1}, {x2, y1, z1, u2, v1}, {x2, y1, z2, u2, v2}};
                light = 0.5F;
                break;
            case "up":
                vertices = new float[][]{{x1, y2, z1, u1, v1}, {x1, y2, z2, u1, v2}, {x2, y2, z2, u2, v2}, {x2, y2, z1, u2, v1}};
                light = 1.0F;
                break;
            case "north":
                vertices = new float[][]{{x1, y1, z1, u1, v2}, {x1, y2, z1, u1, v1}, {x2, y2, z1, u2, v1}, {x2, y1, z1, u2, v2}};
                light = 0.8F;
                break;
            case "south":
                vertices = new float[][]{{x2, y1, z2, u1, v2}, {x2, y2, z2, u1, v1}, {x1, y2, z2, u2, v1}, {x1, y1, z2, u2, v2}};
                light = 0.8F;
                break;
            case "west":
                vertices = new float[][]{{x1, y1, z2, u1, v2}, {x1, y2, z2, u1, v1}, {x1, y2, z1, u2, v1}, {x1, y1, z1, u2, v2}};
                light = 0.6F;
                break;
            case "east":
                vertices = new float[][]{{x2, y1, z1, u1, v2}, {x2, y2, z1, u1, v1}, {x2, y2, z2, u2, v1}, {x2, y1, z2, u2, v2}};
                light = 0.6F;
                break;
            default:
                return;
        }
        for (float[] vertex : vertices) {
            if (active && face.rotatesWithUptwo) {
                rotateAroundCenter(vertex, c, s);
            }
            // The gear transform runs before its rotation, so the rotation pivots on the already
            // moved coordinates.
            if (face.rotatesWithRangeGear) {
                transformLevitatorGear(vertex);
                rotateRangeGear(vertex, rangeGearAngle);
            }
            buffer.func_181662_b(vertex[0], vertex[1], vertex[2])
                    .func_187315_a(vertex[3], vertex[4])
                    .func_181666_a(light, light, light, 1.0F)
                    .func_181675_d();
        }
    }

    /**
     * Rotates in the horizontal plane about the block centre; with a 90 degree angle (c 0, s 1),
     * the point x 1, z 0.5 moves to x 0.5, z 1.
     */
    private static void rotateAroundCenter(float[] vertex, float c, float s) {
        float dx = vertex[0] - 0.5F;
        float dz = vertex[2] - 0.5F;
        vertex[0] = 0.5F + dx * c - dz * s;
        vertex[2] = 0.5F + dx * s + dz * c;
    }

    /**
     * Rotates in the X/Y plane about x 0.5, y 0.375 (six sixteenths up); at 90 degrees the point x
     * 1, y 0.375 moves to x 0.5, y 0.875.
     */
    private static void rotateRangeGear(float[] vertex, float angle) {
        double rad = Math.toRadians(angle);
        float c = (float) Math.cos(rad);
        float s = (float) Math.sin(rad);
        float dx = vertex[0] - 0.5F;
        float dy = vertex[1] - 0.375F;
        vertex[0] = 0.5F + dx * c - dy * s;
        vertex[1] = 0.375F + dx * s + dy * c;
    }

    /**
     * Tips the geometry on its side by swapping axes: y becomes z minus two sixteenths and z
     * becomes one minus the old y, so y 0.5, z 0.25 becomes y 0.125, z 0.5.
     */
    private static void transformLevitatorGear(float[] vertex) {
        float oldY = vertex[1];
        vertex[1] = vertex[2] - (2.0F / 16.0F);
        vertex[2] = 1.0F - oldY;
    }
}
