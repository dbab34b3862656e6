package com.pelvotia.thaumicforever.config;

import com.pelvotia.thaumicforever.ThaumicForever;
import net.minecraftforge.common.config.Config;

@Config(modid = ThaumicForever.MODID)
public class ModConfig {
}
