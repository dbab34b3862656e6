package com.pelvotia.thaumicforever;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import com.pelvotia.thaumicforever.client.render.TileBalancedCvGeneratorRenderer;
import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class ClientProxy extends CommonProxy {

    public static void spawnWindParticle(World world, double x, double y, double z) {
        Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleWindCluster(world, x, y, z));
    }

    @Override
    public void init() {
        super.init();
        ClientRegistry.bindTileEntitySpecialRenderer(TileBalancedCvGenerator.class, new TileBalancedCvGeneratorRenderer());
    }
}
