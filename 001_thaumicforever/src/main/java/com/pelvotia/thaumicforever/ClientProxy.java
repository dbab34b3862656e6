package com.pelvotia.thaumicforever;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import com.pelvotia.thaumicforever.client.render.TileVisDistributorStormCrownRenderer;
import com.pelvotia.thaumicforever.tile.TileVisDistributorStormCrown;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
        super.init();
        ClientRegistry.bindTileEntitySpecialRenderer(TileVisDistributorStormCrown.class, new TileVisDistributorStormCrownRenderer());
    }

    public static void spawnWindParticle(World world, double x, double y, double z) {
        Minecraft.func_71410_x().field_71452_i.func_78873_a(new ParticleWindCluster(world, x, y, z));
    }
}
