/*
 * Acts as a one-shot guard. The first ensureRegistered call sets the flag and logs how many
 * entries Aspect.aspects holds, and every later call returns at once.
 */
package com.pelvotia.thaumicforever.registry;

import com.pelvotia.thaumicforever.ThaumicForever;

import thaumcraft.api.aspects.Aspect;

/**
 * The mod adds no aspects of its own; this makes sure Thaumcraft's registry is filled before it is walked.
 */
public final class AspectRegistry {
    private static boolean registered;

    private AspectRegistry() {
    }

    public static void ensureRegistered() {
        if (registered) {
            return;
        }
        registered = true;
        ThaumicForever.LOGGER.debug("{} aspects registered", Aspect.aspects.size());
    }
}
