/*
 * Draws a translucent purple lightning bolt as stacked square tubes rising 128 blocks from the
 * render position, with texturing and lighting off and blending on. A Random seeded from
 * getBoltVertex gives the bolt the same shape for as long as that value stays the same. An
 * eight-point backbone walk is built first. Four passes of growing width then each redraw the same
 * three forks over it, reseeding so every pass follows the identical path.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.entity.EntityTaintSourceLightning;

import java.util.Random;

import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;

public class TaintSourceLightningRenderer extends Render<EntityTaintSourceLightning> {

	public TaintSourceLightningRenderer(RenderManager renderManager) {
		super(renderManager);
	}

	@Override
	public void func_76986_a(EntityTaintSourceLightning entity, double x, double y, double z, float yaw, float partialTicks) {
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder buffer = tessellator.func_178180_c();
		GlStateManager.func_179090_x();
		GlStateManager.func_179140_f();
		GlStateManager.func_179147_l();
		GlStateManager.func_179112_b(770, 1);
		double[] branchX = new double[8];
		double[] branchZ = new double[8];
		double lastX = 0.0;
		double lastZ = 0.0;
		// Walks from segment 7 down to 0: each slot stores the current point, then the point steps
		// -5..5 in x and z, so lastX and lastZ end at the point after the final step.
		Random random = new Random(entity.getBoltVertex());
		int segment = 7;
		while (segment >= 0) {
			branchX[segment] = lastX;
			branchZ[segment] = lastZ;
			lastX += random.nextInt(11) - 5;
			lastZ += random.nextInt(11) - 5;
			--segment;
		}
		int branch = 0;
		// Pass widths are 0.1, 0.3, 0.5 and 0.7, layered over one another.
		while (branch < 4) {
			// Reseeding makes every pass draw the same fork offsets, so the layers line up.
			random = new Random(entity.getBoltVertex());
			int fork = 0;
			while (fork < 3) {
				int backboneStart = 7;
				int backboneEnd = 0;
				// Fork 0 is the full bolt over segments 7..0; fork 1 covers 6..4 and fork 2 covers
				// 5..3.
				if (fork > 0) {
					backboneStart = 7 - fork;
					backboneEnd = backboneStart - 2;
				}
				double forkOffsetX = branchX[backboneStart] - lastX;
				double forkOffsetZ = branchZ[backboneStart] - lastZ;
				// The main bolt jitters by -5..5, and side forks by the wider -15..15.
				if (fork == 0) {
					forkOffsetX += random.nextInt(11) - 5;
					forkOffsetZ += random.nextInt(11) - 5;
				} else {
					forkOffsetX += random.nextInt(31) - 15;
					forkOffsetZ += random.nextInt(31) - 15;
				}
				buffer.func_181668_a(5, DefaultVertexFormats.field_181706_f);
				float colorFactor = 0.5f;
				double width1 = 0.1 + branch * 0.2;
				double width2 = 0.1 + branch * 0.2;
				// Fork 0 always starts at 7, so its tops are 1.7 times and its bottoms 1.6 times
				// the pass width.
				if (fork == 0) {
					width1 *= backboneStart * 0.1 + 1.0;
					width2 *= (backboneStart - 1) * 0.1 + 1.0;
				}
				for (int i = backboneStart; i >= backboneEnd; --i) {
					// Corner 4 meets none of the conditions and repeats corner 0, which closes the
					// square strip around the segment.
					for (int corner = 0; corner < 5; ++corner) {
						double minX = x + 0.5 - width2;
						double minZ = z + 0.5 - width2;
						if (corner == 1 || corner == 2) {
							minX += width2 * 2.0;
						}
						if (corner == 2 || corner == 3) {
							minZ += width2 * 2.0;
						}
						double maxX = x + 0.5 - width1;
						double maxZ = z + 0.5 - width1;
						if (corner == 1 || corner == 2) {
							maxX += width1 * 2.0;
						}
						if (corner == 2 || corner == 3) {
							maxZ += width1 * 2.0;
						}
						// A segment's bottom is the walk point below its top, so the segments chain.
						TaintSourceLightningRenderer.addVertex(buffer, minX + forkOffsetX + (i > 0 ? branchX[i - 1] : lastX),
								y + i * 16.0, minZ + forkOffsetZ + (i > 0 ? branchZ[i - 1] : lastZ), colorFactor);
						TaintSourceLightningRenderer.addVertex(buffer, maxX + forkOffsetX + branchX[i],
								y + (i + 1) * 16.0, maxZ + forkOffsetZ + branchZ[i], colorFactor);
					}
				}
				tessellator.func_78381_a();
				++fork;
			}
			++branch;
		}
		GlStateManager.func_179084_k();
		GlStateManager.func_179145_e();
		GlStateManager.func_179098_w();
	}

	private static void addVertex(BufferBuilder buffer, double x, double y, double z, float brightnessFactor) {
		buffer.func_181662_b(x, y, z).func_181666_a(0.9f * brightnessFactor, 0.3f * brightnessFactor, 1.0f * brightnessFactor, 0.3f).func_181675_d();
	}

	@Override
	protected ResourceLocation func_110775_a(EntityTaintSourceLightning entity) {
		// No texture is needed, since texturing is disabled while the bolt is drawn.
		return null;
	}
}
