// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.event;

import java.io.File;

public class FMLPreInitializationEvent extends FMLEvent {
    private final String modId;
    /**
     * No getter, unlike Forge's getModConfigurationDirectory.
     */
    private final File configDir;

    public FMLPreInitializationEvent(String modId, File configDir) { this.modId = modId; this.configDir = configDir; }

}
