package com.pelvotia.thaumicforever.config;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraftforge.common.config.Config;

@Config(modid = ThaumicForever.MODID)
public class ModConfig {

    @Config.Comment("Turns old research on: the aspect pool, its curios and aspect tooltips in the research pages.")
    public static boolean enableOldResearch = true;

    @Config.Comment("Lets each player choose a research mode with /researchmode.")
    public static boolean allowResearchModeSelection = true;
}
