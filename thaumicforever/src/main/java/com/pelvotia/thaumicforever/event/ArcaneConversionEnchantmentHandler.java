/*
 * Splits hits from arrows whose entity data has the "ThaumicForeverArcaneConversion" flag into a
 * physical half and a separate magic hit. For each hit, Forge fires LivingAttackEvent before
 * LivingHurtEvent. onLivingAttack estimates how much of the hit will get past the target's damage
 * cooldown and stores that figure in the arrow's entity data under PENDING_DAMAGE_TAG.
 * onLivingHurt takes that figure, halves the event's amount and deals half the figure as a second
 * hit. Both handlers run at lowest priority and ignore cancelled events. The target's lastDamage
 * field, reached through reflection, is read for the estimate and put back after the second hit.
 */
package com.pelvotia.thaumicforever.event;

import java.lang.reflect.Field;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

@Mod.EventBusSubscriber(modid = "thaumicforever")
public final class ArcaneConversionEnchantmentHandler {
    private static final String PENDING_DAMAGE_TAG = "ThaumicForeverArcaneConversionDamage";
    /**
     * Looked up once, under either of its two names, when the class loads.
     */
    private static final Field LAST_DAMAGE = ReflectionHelper.findField(
            EntityLivingBase.class, "lastDamage", "field_110153_bc");

    private ArcaneConversionEnchantmentHandler() {
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingAttack(LivingAttackEvent event) {
        if (event.isCanceled() || event.getEntityLiving().field_70170_p.field_72995_K || event.getSource().func_82725_o()) {
            return;
        }
        Entity immediateSource = event.getSource().func_76364_f();
        if (!(immediateSource instanceof EntityArrow)) {
            return;
        }
        EntityArrow arrow = (EntityArrow) immediateSource;
        if (!arrow.getEntityData().func_74767_n("ThaumicForeverArcaneConversion")) {
            return;
        }

        EntityLivingBase target = event.getEntityLiving();
        float damage = event.getAmount();

        // During the damage cooldown only the excess over the previous hit gets through
        if (target.field_70172_ad > target.field_70771_an / 2) {
            // For example, if the previous hit was 6 and this arrow deals 10 while the cooldown
            // check holds, 4 is stored. If it deals 5, the result is -1 and the else branch clears
            // the tag.
            damage -= getLastDamage(target);
        }

        if (damage > 0f) {
            arrow.getEntityData().func_74776_a(PENDING_DAMAGE_TAG, damage);
        } else {
            // Clearing the tag stops a value left over from an earlier hit by the same arrow from
            // being used.
            arrow.getEntityData().func_82580_o(PENDING_DAMAGE_TAG);
        }
    }

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurt(LivingHurtEvent event) {
        if (event.isCanceled() || event.getEntityLiving().field_70170_p.field_72995_K || event.getSource().func_82725_o()) {
            return;
        }

        Entity immediateSource = event.getSource().func_76364_f();
        if (!(immediateSource instanceof EntityArrow)) {
            return;
        }
        EntityArrow arrow = (EntityArrow) immediateSource;
        if (!arrow.getEntityData().func_74764_b(PENDING_DAMAGE_TAG)) {
            return;
        }

        float incomingDamage = arrow.getEntityData().func_74760_g(PENDING_DAMAGE_TAG);
        // The tag is removed before the second hit is dealt, so each stored value is used only
        // once.
        arrow.getEntityData().func_82580_o(PENDING_DAMAGE_TAG);
        if (incomingDamage <= 0f) {
            return;
        }

        EntityLivingBase target = event.getEntityLiving();
        float originalHurtAmount = event.getAmount();
        // The magic part comes from the figure stored at attack time, while the physical part
        // comes from the hurt event's current amount. For example, a stored 8 and an amount of 8
        // give 4 physical damage plus a 4-point magic hit.
        float magicDamage = incomingDamage * 0.5f;
        float lastDamage = getLastDamage(target);
        int hurtResistantTime = target.field_70172_ad;

        Entity shooter = event.getSource().func_76346_g();
        // Without a shooter this falls back to a static source. Otherwise it builds an indirect
        // "arrow" source that credits the shooter, with the arrow as the immediate source.
        DamageSource magicSource = shooter == null
                ? DamageSource.field_76376_m
                : new EntityDamageSourceIndirect("arrow", arrow, shooter) { { func_76348_h(); } }
                .func_82726_p();

        // Half of the hit stays physical, the other half is dealt as a separate magic hit
        event.setAmount(originalHurtAmount * 0.5f);

        boolean magicHitApplied;
        try {
            // The cooldown is zeroed so the hit in progress does not block the second hit.
            target.field_70172_ad = 0;
            magicHitApplied = target.func_70097_a(magicSource, magicDamage);
        } finally {
            // Runs in finally so the target's cooldown and last damage are put back even if the
            // second hit throws. The physical hit's cooldown state then stands unchanged.
            target.field_70172_ad = hurtResistantTime;
            setLastDamage(target, lastDamage);
        }

        if (!magicHitApplied) {
            // If the second hit was refused, the full amount is restored, so no damage is lost.
            event.setAmount(originalHurtAmount);
        }
    }

    private static float getLastDamage(EntityLivingBase target) {
        try {
            return LAST_DAMAGE.getFloat(target);
        } catch (IllegalAccessException exception) {
            // A reflection failure becomes an unchecked exception, which stops the handler instead
            // of going unnoticed.
            throw new IllegalStateException("Cannot read living entity damage cooldown", exception);
        }
    }

    private static void setLastDamage(EntityLivingBase target, float damage) {
        try {
            LAST_DAMAGE.setFloat(target, damage);
        } catch (IllegalAccessException exception) {
            throw new IllegalStateException("Cannot restore living entity damage cooldown", exception);
        }
    }
}
