// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common;

import java.util.LinkedHashSet;
import java.util.Set;

public class Loader {
    private static final Set<String> LOADED = new LinkedHashSet<>();
    private static String activeModId;

    public static boolean isModLoaded(String modid) { return LOADED.contains(modid); }

    /** The host adds each mod it loads. */
    public static void markLoaded(String modid) { LOADED.add(modid); }

    public static String activeModId() { return activeModId; }
    public static void setActiveModId(String modid) { activeModId = modid; }

    /** The host takes a mod out again, as a game started without it. */
    public static void markUnloaded(String modid) { LOADED.remove(modid); }
}
