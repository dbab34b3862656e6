/*
 * Scales the damage of a hurt event by the number of Arcane Band items in the baubles slots of the
 * player that FocusCasterContext.getCaster() returns when the event fires. onLivingHurt checks the
 * amount and the caster, then asks countArcaneBands for a total and multiplies the amount by it.
 */
package com.pelvotia.thaumicforever.event;

import baubles.api.BaublesApi;
import baubles.api.cap.IBaublesItemHandler;

import com.pelvotia.thaumicforever.focus.FocusCasterContext;
import com.pelvotia.thaumicforever.registry.ModItems;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ArcaneBandFocusDamageHandler {

    // Raises damage dealt while a player is casting a focus by 22% per equipped Arcane Band.
    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        // Zero or negative amounts are left untouched, so only real damage is scaled.
        if (event.getAmount() <= 0.0f) {
            return;
        }

        EntityLivingBase caster = FocusCasterContext.getCaster();
        if (!(caster instanceof EntityPlayer) || caster.field_70170_p.field_72995_K) {
            return;
        }

        int bands = this.countArcaneBands((EntityPlayer) caster);
        if (bands > 0) {
            // For example, two bands give a factor of 1 + 0.22 × 2 = 1.44, turning 10 damage into
            // 14.4.
            event.setAmount(event.getAmount() * (1.0f + 0.22f * bands));
        }
    }

    private int countArcaneBands(EntityPlayer player) {
        IBaublesItemHandler baubles = BaublesApi.getBaublesHandler(player);
        // A player without a baubles handler counts as having no bands, so the damage stays
        // unchanged.
        if (baubles == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < baubles.getSlots(); ++i) {
            ItemStack stack = baubles.getStackInSlot(i);
            if (!stack.func_190926_b() && (stack.func_77973_b() == ModItems.ARCANE_BAND)) {
                // Adds the stack size, so a stack of several bands in one slot counts each band.
                count += stack.func_190916_E();
            }
        }
        return count;
    }
}
