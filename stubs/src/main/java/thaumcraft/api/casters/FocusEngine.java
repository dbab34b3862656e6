// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.casters;

import net.minecraft.util.math.RayTraceResult;

public class FocusEngine {
    /** Runs a focus cast. The focus effects are not rebuilt here; the project's mixin on this method is followed by reading. */
    public static void runFocusPackage(FocusPackage fp, Trajectory[] trajs, RayTraceResult[] targets) {}
}
