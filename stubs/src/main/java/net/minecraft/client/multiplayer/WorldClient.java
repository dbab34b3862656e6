// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.multiplayer;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** The client's view: the server world's blocks, tile entities and chunks, its own entities. */
public class WorldClient extends World {
    private final World server;

    public WorldClient(World server) {
        super(true, server.field_73011_w.getDimension(), server);
        this.server = server;
    }

    @Override protected World shareOwner() { return server; }

    /** Entities the server spawned are looked up in the server world. */
    @Override
    public Entity func_73045_a(int id) {
        Entity e = super.func_73045_a(id);
        return e != null ? e : server.func_73045_a(id);
    }

    @Override public long func_72820_D() { return server.func_72820_D(); }
    @Override public long func_82737_E() { return server.func_82737_E(); }

    @Override
    public void func_72835_b() {
        // Minecraft updates entities in a separate pass and also advances time and chunks in tick;
        // this stub's tick only updates entities.
        for (Entity e : new java.util.ArrayList<>(field_72996_f)) {
            if (!e.field_70128_L) {
                e.field_70173_aa++;
                e.func_70071_h_();
            }
        }
        removeDeadEntities();
    }
}
