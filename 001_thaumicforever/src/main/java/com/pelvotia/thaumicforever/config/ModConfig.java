package com.pelvotia.thaumicforever.config;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraftforge.common.config.Config;

@Config(modid = ThaumicForever.MODID)
public class ModConfig {
    @Config.Comment("A live decoy mannequin within a mob spawner's activation range activates the spawner.")
    public static boolean enableDecoySpawnerActivation = true;
}
