/*
 * Wraps each FocusEngine.runFocusPackage call so that FocusCasterContext holds that package's
 * caster while the call runs. The head hook pushes the caster and the return hook pops it. Nested
 * package runs stack, so the innermost package's caster is the one seen until that package
 * returns.
 */
package com.pelvotia.thaumicforever.focus.mixin;

import com.pelvotia.thaumicforever.focus.FocusCasterContext;

import net.minecraft.util.math.RayTraceResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import thaumcraft.api.casters.FocusEngine;
import thaumcraft.api.casters.FocusPackage;
import thaumcraft.api.casters.Trajectory;

@Mixin(value = FocusEngine.class, remap = false)
public abstract class FocusEngineCasterContextMixin {
    /**
     * HEAD runs before the engine's own body, so the caster is in place before any focus effect
     * executes.
     */
    @Inject(method = "runFocusPackage", at = @At("HEAD"), remap = false)
    private static void thaumicforever$enterCasterContext(FocusPackage fp, thaumcraft.api.casters.Trajectory[] trajs,
            RayTraceResult[] targets, CallbackInfo ci) {
        FocusCasterContext.enter(fp);
    }

    /**
     * RETURN matches every return instruction in the method, so each normal exit pops the entry
     * pushed at HEAD.
     */
    @Inject(method = "runFocusPackage", at = @At("RETURN"), remap = false)
    private static void thaumicforever$exitCasterContext(FocusPackage fp, thaumcraft.api.casters.Trajectory[] trajs,
            RayTraceResult[] targets, CallbackInfo ci) {
        FocusCasterContext.exit();
    }
}
