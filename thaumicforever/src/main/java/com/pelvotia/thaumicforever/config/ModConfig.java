/*
 * Holds the mod's options as public static fields that Forge's config annotation loads and saves;
 * each annotation text is written beside its option in the config file.
 */
package com.pelvotia.thaumicforever.config;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraftforge.common.config.Config;

@Config(modid = ThaumicForever.MODID)
public class ModConfig {
    @Config.Comment("Sinister aura nodes slowly turn the land around them into the Eerie biome.")
    public static boolean sinisterNodeSpreadsEerieBiome = true;

    @Config.Comment("How long a taint source cloud lasts, in seconds.")
    public static int taintCloudLifetimeSeconds = 30;

    /**
     * The two research values are overwritten on clients by the server's values when
     * PacketServerConfigSync arrives.
     */
    @Config.Comment("Turns old research on: the aspect pool, its curios and aspect tooltips in the research pages.")
    public static boolean enableOldResearch = true;

    @Config.Comment("Lets each player choose a research mode with /researchmode.")
    public static boolean allowResearchModeSelection = true;

    @Config.Comment("A live decoy mannequin within a mob spawner's activation range activates the spawner.")
    public static boolean enableDecoySpawnerActivation = true;
}
