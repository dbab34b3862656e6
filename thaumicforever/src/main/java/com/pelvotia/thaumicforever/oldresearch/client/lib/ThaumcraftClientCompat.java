/*
 * Calls UtilsFX.renderQuadCentered through reflection, so nothing links to that class at compile
 * time, and rendering silently does nothing when the class or method is absent or the call throws.
 * The Method is looked up on first use and cached in a static field. The lookupFailed flag
 * latches, so later calls skip both the lookup and the invocation.
 */
package com.pelvotia.thaumicforever.oldresearch.client.lib;

import java.lang.reflect.Method;

import net.minecraft.util.ResourceLocation;

public final class ThaumcraftClientCompat {
    private static final String UTILS_FX = "thaumcraft.client.lib.UtilsFX";

    private static Method renderQuadCentered;
    /**
     * Once set it is never reset, so one failure disables rendering for as long as this class
     * stays loaded.
     */
    private static boolean lookupFailed;

    private ThaumcraftClientCompat() {
    }

    public static void renderQuadCentered(ResourceLocation image, float size, float red, float green, float blue,
            int brightness, int blendMode, float alpha) {
        Method method = getRenderQuadCentered();
        if (method == null) {
            return;
        }
        try {
            // A null receiver works only for a static method; otherwise the thrown exception is
            // caught like any other failure.
            method.invoke(null, image, size, red, green, blue, brightness, blendMode, alpha);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            lookupFailed = true;
            renderQuadCentered = null;
        }
    }

    private static Method getRenderQuadCentered() {
        if (lookupFailed) {
            return null;
        }
        if (renderQuadCentered != null) {
            return renderQuadCentered;
        }
        try {
            // Passing false loads the class without running its static initializers; a missing
            // class ends in the catch below.
            Class<?> utilsFx = Class.forName(UTILS_FX, false, ThaumcraftClientCompat.class.getClassLoader());
            renderQuadCentered = utilsFx.getMethod("renderQuadCentered", ResourceLocation.class, float.class, float.class,
                    float.class, float.class, int.class, int.class, float.class);
            return renderQuadCentered;
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            lookupFailed = true;
            return null;
        }
    }
}
