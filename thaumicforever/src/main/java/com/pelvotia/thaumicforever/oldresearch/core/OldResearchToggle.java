/*
 * Gives two independent checks that callers combine to decide whether the old research system
 * runs. One is the config switch; the other is whether a mod with id "oldresearch" is loaded.
 */
package com.pelvotia.thaumicforever.oldresearch.core;

import com.pelvotia.thaumicforever.config.ModConfig;

import net.minecraftforge.fml.common.Loader;

public final class OldResearchToggle {

    private OldResearchToggle() {}

    public static boolean isEnabled() {
        return ModConfig.enableOldResearch;
    }

    // The standalone Old Research mod.
    public static boolean isCompetingModPresent() {
        return Loader.isModLoaded("oldresearch");
    }
}
