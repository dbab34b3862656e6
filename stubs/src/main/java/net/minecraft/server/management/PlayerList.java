// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Teleporter;
import net.minecraft.world.WorldServer;

public class PlayerList {
    private final MinecraftServer server;
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<EntityPlayerMP> func_181057_v() { return players; }

    /** Forge's move of a player into another dimension's world, placed there by the teleporter; the client follows. */
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, Teleporter teleporter) {
        WorldServer to = server.func_71218_a(dimension);
        player.func_71121_q().func_72973_f(player);
        player.field_70170_p = to;
        teleporter.func_180266_a(player, player.field_70177_z);
        to.func_72838_d(player);
        // The client player is moved into a new WorldClient here directly; Minecraft sends respawn
        // and position packets to the client instead.
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP client = mc.field_71439_g;
        if (client == null || client.func_145782_y() != player.func_145782_y()) return;
        mc.field_71441_e.func_72973_f(client);
        mc.field_71441_e = new WorldClient(to);
        client.func_70012_b(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
        mc.field_71441_e.func_72838_d(client);
    }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP p : players) if (p.func_70005_c_().equalsIgnoreCase(name)) return p;
        return null;
    }
}
