// Stand-in for Minecraft 1.12.2's entity tracker, with Forge's spawn message, for the one in-process client.
package net.minecraft.entity;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/**
 * Entities registered with EntityRegistry get a client copy, built from the (World) constructor, the spawn data
 * and all data parameters; each tick the copy gets the position and the dirty parameters and dies with the original.
 * Other entities stay server-only (the client world looks them up in the server world).
 */
public class EntityTracker {
    private final WorldServer world;
    private final Map<Entity, Entity> copies = new LinkedHashMap<>();

    public EntityTracker(WorldServer world) { this.world = world; }

    public void func_72786_a(Entity e) {
        WorldClient client = Minecraft.func_71410_x().field_71441_e;
        // Only the one in-process client in the same dimension gets copies, with no tracking
        // range, unlike vanilla's per-entity range and per-player sending.
        if (client == null || client.field_73011_w.getDimension() != world.field_73011_w.getDimension()) return;
        if (copies.containsKey(e) || !EntityRegistry.entities().containsValue(e.getClass())) return;
        Entity copy;
        try {
            copy = e.getClass().getConstructor(World.class).newInstance(client);
        } catch (ReflectiveOperationException ex) {
            return;
        }
        copy.func_145769_d(e.func_145782_y());
        copy.func_184221_a(e.func_110124_au());
        copy.func_70012_b(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A);
        if (e instanceof IEntityAdditionalSpawnData && copy instanceof IEntityAdditionalSpawnData) {
            ByteBuf buf = Unpooled.buffer();
            ((IEntityAdditionalSpawnData) e).writeSpawnData(buf);
            ((IEntityAdditionalSpawnData) copy).readSpawnData(buf);
        }
        client.func_72838_d(copy);
        copy.field_70180_af.func_187218_a(e.field_70180_af.func_187231_c());
        copies.put(e, copy);
    }

    public void func_72788_a() {
        for (Iterator<Map.Entry<Entity, Entity>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Entity, Entity> pair = it.next();
            Entity e = pair.getKey(), copy = pair.getValue();
            if (e.field_70128_L) {
                copy.func_70106_y();
                it.remove();
                continue;
            }
            // Rotation goes over only with a position change and motion never; vanilla also sends
            // rotation-only and velocity updates.
            if (copy.field_70165_t != e.field_70165_t || copy.field_70163_u != e.field_70163_u || copy.field_70161_v != e.field_70161_v) {
                copy.func_70080_a(e.field_70165_t, e.field_70163_u, e.field_70161_v, e.field_70177_z, e.field_70125_A);
            }
            if (e.field_70180_af.func_187223_a()) copy.field_70180_af.func_187218_a(e.field_70180_af.func_187221_b());
        }
    }
}
