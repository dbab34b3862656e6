/*
 * On the server, a freshly created cultist, or an entity whose exact class name is the archer
 * below while the crimsonrevelations mod is loaded, may be swapped for an EntityCultistCrossbowman
 * if it appears beside a cultist portal that is in its spawning state. The spawning state comes
 * from each portal's private stagecounter field, which is looked up by reflection once when the
 * class loads; if the lookup fails, that portal type never counts. The swap spawns the crossbowman
 * at the same position and rotation, then cancels the original's join.
 */
package com.pelvotia.thaumicforever.event;

import com.pelvotia.thaumicforever.entity.EntityCultistCrossbowman;

import java.lang.reflect.Field;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import thaumcraft.common.entities.monster.boss.EntityCultistPortalGreater;
import thaumcraft.common.entities.monster.cult.EntityCultist;
import thaumcraft.common.entities.monster.cult.EntityCultistPortalLesser;

/**
 * Replaces a small number of cultist portal spawns with crossbowmen.
 */
@Mod.EventBusSubscriber(modid = "thaumicforever")
public final class PortalCultistReplacementHandler {
    /**
     * Compared with the exact runtime class name, so subclasses of that class do not match.
     */
    private static final String NCR_ARCHER_CLASS = "mod.icarus.crimsonrevelations.entity.EntityCultistArcher";
    /**
     * These are null when the class has no declared stagecounter field.
     */
    private static final Field LESSER_PORTAL_STAGE_COUNTER = findPortalStageCounter(EntityCultistPortalLesser.class);
    private static final Field GREATER_PORTAL_STAGE_COUNTER = findPortalStageCounter(EntityCultistPortalGreater.class);

    private PortalCultistReplacementHandler() {
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinWorldEvent event) {
        Entity entity = event.getEntity();
        World world = event.getWorld();
        // An entity that has already ticked, or whose join another handler has cancelled, is
        // skipped.
        if (world.field_72995_K || entity.field_70173_aa != 0 || event.isCanceled()) {
            return;
        }
        // The crossbowman's own spawn below fires this event again; this check keeps it from being
        // replaced in turn.
        if (entity instanceof EntityCultistCrossbowman) {
            return;
        }

        boolean isNcrArcher = Loader.isModLoaded("crimsonrevelations")
                && NCR_ARCHER_CLASS.equals(entity.getClass().getName());
        if (!(entity instanceof EntityCultist) && !isNcrArcher) {
            return;
        }

        boolean fromLesserPortal = isSpawnedByLesserPortal(entity, world);
        boolean fromGreaterPortal = isSpawnedByGreaterPortal(entity, world);
        float replacementChance;

        // Archers count only next to a lesser portal, at a 50% chance; cultists count next to
        // either portal type, at 25%.
        if (isNcrArcher && fromLesserPortal) {
            replacementChance = 0.5F;
        } else if (entity instanceof EntityCultist && (fromLesserPortal || fromGreaterPortal)) {
            replacementChance = 0.25F;
        } else {
            return;
        }

        // nextFloat is in [0, 1), so with 0.25 only draws below 0.25 replace the spawn, about 1 in
        // 4.
        if (world.field_73012_v.nextFloat() >= replacementChance) {
            return;
        }

        EntityCultistCrossbowman crossbowman = new EntityCultistCrossbowman(world);
        crossbowman.func_70012_b(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, entity.field_70177_z, entity.field_70125_A);
        // Runs the usual initial-spawn setup with the local difficulty and no prior group data.
        crossbowman.func_180482_a(world.func_175649_E(crossbowman.func_180425_c()), null);
        // The original is cancelled only if the crossbowman was really added, so a failed spawn
        // leaves the original in place.
        if (world.func_72838_d(crossbowman)) {
            event.setCanceled(true);
        }
    }

    private static boolean isSpawnedByLesserPortal(Entity entity, World world) {
        // The bounding box grown by 2 blocks finds nearby portals; the squared distance of 9 or
        // less then limits a match to within 3 blocks.
        AxisAlignedBB searchArea = entity.func_174813_aQ().func_186662_g(2.0D);
        for (EntityCultistPortalLesser portal : world.func_72872_a(EntityCultistPortalLesser.class, searchArea)) {
            if (!portal.field_70128_L && portal.func_70068_e(entity) <= 9.0D && isLesserPortalSpawnTick(portal)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isSpawnedByGreaterPortal(Entity entity, World world) {
        AxisAlignedBB searchArea = entity.func_174813_aQ().func_186662_g(2.0D);
        for (EntityCultistPortalGreater portal : world.func_72872_a(EntityCultistPortalGreater.class, searchArea)) {
            if (!portal.field_70128_L && portal.func_70068_e(entity) <= 9.0D && isGreaterPortalSpawnTick(portal)) {
                return true;
            }
        }
        return false;
    }

    private static Field findPortalStageCounter(Class<?> portalClass) {
        try {
            // getDeclaredField searches only the given class, not its superclasses.
            Field field = portalClass.getDeclaredField("stagecounter");
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | SecurityException ignored) {
            return null;
        }
    }

    private static boolean isLesserPortalSpawnTick(EntityCultistPortalLesser portal) {
        if (LESSER_PORTAL_STAGE_COUNTER == null) {
            return false;
        }
        try {
            // A lesser portal counts as spawning when its counter is zero or below; an access
            // failure counts as not spawning.
            return LESSER_PORTAL_STAGE_COUNTER.getInt(portal) <= 0;
        } catch (IllegalAccessException ignored) {
            return false;
        }
    }

    private static boolean isGreaterPortalSpawnTick(EntityCultistPortalGreater portal) {
        if (GREATER_PORTAL_STAGE_COUNTER == null) {
            return false;
        }
        try {
            // A greater portal counts as spawning while its counter is above zero.
            return GREATER_PORTAL_STAGE_COUNTER.getInt(portal) > 0;
        } catch (IllegalAccessException ignored) {
            return false;
        }
    }
}
