// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.golems.seals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import thaumcraft.api.golems.seals.ISeal;
import thaumcraft.api.golems.seals.ISealEntity;
import thaumcraft.api.golems.seals.SealPos;

/** Seal types by key, and the seals placed in each dimension (with the client's copies), ticked after every server world tick. */
public class SealHandler {
    public static final Map<String, ISeal> types = new LinkedHashMap<>();
    private static final Map<Integer, Map<SealPos, SealEntity>> placed = new HashMap<>();
    private static final Map<SealPos, SealEntity> client = new HashMap<>();

    static {
        MinecraftForge.EVENT_BUS.register(SealHandler.class);
    }

    public static void registerSeal(ISeal seal) { types.put(seal.getKey(), seal); }
    public static ISeal getSeal(String key) { return types.get(key); }
    public static String[] getRegisteredSeals() { return types.keySet().toArray(new String[0]); }

    private static Map<SealPos, SealEntity> in(World world) {
        return world.field_72995_K ? client : placed.computeIfAbsent(world.field_73011_w.getDimension(), d -> new LinkedHashMap<>());
    }

    private static ISeal newInstance(ISeal type) {
        try {
            return type.getClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Seal " + type.getKey() + " cannot be made", e);
        }
    }

    /** A player places a seal of the given type on a block face; false where the type refuses or a seal already sits. */
    public static boolean addSealEntity(World world, BlockPos pos, EnumFacing side, ISeal type, EntityPlayer player) {
        SealPos sp = new SealPos(pos, side);
        if (world.field_72995_K || in(world).containsKey(sp) || !type.canPlaceAt(world, pos, side)) return false;
        SealEntity seal = new SealEntity(sp, newInstance(type));
        in(world).put(sp, seal);
        seal.syncToClient(world);
        return true;
    }

    public static ISealEntity getSealEntity(World world, SealPos pos) { return in(world).get(pos); }

    public static void removeSealEntity(World world, SealPos pos) {
        SealEntity seal = in(world).remove(pos);
        if (seal == null) return;
        client.remove(pos);
        seal.getSeal().onRemoval(world, pos.pos, pos.face);
    }

    static SealEntity clientCopy(SealEntity seal) {
        return client.computeIfAbsent(seal.getSealPos(), p -> new SealEntity(p, newInstance(seal.getSeal())));
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        if (event.phase != TickEvent.Phase.END || event.world.field_72995_K) return;
        for (SealEntity seal : in(event.world).values().toArray(new SealEntity[0])) seal.getSeal().tickSeal(event.world, seal);
    }
}
