/*
 * Removes every aspect whose tag or name matches REMOVED_NAMES, ignoring case, from Thaumcraft's
 * global registry and from the structures that refer to it. removeLegacyAspects first collects and
 * unregisters the matching aspects. Only if any matched does it purge them from the mix list, the
 * object and entity tags, three recipe kinds and the research scanners. It then always rebuilds
 * the primal and compound lists from what is left in the registry.
 */
package com.pelvotia.thaumicforever.aspect;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.registry.AspectRegistry;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.crafting.CrucibleRecipe;
import thaumcraft.api.crafting.IArcaneRecipe;
import thaumcraft.api.crafting.InfusionRecipe;
import thaumcraft.api.internal.CommonInternals;
import thaumcraft.api.research.IScanThing;
import thaumcraft.api.research.ScanAspect;
import thaumcraft.api.research.ScanningManager;

public final class AspectRemoval {
    /**
     * Entries are lower case; isRemoved lowercases both the tag and the name with Locale.ROOT
     * before the lookup, so "Night" and "NIGHT" also match.
     */
    private static final Set<String> REMOVED_NAMES = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            "energy",
            "mattery",
            "day",
            "night"
    )));

    private AspectRemoval() {
    }

    public static void removeLegacyAspects() {
        AspectRegistry.ensureRegistered();

        Set<Aspect> removed = new HashSet<Aspect>();
        // Entries are removed through the iterator, because removing from the map directly while
        // looping over it fails fast on standard Java maps.
        Iterator<Map.Entry<String, Aspect>> iterator = Aspect.aspects.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Aspect> entry = iterator.next();
            if (!isRemoved(entry.getValue())) {
                continue;
            }

            removed.add(entry.getValue());
            iterator.remove();
        }

        // When nothing matched, the clean-up passes and the log line are skipped, but the caches
        // below are still rebuilt.
        if (!removed.isEmpty()) {
            // Mix entries are matched on their value, so every entry that maps to a removed aspect
            // goes.
            Aspect.mixList.entrySet().removeIf(entry -> removed.contains(entry.getValue()));
            cleanObjectTags(removed);
            cleanEntityTags(removed);
            cleanCraftingRecipes(removed);
            cleanAspectScanners(removed);
            ThaumicForever.LOGGER.info("Removed {} legacy aspects from the global Thaumcraft registry: {}", removed.size(), removed);
        }

        rebuildAspectCaches();
    }

    /**
     * False for null; otherwise true when the lowercased tag or the lowercased name is in
     * REMOVED_NAMES.
     */
    private static boolean isRemoved(Aspect aspect) {
        if (aspect == null) {
            return false;
        }

        return REMOVED_NAMES.contains(aspect.getTag().toLowerCase(Locale.ROOT))
                || REMOVED_NAMES.contains(aspect.getName().toLowerCase(Locale.ROOT));
    }

    private static void cleanObjectTags(Set<Aspect> removed) {
        for (AspectList aspects : CommonInternals.objectTags.values()) {
            removeAspects(aspects, removed);
        }
    }

    private static void cleanEntityTags(Set<Aspect> removed) {
        for (ThaumcraftApi.EntityTags entityTag : CommonInternals.scanEntities) {
            removeAspects(entityTag.aspects, removed);
        }
    }

    /**
     * Only infusion, crucible and arcane recipes are touched, and for arcane ones it is the
     * crystal list. Because the checks run in this order, a recipe that is both an InfusionRecipe
     * and an IArcaneRecipe has only its getAspects list cleaned.
     */
    private static void cleanCraftingRecipes(Set<Aspect> removed) {
        for (Object recipe : ThaumcraftApi.getCraftingRecipes().values()) {
            if (recipe instanceof InfusionRecipe) {
                removeAspects(((InfusionRecipe) recipe).getAspects(), removed);
            } else if (recipe instanceof CrucibleRecipe) {
                removeAspects(((CrucibleRecipe) recipe).getAspects(), removed);
            } else if (recipe instanceof IArcaneRecipe) {
                removeAspects(((IArcaneRecipe) recipe).getCrystals(), removed);
            }
        }
    }

    /**
     * Edits the list in place, and a null list is skipped. Keys are copied into a new set first so
     * that removing from aspects.aspects does not disturb the loop. The amounts stored for the
     * kept aspects are left as they are.
     */
    private static void removeAspects(AspectList aspects, Set<Aspect> removed) {
        if (aspects == null) {
            return;
        }

        for (Aspect aspect : new HashSet<Aspect>(aspects.aspects.keySet())) {
            if (removed.contains(aspect)) {
                aspects.aspects.remove(aspect);
            }
        }
    }

    /**
     * Empties the lists returned by getPrimalAspects and getCompoundAspects and refills them from
     * the registry, sending each aspect to exactly one of them by isPrimal.
     */
    private static void rebuildAspectCaches() {
        List<Aspect> primals = Aspect.getPrimalAspects();
        List<Aspect> compounds = Aspect.getCompoundAspects();
        primals.clear();
        compounds.clear();

        for (Aspect aspect : Aspect.aspects.values()) {
            if (aspect.isPrimal()) {
                primals.add(aspect);
            } else {
                compounds.add(aspect);
            }
        }
    }

    /**
     * Reads ScanningManager's "things" list and each ScanAspect's "aspect" field by reflection,
     * and drops the ScanAspect scanners whose aspect was removed; other scanner types are kept. A
     * reflection failure is only logged, so removeLegacyAspects still logs and rebuilds
     * afterwards.
     */
    @SuppressWarnings("unchecked")
    private static void cleanAspectScanners(Set<Aspect> removed) {
        try {
            Field thingsField = ScanningManager.class.getDeclaredField("things");
            thingsField.setAccessible(true);
            List<IScanThing> things = (List<IScanThing>) thingsField.get(null);

            Field aspectField = ScanAspect.class.getDeclaredField("aspect");
            aspectField.setAccessible(true);

            Iterator<IScanThing> iterator = things.iterator();
            while (iterator.hasNext()) {
                IScanThing thing = iterator.next();
                if (!(thing instanceof ScanAspect)) {
                    continue;
                }

                Object scannerAspect = aspectField.get(thing);
                if (removed.contains(scannerAspect)) {
                    iterator.remove();
                }
            }
        } catch (ReflectiveOperationException ex) {
            ThaumicForever.LOGGER.warn("Failed to remove legacy aspect scanners", ex);
        }
    }
}
