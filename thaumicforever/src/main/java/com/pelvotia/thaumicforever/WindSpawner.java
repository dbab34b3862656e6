/*
 * At the end of each client tick, checks every player in the client's world. For each one above y
 * 120 in a biome whose registry name contains "mountain", it rolls an 8% chance to pass that
 * player's position to ParticleWindManager.spawnWindCluster.
 */
package com.pelvotia.thaumicforever;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(Side.CLIENT)
public class WindSpawner {

    private static final Random rand = new Random();

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // This value is read before the phase check and can be null, which the check below handles
        // by returning.
        World world = Minecraft.func_71410_x().field_71441_e;

        // Только на клиенте
        if (event.phase != TickEvent.Phase.END || world == null)
            return;

        // Перебираем игроков мира
        world.field_73010_i.forEach(player -> {
            // Strictly greater than 120, so a player at exactly 120 is skipped.
            if (player.field_70163_u > 120) {
                // The registry name is converted to a string and searched for the substring, so
                // any biome whose name contains "mountain" qualifies.
                if (world.func_180494_b(player.func_180425_c()).getRegistryName().toString().contains("mountain")) {
                    // nextInt(100) gives 0 to 99 and only 0 to 7 pass, so there are 8 chances in
                    // 100 for each qualifying player on each tick, about one spawn every 12.5
                    // ticks on average.
                    if (rand.nextInt(100) < 8) { // 8% шанс спавна на тик
                        System.out.println("[DEBUG] \u0420\u040e\u0420\u0457\u0420\u00b0\u0420\u0406\u0420\u0405 \u0420\u0406\u0421\u2013\u0421\u201a\u0421\u0402\u0421\u0453 \u0420\u00b1\u0421\u2013\u0420\u00bb\u0421\u040f " + player.func_180425_c());
                        spawnWind(world, player.field_70165_t, player.field_70163_u, player.field_70161_v);
                    }
                }
            }
        });
    }

    /**
     * Passes the player's coordinates through unchanged; ParticleWindManager adds the random
     * spread.
     */
    private static void spawnWind(World world, double x, double y, double z) {
        // Создаем группу частиц с помощью ParticleWindManager
        ParticleWindManager.spawnWindCluster(world, x, y, z);
    }
}
