/*
 * Takes over first-person drawing of a hand holding this mod's crossbow and replaces the vanilla
 * item transform with its own matrix setup. While the player is actively using the crossbow in
 * that hand, it poses the weapon and animates charge progress with a small jitter, a forward push
 * and a depth stretch. In every other case it falls back to a swing and equip pose built in
 * renderVanillaIdlePose. Both paths cancel the event, push the matrix, draw the stack as a
 * first-person item and pop the matrix in a finally block.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.item.ItemCrossbow;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.EnumHandSide;
import net.minecraftforge.client.event.RenderSpecificHandEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class CrossbowFirstPersonRenderer {
    @SubscribeEvent
    public void renderChargingCrossbow(RenderSpecificHandEvent event) {
        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemCrossbow)) {
            return;
        }

        Minecraft minecraft = Minecraft.func_71410_x();
        EntityPlayerSP player = minecraft.field_71439_g;
        if (player == null) {
            return;
        }

        // Any of these mismatches means this hand is not charging this crossbow, for example when
        // the other hand is the one in use, so the idle pose is drawn instead.
        if (!player.func_184587_cr()
                || player.func_184605_cv() <= 0
                || player.func_184600_cs() != event.getHand()
                || player.func_184607_cu().func_77973_b() != stack.func_77973_b()) {
            renderVanillaIdlePose(event, minecraft, player, stack);
            return;
        }

        // Ticks spent charging, with sub-tick smoothing. With a max use duration of 72000, 71990
        // ticks remaining and partialTicks 0.5, usedTicks = 72000 - 71990 + 0.5 - 1 = 9.5. If
        // getChargeDuration returned 25, progress would be 0.38, and it is clamped to the 0 to 1
        // range.
        float usedTicks = stack.func_77988_m() - player.func_184605_cv() + event.getPartialTicks() - 1.0F;
        float chargeProgress = Math.max(0.0F, Math.min(usedTicks / ItemCrossbow.getChargeDuration(stack), 1.0F));

        // The off hand is drawn on the side opposite the player's primary hand, so left-handed
        // players get mirrored placement.
        EnumHandSide handSide = event.getHand() == EnumHand.MAIN_HAND
                ? player.func_184591_cq()
                : player.func_184591_cq().func_188468_a();
        float sign = handSide == EnumHandSide.RIGHT ? 1.0F : -1.0F;

        // Cancelling stops vanilla from drawing the same item a second time on top of this one.
        event.setCanceled(true);
        GlStateManager.func_179094_E();
        try {
            GlStateManager.func_179109_b(sign * 0.56F, -0.52F, -0.72F);
            GlStateManager.func_179109_b(sign * -0.4785682F, -0.094387F, 0.05731531F);
            GlStateManager.func_179114_b(-11.935F, 1.0F, 0.0F, 0.0F);
            GlStateManager.func_179114_b(sign * 65.3F, 0.0F, 1.0F, 0.0F);
            GlStateManager.func_179114_b(sign * -9.785F, 0.0F, 0.0F, 1.0F);

            // The jitter starts only above 10% charge and grows with the charge past that point,
            // reaching 0.9 * 0.004 = 0.0036 units at full charge.
            if (chargeProgress > 0.1F) {
                float recoil = (float) Math.sin((usedTicks - 0.1F) * 1.3F);
                float recoilStrength = chargeProgress - 0.1F;
                GlStateManager.func_179109_b(recoil * recoilStrength * 0.004F, 0.0F, 0.0F);
            }
            GlStateManager.func_179109_b(0.0F, 0.0F, chargeProgress * 0.04F);
            // At full charge the model is pushed 0.04 units along Z and stretched to 1.2 times its
            // depth.
            GlStateManager.func_179152_a(1.0F, 1.0F, 1.0F + chargeProgress * 0.2F);

            ItemCameraTransforms.TransformType transform = handSide == EnumHandSide.RIGHT
                    ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
                    : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND;
            minecraft.func_175597_ag().func_187462_a(player, stack, transform, handSide == EnumHandSide.LEFT);
        } finally {
            // Popping in finally keeps the matrix stack balanced even if item rendering throws.
            GlStateManager.func_179121_F();
        }
    }

    /**
     * Builds a held-item pose from swing and equip progress and draws the stack with it; it is
     * used for any crossbow hand that is not charging.
     */
    private static void renderVanillaIdlePose(RenderSpecificHandEvent event, Minecraft minecraft, EntityPlayerSP player, ItemStack stack) {
        float swing = event.getSwingProgress();
        EnumHandSide handSide = event.getHand() == EnumHand.MAIN_HAND
                ? player.func_184591_cq()
                : player.func_184591_cq().func_188468_a();
        float side = handSide == EnumHandSide.RIGHT ? 1.0F : -1.0F;
        // The square root eases the swing arc. For swing 0.25, the root is 0.5, so swingX = -0.4 *
        // sin(pi/2) = -0.4, swingY = 0.2 * sin(pi), which is about 0, and swingZ = -0.2 *
        // sin(pi/4), which is about -0.141.
        float swingSqrt = (float) Math.sqrt(swing);
        float swingX = -0.4F * (float) Math.sin(swingSqrt * (float) Math.PI);
        float swingY = 0.2F * (float) Math.sin(swingSqrt * ((float) Math.PI * 2F));
        float swingZ = -0.2F * (float) Math.sin(swing * (float) Math.PI);

        event.setCanceled(true);
        GlStateManager.func_179094_E();
        try {
            GlStateManager.func_179109_b(side * swingX, swingY, swingZ);
            // Equip progress lowers the item by up to 0.6 units while it is being raised into
            // view.
            GlStateManager.func_179109_b(side * 0.56F, -0.52F + event.getEquipProgress() * -0.6F, -0.72F);
            float swingSin = (float) Math.sin(swing * swing * (float) Math.PI);
            GlStateManager.func_179114_b(side * (45.0F - 20.0F * swingSin), 0.0F, 1.0F, 0.0F);
            float swingSqrtSin = (float) Math.sin(swingSqrt * (float) Math.PI);
            GlStateManager.func_179114_b(side * swingSqrtSin * -20.0F, 0.0F, 0.0F, 1.0F);
            GlStateManager.func_179114_b(swingSqrtSin * -80.0F, 1.0F, 0.0F, 0.0F);
            GlStateManager.func_179114_b(side * -45.0F, 0.0F, 1.0F, 0.0F);
            // This shift and turn apply only to a charged crossbow in the main hand with
            // essentially no swing in progress.
            if (event.getHand() == EnumHand.MAIN_HAND && ItemCrossbow.isCharged(stack) && swing < 0.001F) {
                GlStateManager.func_179109_b(side * -0.641864F, 0.0F, 0.0F);
                GlStateManager.func_179114_b(side * 10.0F, 0.0F, 1.0F, 0.0F);
            }

            ItemCameraTransforms.TransformType transform = handSide == EnumHandSide.RIGHT
                    ? ItemCameraTransforms.TransformType.FIRST_PERSON_RIGHT_HAND
                    : ItemCameraTransforms.TransformType.FIRST_PERSON_LEFT_HAND;
            minecraft.func_175597_ag().func_187462_a(player, stack, transform, handSide == EnumHandSide.LEFT);
        } finally {
            GlStateManager.func_179121_F();
        }
    }
}
