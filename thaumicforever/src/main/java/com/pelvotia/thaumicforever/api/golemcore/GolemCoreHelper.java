/*
 * Keeps a registry of golem cores keyed by id and records the active core as a string id in the
 * golem's persistent entity data. Every lookup goes through getCore, so a missing golem, a missing
 * key or an unregistered id all end as null rather than an error. installCore always removes the
 * current core first, so the previous core's onRemoved runs before the new core's onInstalled. The
 * event handlers are static, so the class itself must be registered on the event bus.
 */
package com.pelvotia.thaumicforever.api.golemcore;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import thaumcraft.api.golems.IGolemAPI;

/**
 * Holds the golem cores by id, installs and removes them, and runs a golem's active core on its
 * updates and its death. The active core's id is a string in the golem's entity data.
 */
public class GolemCoreHelper {
    /**
     * The key lives in Forge's per-entity custom data, which is saved with the entity, so the core
     * survives reloads.
     */
    private static final String ACTIVE_CORE = "ThaumicForeverActiveGolemCore";
    /**
     * Insertion order is kept, and registering a second core under the same id replaces the first.
     */
    private static final Map<ResourceLocation, IGolemCore> CORES = new LinkedHashMap<>();

    public static void registerCore(IGolemCore core) {
        CORES.put(core.getId(), core);
    }

    public static IGolemCore getCore(ResourceLocation id) {
        return id == null ? null : CORES.get(id);
    }

    public static ResourceLocation getActiveCoreId(IGolemAPI golem) {
        if (golem == null || golem.getGolemEntity() == null) {
            return null;
        }
        NBTTagCompound data = golem.getGolemEntity().getEntityData();
        // Type 8 is the NBT string tag, so a missing key or a tag of another type gives null; a
        // stored but unregistered id still gives a location, which getCore turns into null.
        return data.func_150297_b(ACTIVE_CORE, 8) ? new ResourceLocation(data.func_74779_i(ACTIVE_CORE)) : null;
    }

    public static IGolemCore getActiveCore(IGolemAPI golem) {
        return getCore(getActiveCoreId(golem));
    }

    /**
     * Replaces any core the golem carries. Fails for an unknown id.
     */
    public static boolean installCore(IGolemAPI golem, ResourceLocation id) {
        IGolemCore core = getCore(id);
        if (core == null || golem == null || golem.getGolemEntity() == null) {
            return false;
        }
        // Removing first means that reinstalling the same id calls onRemoved and then onInstalled.
        removeCore(golem);
        golem.getGolemEntity().getEntityData().func_74778_a(ACTIVE_CORE, id.toString());
        core.onInstalled(golem);
        return true;
    }

    public static void removeCore(IGolemAPI golem) {
        IGolemCore core = getActiveCore(golem);
        if (core != null) {
            core.onRemoved(golem);
        }
        if (golem != null && golem.getGolemEntity() != null) {
            // The key is cleared even when its id is unknown, which also drops stale ids.
            golem.getGolemEntity().getEntityData().func_82580_o(ACTIVE_CORE);
        }
    }

    @SubscribeEvent
    public static void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        // This fires for every living entity on both the client and the server, so onGolemTick can
        // run on either side.
        if (event.getEntityLiving() instanceof IGolemAPI) {
            IGolemAPI golem = (IGolemAPI) event.getEntityLiving();
            IGolemCore core = getActiveCore(golem);
            if (core != null) {
                core.onGolemTick(golem);
            }
        }
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntityLiving() instanceof IGolemAPI) {
            IGolemAPI golem = (IGolemAPI) event.getEntityLiving();
            IGolemCore core = getActiveCore(golem);
            if (core != null) {
                core.onGolemDeath(golem, event.getSource());
            }
        }
    }
}
