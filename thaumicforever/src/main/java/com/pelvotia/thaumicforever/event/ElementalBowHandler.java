/*
 * Carries a bow's selected mode and its arcane conversion flag from the moment of release onto the
 * arrow it fires, then applies slowness or knockback when that arrow hits a living target.
 * onArrowLoose puts the values in per-thread slots, onArrowJoinWorld copies them into the next
 * arrow that joins a server world on the same thread and empties the slots, and onProjectileImpact
 * reads the mode. This chain depends on the arrow joining the world right after ArrowLooseEvent,
 * on the same thread, with no other arrow joining in between.
 */
package com.pelvotia.thaumicforever.event;

import com.pelvotia.thaumicforever.item.ItemElementalBow;
import com.pelvotia.thaumicforever.recipe.EnumInfusionEnchantment;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.MobEffects;
import net.minecraft.item.ItemBow;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Stores the selected bow mode on fired arrows and applies the effect on impact.
 */
@Mod.EventBusSubscriber(modid = "thaumicforever")
public final class ElementalBowHandler {
    /**
     * Key in the arrow's Forge entity data that holds the mode as an int; it is removed on the
     * first living hit, so the effect applies at most once per arrow.
     */
    private static final String ARROW_MODE_TAG = "ThaumicForeverTempestMode";
    /**
     * Set to true on arrows shot from a bow with the arcane conversion infusion enchantment;
     * nothing in this class reads it back.
     */
    public static final String ARROW_ARCANE_CONVERSION_TAG = "ThaumicForeverArcaneConversion";
    /**
     * A null value means no mode is pending; each server thread has its own slot.
     */
    private static final ThreadLocal<Integer> PENDING_MODE = new ThreadLocal<>();
    private static final ThreadLocal<Boolean> PENDING_ARCANE_CONVERSION = new ThreadLocal<>();

    private ElementalBowHandler() {
    }

    /**
     * This handler runs at LOWEST priority so that a cancellation by any other handler is already
     * visible. A cancelled shot, and one released too early or without ammo, spawns no arrow and
     * clears all pending state.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onArrowLoose(ArrowLooseEvent event) {
        if (event.getEntityPlayer().field_70170_p.field_72995_K) {
            return;
        }
        // The vanilla bow velocity helper turns charge ticks into a power factor: 2 ticks gives
        // (0.01 + 0.2) / 3 = 0.07 and no arrow, while 3 ticks gives about 0.108 and a shot.
        if (event.isCanceled() || !event.hasAmmo() || ItemBow.func_185059_b(event.getCharge()) < 0.1F) {
            PENDING_MODE.remove();
            PENDING_ARCANE_CONVERSION.remove();
            return;
        }

        // Bows other than the elemental bow clear the slot, so a mode left from an earlier shot
        // cannot ride on their arrows.
        if (event.getBow().func_77973_b() instanceof ItemElementalBow) {
            PENDING_MODE.set(ItemElementalBow.getMode(event.getBow()));
        } else {
            PENDING_MODE.remove();
        }

        // The arcane flag is checked on any bow, independently of the mode.
        if (EnumInfusionEnchantment.getInfusionEnchantmentLevel(event.getBow(),
                EnumInfusionEnchantment.ARCANE_CONVERSION) > 0) {
            PENDING_ARCANE_CONVERSION.set(Boolean.TRUE);
        } else {
            PENDING_ARCANE_CONVERSION.remove();
        }
    }

    @SubscribeEvent
    public static void onArrowJoinWorld(EntityJoinWorldEvent event) {
        if (event.getWorld().field_72995_K || !(event.getEntity() instanceof EntityArrow)) {
            return;
        }

        // Whatever arrow joins first after a release takes the pending values, whichever shot
        // created it.
        Integer mode = PENDING_MODE.get();
        Boolean arcaneConversion = PENDING_ARCANE_CONVERSION.get();
        EntityArrow arrow = (EntityArrow) event.getEntity();
        if (mode != null) {
            arrow.getEntityData().func_74768_a(ARROW_MODE_TAG, mode.intValue());
        }
        if (Boolean.TRUE.equals(arcaneConversion)) {
            arrow.getEntityData().func_74757_a(ARROW_ARCANE_CONVERSION_TAG, true);
        }
        // Clearing here means that later arrows, including ones from other sources, inherit
        // nothing.
        PENDING_MODE.remove();
        PENDING_ARCANE_CONVERSION.remove();
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (event.getEntity().field_70170_p.field_72995_K || !(event.getEntity() instanceof EntityArrow)) {
            return;
        }

        EntityArrow arrow = (EntityArrow) event.getEntity();
        // Arrows with only the arcane flag and no mode stop here.
        if (!arrow.getEntityData().func_74764_b(ARROW_MODE_TAG)) {
            return;
        }

        RayTraceResult hit = event.getRayTraceResult();
        // Hits on blocks or on non-living entities leave the tag in place, so a later living hit
        // by the same arrow can still use it.
        if (hit == null || hit.field_72313_a != RayTraceResult.Type.ENTITY || !(hit.field_72308_g instanceof EntityLivingBase)) {
            return;
        }

        EntityLivingBase target = (EntityLivingBase) hit.field_72308_g;
        int mode = arrow.getEntityData().func_74762_e(ARROW_MODE_TAG);

        // The tag is removed before the effect so that another impact event for this arrow cannot
        // apply it again.
        arrow.getEntityData().func_82580_o(ARROW_MODE_TAG);

        if (mode == ItemElementalBow.MODE_SLOW) {
            // Slowness for 100 ticks (5 seconds at 20 ticks per second) with amplifier 0, that is
            // level I.
            target.func_70690_d(new PotionEffect(MobEffects.field_76421_d, 100, 0));
        } else if (mode == ItemElementalBow.MODE_KNOCKBACK) {
            // The arrow's horizontal velocity is normalised, so the push is always 1.2 sideways
            // and 0.25 up: motion (3, 4) has length 5 and gives (0.72, 0.25, 0.96).
            double horizontalLength = Math.sqrt(arrow.field_70159_w * arrow.field_70159_w + arrow.field_70179_y * arrow.field_70179_y);
            // A straight-down or straight-up arrow has length 0 and would divide by zero, so it
            // gets no knockback.
            if (horizontalLength > 0.0D) {
                target.func_70024_g(arrow.field_70159_w / horizontalLength * 1.2D, 0.25D, arrow.field_70179_y / horizontalLength * 1.2D);
                // Marks the target's velocity as changed so that the new motion is sent to
                // clients.
                target.field_70133_I = true;
            }
        }
    }
}
