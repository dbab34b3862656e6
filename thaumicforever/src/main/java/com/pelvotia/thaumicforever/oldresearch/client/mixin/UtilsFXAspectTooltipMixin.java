package com.pelvotia.thaumicforever.oldresearch.client.mixin;

import com.pelvotia.thaumicforever.oldresearch.client.gui.ThaumonomiconAspectTooltip;

import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import thaumcraft.client.lib.UtilsFX;

@Mixin(value = UtilsFX.class, remap = false)
public abstract class UtilsFXAspectTooltipMixin {
    @Inject(method = "drawCustomTooltip(Lnet/minecraft/client/gui/GuiScreen;Lnet/minecraft/client/gui/FontRenderer;Ljava/util/List;III)V", at = @At("HEAD"), remap = false)
    private static void thaumicforever$prepareAspectTooltip(GuiScreen gui, FontRenderer fontRendererObj, List<String> text, int x, int y, int viewWidth, CallbackInfo ci) {
        // HEAD runs before any original code, so any change prepare makes to the list is seen by
        // the original body.
        ThaumonomiconAspectTooltip.prepare(text, fontRendererObj);
    }

    /**
     * TAIL injects only before the final return, so an early return elsewhere in the original
     * skips render.
     */
    @Inject(method = "drawCustomTooltip(Lnet/minecraft/client/gui/GuiScreen;Lnet/minecraft/client/gui/FontRenderer;Ljava/util/List;III)V", at = @At("TAIL"), remap = false)
    private static void thaumicforever$renderAspectTooltip(GuiScreen gui, FontRenderer fontRendererObj, List<String> text, int x, int y, int viewWidth, CallbackInfo ci) {
        ThaumonomiconAspectTooltip.render(gui, fontRendererObj, text, x, y);
    }
}
