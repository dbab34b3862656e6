package com.pelvotia.thaumicforever;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import com.pelvotia.thaumicforever.client.render.CrossbowFirstPersonRenderer;
import com.pelvotia.thaumicforever.client.render.RenderCultistCrossbowman;
import com.pelvotia.thaumicforever.entity.EntityCultistCrossbowman;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import com.pelvotia.thaumicforever.client.render.CustomPaintingRenderer;
import net.minecraft.entity.item.EntityPainting;

public class ClientProxy extends CommonProxy {

    public static void spawnWindParticle(World world, double x, double y, double z) {
        Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleWindCluster(world, x, y, z));
    }

    @Override
    public void preInit() {
        super.preInit();
        RenderingRegistry.registerEntityRenderingHandler(EntityCultistCrossbowman.class, RenderCultistCrossbowman::new);
        RenderingRegistry.registerEntityRenderingHandler(EntityPainting.class, CustomPaintingRenderer::new);
    }

    @Override
    public void init() {
        super.init();
        MinecraftForge.EVENT_BUS.register(new CrossbowFirstPersonRenderer());
    }
}
