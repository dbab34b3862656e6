/*
 * Returns true as soon as any given mod id is loaded, skipping null ids; a null or empty array
 * gives false.
 */
package com.pelvotia.thaumicforever.compat;

import net.minecraftforge.fml.common.Loader;

public final class OptionalMod {
    private OptionalMod() {
    }

    public static boolean isLoaded(String... modIds) {
        if (modIds == null) {
            return false;
        }

        for (String modId : modIds) {
            if (modId != null && Loader.isModLoaded(modId)) {
                return true;
            }
        }

        return false;
    }
}
