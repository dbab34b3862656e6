/*
 * Client-side proxy. Pre-init creates the particle dispatcher, binds renderers for the mod's
 * entities and for vanilla paintings, and registers this instance on the Forge event bus so it
 * receives atlas events. Init binds the tile renderers and registers the client event listeners.
 * Both overrides call super first, so the common setup always runs before the client work.
 */
package com.pelvotia.thaumicforever;

import com.pelvotia.thaumicforever.client.fx.FXDispatcher;
import com.pelvotia.thaumicforever.client.golem.GolemControllerClient;
import com.pelvotia.thaumicforever.client.render.CrossbowFirstPersonRenderer;
import com.pelvotia.thaumicforever.client.render.CustomPaintingRenderer;
import com.pelvotia.thaumicforever.client.render.RenderCultistCrossbowman;
import com.pelvotia.thaumicforever.client.render.TaintSourceCloudRenderer;
import com.pelvotia.thaumicforever.client.render.TaintSourceLightningRenderer;
import com.pelvotia.thaumicforever.client.render.TileBalancedCvGeneratorRenderer;
import com.pelvotia.thaumicforever.client.render.TileVisDistributorStormCrownRenderer;
import com.pelvotia.thaumicforever.entity.EntityCultistCrossbowman;
import com.pelvotia.thaumicforever.entity.EntityTaintSourceCloud;
import com.pelvotia.thaumicforever.entity.EntityTaintSourceLightning;
import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;
import com.pelvotia.thaumicforever.tile.TileVisDistributorStormCrown;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ClientProxy extends CommonProxy {

    /**
     * This reaches the running client's particle manager directly, so it can only be called where
     * a client exists.
     */
    public static void spawnWindParticle(World world, double x, double y, double z) {
        Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleWindCluster(world, x, y, z));
    }

    @Override
    public void init() {
        super.init();
        // Registering the class rather than an instance means only its static subscriber methods
        // receive events.
        MinecraftForge.EVENT_BUS.register(GolemControllerClient.class);
        ClientRegistry.bindTileEntitySpecialRenderer(TileBalancedCvGenerator.class, new TileBalancedCvGeneratorRenderer());
        // This is an instance, so its non-static subscriber methods are the ones that receive
        // events.
        MinecraftForge.EVENT_BUS.register(new CrossbowFirstPersonRenderer());
        ClientRegistry.bindTileEntitySpecialRenderer(TileVisDistributorStormCrown.class, new TileVisDistributorStormCrownRenderer());
    }

    @Override
    public void preInit() {
        super.preInit();
        // The dispatcher exists only from client pre-init on, so FXDispatcher.INSTANCE is null on
        // a dedicated server.
        FXDispatcher.INSTANCE = new FXDispatcher();
        RenderingRegistry.registerEntityRenderingHandler(EntityTaintSourceCloud.class, TaintSourceCloudRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityTaintSourceLightning.class, TaintSourceLightningRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityCultistCrossbowman.class, RenderCultistCrossbowman::new);
        // Vanilla paintings get this renderer as well, so the arts added by CustomPaintingRegistry
        // are drawn too.
        RenderingRegistry.registerEntityRenderingHandler(EntityPainting.class, CustomPaintingRenderer::new);
        // Registering this instance is what lets stitchTextures, an instance method, receive the
        // atlas events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /** ParticleWindCluster looks its sprite up by name, so it has to be in the atlas. */
    @SubscribeEvent
    public void stitchTextures(TextureStitchEvent.Pre event) {
        // Adds the sprite particles/wind under the mod's domain to the atlas being built.
        event.getMap().func_174942_a(new ResourceLocation(ThaumicForever.MODID, "particles/wind"));
    }
}
