/*
 * Draws a pink rain curtain around a taint cloud entity and spawns cloud and splash particles
 * under it. Each render call builds one quad per block column in a disc around the entity. The
 * disc has a radius of 15 or 10, and each quad runs from the ground, or 16 blocks below the
 * entity, up to 8 blocks above it. The quads are turned by the perpendicular tables that the
 * constructor fills once. After drawing, a per-entity tick map lets both particle methods run at
 * most once per entity tick, however many frames are rendered. Particle counts shrink or drop to
 * zero with a client particle setting, and their spawn offsets come from the world's random.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.client.fx.FXDispatcher;
import com.pelvotia.thaumicforever.entity.EntityTaintSourceCloud;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.culling.ICamera;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class TaintSourceCloudRenderer extends Render<EntityTaintSourceCloud> {

	/**
	 * Centre offset of the 32x32 direction tables, divisor that normalises column distance for the
	 * fade, and depth below the entity where rain stops.
	 */
	private static final int RAIN_RADIUS = 16;
	private static final int RENDER_RADIUS = 15;
	/**
	 * The rain top sits this many blocks above the entity's block.
	 */
	private static final int CLOUD_HEIGHT_OFFSET = 8;

	private static final ResourceLocation RAIN_TEXTURE = new ResourceLocation("textures/environment/rain.png");

	/**
	 * Indexed row*32+column, each cell holds the unit vector perpendicular to that cell's
	 * direction from the centre; renderRain halves it so each quad is one block wide.
	 */
	private final float[] rainXCoords = new float[1024];
	private final float[] rainYCoords = new float[1024];
	/**
	 * Entity id to the entity tick at which particles were last spawned for it.
	 */
	private final Map<Integer, Integer> particleTicks = new HashMap<Integer, Integer>();
	/**
	 * Reseeded on every rain draw, so its values depend only on the entity tick.
	 */
	private final Random rainRandom = new Random();

	public TaintSourceCloudRenderer(RenderManager renderManager) {
		super(renderManager);
		initializeRainDirections();
	}

	/**
	 * Example: column 19, row 20 gives dx 3, dz 4, distance 5, stored as (-0.8, 0.6), which is
	 * perpendicular to (3, 4).
	 */
	private void initializeRainDirections() {
		for (int row = 0; row < 32; ++row) {
			for (int column = 0; column < 32; ++column) {
				float dx = column - RAIN_RADIUS;
				float dz = row - RAIN_RADIUS;
				float distance = MathHelper.func_76129_c(dx * dx + dz * dz);
				int index = row << 5 | column;
				// The centre cell has no direction, and this branch also avoids dividing by zero;
				// its quad collapses to zero width.
				if (distance == 0.0f) {
					this.rainXCoords[index] = 0.0f;
					this.rainYCoords[index] = 0.0f;
				} else {
					this.rainXCoords[index] = -dz / distance;
					this.rainYCoords[index] = dx / distance;
				}
			}
		}
	}

	/**
	 * Returns true for any entity and camera, so the camera never causes this cloud to be skipped.
	 */
	@Override
	public boolean func_177071_a(EntityTaintSourceCloud entity, ICamera camera, double x, double y, double z) {
		return true;
	}

	@Override
	public void func_76986_a(EntityTaintSourceCloud entity, double x, double y, double z, float yaw, float partialTicks) {
		this.renderRain(entity, x, y, z, partialTicks);

		// put returns the tick stored on the previous call, so frames rendered within the same
		// tick spawn no extra particles. Entries of entities gone from the world are dropped.
		this.particleTicks.keySet().removeIf(id -> entity.field_70170_p.func_73045_a(id) == null);
		Integer lastParticleTick = this.particleTicks.put(entity.func_145782_y(), entity.field_70173_aa);
		// A null result means this is the first frame seen for that entity id.
		if (lastParticleTick == null || lastParticleTick != entity.field_70173_aa) {
			this.addCloudParticles(entity);
			this.addFluxRainParticles(entity);
		}
	}

	private void renderRain(EntityTaintSourceCloud entity, double x, double y, double z, float partialTicks) {
		World world = entity.field_70170_p;
		BlockPos origin = new BlockPos(entity);
		int baseY = origin.func_177956_o();
		int topPadding = baseY + CLOUD_HEIGHT_OFFSET;
		// The same seed on every frame of one tick makes nextFloat repeat, so streak speed holds
		// steady within a tick and changes from tick to tick.
		this.rainRandom.setSeed(entity.field_70173_aa * 312987231L);
		// A boolean game setting picks a radius of 15 or 10.
		int radius = Minecraft.func_71410_x().field_71474_y.field_74347_j ? RENDER_RADIUS : 10;
		GlStateManager.func_179094_E();
		GlStateManager.func_179137_b(x, y, z);
		Minecraft minecraft = Minecraft.func_71410_x();
		minecraft.field_71460_t.func_180436_i();
		GlStateManager.func_179147_l();
		GlStateManager.func_179120_a(770, 771, 1, 0);
		GlStateManager.func_179092_a(516, 0.1f);
		GlStateManager.func_179129_p();
		GlStateManager.func_179132_a(false);
		GlStateManager.func_179131_c(1.0f, 1.0f, 1.0f, 1.0f);
		minecraft.func_110434_K().func_110577_a(RAIN_TEXTURE);
		Tessellator tessellator = Tessellator.func_178181_a();
		BufferBuilder buffer = tessellator.func_178180_c();
		buffer.func_181668_a(7, DefaultVertexFormats.field_181711_k);
		// Records whether any column added a quad.
		boolean rendered = false;
		for (int dz = -radius; dz <= radius; dz++) {
			for (int dx = -radius; dx <= radius; dx++) {
				// Trims the square to a disc: (15, 9) gives 306 and is skipped, while (12, 9)
				// gives 225 and is kept.
				if (dx * dx + dz * dz >= 256) {
					continue;
				}
				BlockPos column = world.func_175725_q(new BlockPos(origin.func_177958_n() + dx, 0, origin.func_177952_p() + dz));
				// The rain floor is the height the world reports for the column, but never more
				// than 16 below the entity; columns whose floor reaches the top get no quad.
				int minHeight = Math.max(column.func_177956_o(), baseY - RAIN_RADIUS);
				int maxHeight = topPadding;
				if (minHeight >= maxHeight) {
					continue;
				}
				// Same layout as the constructor's row<<5|column; with a radius of at most 15 the
				// index stays within rows and columns 1 to 31.
				int rainIndex = (dz + RAIN_RADIUS) * 32 + (dx + RAIN_RADIUS);
				float rainX = this.rainXCoords[rainIndex] * 0.5f;
				float rainY = this.rainYCoords[rainIndex] * 0.5f;
				float distance = MathHelper.func_76129_c(dx * dx + dz * dz) / RAIN_RADIUS;
				// The fade uses distance divided by 16: the centre gives alpha 1.0, while dx 15,
				// dz 0 gives 0.9375, squared 0.879, so alpha is about 0.56.
				float alpha = (1.0f - distance * distance) * 0.5f + 0.5f;
				int seedX = origin.func_177958_n() + dx;
				int seedZ = origin.func_177952_p() + dz;
				// Per-column hash so neighbouring rain streaks scroll out of phase
				int randomOffset = entity.field_70173_aa + seedX * seedX * 3121 + seedX * 45238971
						+ seedZ * seedZ * 418711 + seedZ * 13761 & 31;
				// The masked hash is in 0..31, so the scroll offset ranges up to about 4 texture
				// repeats.
				float offset = (randomOffset + partialTicks) / 32.0f * (3.0f + this.rainRandom.nextFloat());
				// Positions are relative to the entity, because the matrix was already translated
				// to x, y, z.
				float posX = seedX + 0.5f - (float) entity.field_70165_t;
				float posZ = seedZ + 0.5f - (float) entity.field_70161_v;
				float bottom = minHeight - (float) entity.field_70163_u;
				float top = maxHeight - (float) entity.field_70163_u;
				int brightness = world.func_175626_b(column, 0);
				// The packed light value is split into its high and low 16-bit halves for the two
				// lightmap coordinates.
				int brightnessX = brightness >> 16 & 65535;
				int brightnessY = brightness & 65535;
				// Dividing height by 4 repeats the texture every 4 blocks vertically.
				float vBottom = bottom / 4.0f + offset;
				float vTop = top / 4.0f + offset;
				TaintSourceCloudRenderer.addRainVertex(buffer, posX - rainX, bottom, posZ - rainY, 0.0f, vBottom,
						brightnessX, brightnessY, alpha);
				TaintSourceCloudRenderer.addRainVertex(buffer, posX + rainX, bottom, posZ + rainY, 1.0f, vBottom,
						brightnessX, brightnessY, alpha);
				TaintSourceCloudRenderer.addRainVertex(buffer, posX + rainX, top, posZ + rainY, 1.0f, vTop,
						brightnessX, brightnessY, alpha);
				TaintSourceCloudRenderer.addRainVertex(buffer, posX - rainX, top, posZ - rainY, 0.0f, vTop,
						brightnessX, brightnessY, alpha);
				rendered = true;
			}
		}
		// Both paths end the begin call made above; drawing happens only when at least one quad
		// was added.
		if (rendered) {
			tessellator.func_78381_a();
		} else {
			buffer.func_178977_d();
		}
		GlStateManager.func_179132_a(true);
		GlStateManager.func_179089_o();
		GlStateManager.func_179092_a(516, 0.1f);
		GlStateManager.func_179084_k();
		minecraft.field_71460_t.func_175072_h();
		GlStateManager.func_179121_F();
	}

	private static void addRainVertex(BufferBuilder buffer, float x, float y, float z, float u, float v,
			int lightX, int lightY, float alpha) {
		// Each vertex gets a fixed pink tint, with the column's fade as alpha.
		buffer.func_181662_b(x, y, z).func_187315_a(u, v).func_181666_a(1.0f, 0.2f, 0.8f, alpha)
				.func_187314_a(lightX, lightY).func_181675_d();
	}

	private void addCloudParticles(EntityTaintSourceCloud entity) {
		FXDispatcher dispatcher = FXDispatcher.INSTANCE;
		if (dispatcher == null) {
			return;
		}
		BlockPos origin = new BlockPos(entity);
		// One particle per tick, or none when the particle setting is 2.
		int particleCount = Minecraft.func_71410_x().field_71474_y.field_74362_aa == 2 ? 0 : 1;
		for (int i = 0; i < particleCount; ++i) {
			// Each difference of two nextInt(18) values spans -17..17 and favours the centre;
			// particles appear one block above the rain top.
			BlockPos particlePos = origin.func_177982_a(
					entity.field_70170_p.field_73012_v.nextInt(18) - entity.field_70170_p.field_73012_v.nextInt(18), 9,
					entity.field_70170_p.field_73012_v.nextInt(18) - entity.field_70170_p.field_73012_v.nextInt(18));
			dispatcher.drawTaintCloudParticles(
					particlePos.func_177958_n() + entity.field_70170_p.field_73012_v.nextFloat(),
					particlePos.func_177956_o() + entity.field_70170_p.field_73012_v.nextFloat(),
					particlePos.func_177952_p() + entity.field_70170_p.field_73012_v.nextFloat());
		}
	}

	private void addFluxRainParticles(EntityTaintSourceCloud entity) {
		Minecraft minecraft = Minecraft.func_71410_x();
		// Five attempts, halved to 2 at particle setting 1, none at setting 2.
		int count = 5;
		if (minecraft.field_71474_y.field_74362_aa == 1) {
			count >>= 1;
		} else if (minecraft.field_71474_y.field_74362_aa == 2) {
			count = 0;
		}
		BlockPos origin = new BlockPos(entity);
		int splashCount = 0;
		for (int i = 0; i < count; ++i) {
			BlockPos surfacePos = entity.field_70170_p.func_175725_q(origin.func_177982_a(
					entity.field_70170_p.field_73012_v.nextInt(16) - entity.field_70170_p.field_73012_v.nextInt(16), 0,
					entity.field_70170_p.field_73012_v.nextInt(16) - entity.field_70170_p.field_73012_v.nextInt(16)));
			int dx = surfacePos.func_177958_n() - origin.func_177958_n();
			int dz = surfacePos.func_177952_p() - origin.func_177952_p();
			// Candidates outside the 16-block disc, or more than 16 blocks above or below the
			// entity, are dropped.
			if (dx * dx + dz * dz >= 256) {
				continue;
			}
			if (surfacePos.func_177956_o() > origin.func_177956_o() + 16) {
				continue;
			}
			if (surfacePos.func_177956_o() < origin.func_177956_o() - 16) {
				continue;
			}
			BlockPos below = surfacePos.func_177977_b();
			IBlockState state = entity.field_70170_p.func_180495_p(below);
			// Both offsets are drawn before the material checks, so the world random advances even
			// when they go unused.
			float offsetX = entity.field_70170_p.field_73012_v.nextFloat();
			float offsetZ = entity.field_70170_p.field_73012_v.nextFloat();
			// Over material field_151586_h, smoke appears 0.1 above the surface, less the top of
			// that block's bounding box, and no splash follows.
			if (state.func_185904_a() == Material.field_151586_h) {
				entity.field_70170_p.func_175688_a(EnumParticleTypes.SMOKE_NORMAL,
						surfacePos.func_177958_n() + offsetX,
						surfacePos.func_177956_o() + 0.1
								- state.func_185900_c(entity.field_70170_p, below).field_72337_e,
						surfacePos.func_177952_p() + offsetZ, 0.0, 0.0, 0.0, new int[0]);
				continue;
			}
			if (state.func_185904_a() == Material.field_151579_a) {
				continue;
			}
			++splashCount;
			// The n-th solid candidate passes with odds 1/n: the first always, the second half the
			// time, the third a third of the time.
			if (entity.field_70170_p.field_73012_v.nextInt(splashCount) != 0 || FXDispatcher.INSTANCE == null) {
				continue;
			}
			FXDispatcher.INSTANCE.fluxRainSplashFX(surfacePos);
		}
	}

	@Override
	protected ResourceLocation func_110775_a(EntityTaintSourceCloud entity) {
		return RAIN_TEXTURE;
	}
}
