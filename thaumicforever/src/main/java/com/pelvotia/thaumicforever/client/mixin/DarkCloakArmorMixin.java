/*
 * Cancels the vanilla armor layer render for the head and chest slots when the entity is a player
 * wearing the dark cloak bauble. The check runs at the start of the method, so cancelling skips
 * drawing that armor piece entirely. Leg and foot armor, and entities that are not players, render
 * as usual.
 */
package com.pelvotia.thaumicforever.client.mixin;

import baubles.api.BaublesApi;

import com.pelvotia.thaumicforever.registry.ModItems;

import net.minecraft.client.renderer.entity.layers.LayerArmorBase;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LayerArmorBase.class)
public abstract class DarkCloakArmorMixin {

    // Skips rendering helmet and chestplate while the dark cloak bauble is worn.
    @Inject(method = "renderArmorLayer", at = @At("HEAD"), cancellable = true)
    private void thaumicforever$hideArmorWithDarkCloak(
            EntityLivingBase entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTicks,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            float scale,
            EntityEquipmentSlot slot,
            CallbackInfo callback) {
        // Only these two slots are ever hidden; every other slot returns before the bauble lookup.
        if (slot != EntityEquipmentSlot.HEAD && slot != EntityEquipmentSlot.CHEST) {
            return;
        }

        if (entity instanceof EntityPlayer) {
            // The Baubles call gives a slot index, so any value of zero or above means the cloak
            // is worn.
            if (BaublesApi.isBaubleEquipped((EntityPlayer) entity, ModItems.DarkCloakBauble) >= 0) {
                callback.cancel();
            }
        }
    }
}
