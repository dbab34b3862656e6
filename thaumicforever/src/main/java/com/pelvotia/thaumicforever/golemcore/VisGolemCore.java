/*
 * Restores vis at a golem's position on the server whenever world time is a multiple of 40. Each
 * pulse adds at most one unit and never goes past the aura base reported for that position.
 * Clients see that the core is active through a near-zero knockback-resistance modifier under its
 * own fixed UUID. The modifier is added on install and on any tick where it is missing, and
 * removed on removal or death. isActiveOnClient reports whether it is present.
 */
package com.pelvotia.thaumicforever.golemcore;

import com.pelvotia.thaumicforever.api.golemcore.IGolemCore;

import java.util.UUID;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;

import thaumcraft.api.aura.AuraHelper;
import thaumcraft.api.golems.IGolemAPI;

public class VisGolemCore implements IGolemCore {
    public static final ResourceLocation ID = new ResourceLocation("thaumicforever", "vis");

    /**
     * Fixed id that the apply, check and removal helpers all use to find this core's modifier.
     * Changing it would strand modifiers already on golems.
     */
    private static final UUID MARKER_ID = UUID.fromString("7d87ea1f-59b4-4a8d-a97a-b2da8ad2209c");
    /**
     * Pulses fire when world time is an exact multiple of this, not a set time after install.
     */
    private static final long PULSE_INTERVAL = 40L;
    private static final float VIS_PER_PULSE = 1.0F;
    // Near-zero attribute modifier that lets the client see the core is active.
    private static final AttributeModifier MARKER = new AttributeModifier(
            MARKER_ID,
            "Thaumic Forever Vis marker",
            0.0001D,
            0).func_111168_a(false);

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public int getPlugColor() {
        return 0xFFB18CFF;
    }

    @Override
    public boolean isActiveOnClient(EntityLivingBase golem) {
        return hasMarker(golem);
    }

    @Override
    public void onInstalled(IGolemAPI golem) {
        applyMarker(golem);
    }

    @Override
    public void onRemoved(IGolemAPI golem) {
        removeMarker(golem);
    }

    @Override
    public void onGolemTick(IGolemAPI golem) {
        // Called before the server-only check, so both sides run it. It adds the modifier only
        // when absent.
        applyMarker(golem);

        EntityLivingBase entity = golem == null ? null : golem.getGolemEntity();
        if (entity == null || golem.getGolemWorld() == null || golem.getGolemWorld().field_72995_K) {
            return;
        }

        if (golem.getGolemWorld().func_82737_E() % PULSE_INTERVAL != 0L) {
            return;
        }

        BlockPos pos = entity.func_180425_c();
        float base = AuraHelper.getAuraBase(golem.getGolemWorld(), pos);
        float current = AuraHelper.getVis(golem.getGolemWorld(), pos);
        // For example, a base of 20 and a current level of 19.4 leave 0.6 missing, so 0.6 is added
        // instead of 1. At or above the base, nothing is added.
        float missing = base - current;
        if (missing > 0.0F) {
            AuraHelper.addVis(golem.getGolemWorld(), pos, Math.min(VIS_PER_PULSE, missing));
        }
    }

    @Override
    public void onGolemDeath(IGolemAPI golem, DamageSource source) {
        removeMarker(golem);
    }

    private static boolean hasMarker(EntityLivingBase entity) {
        if (entity == null) {
            return false;
        }

        // The marker is read from the knockback-resistance attribute; an entity without that
        // attribute reports false.
        IAttributeInstance knockback = entity.func_110148_a(SharedMonsterAttributes.field_111266_c);
        return knockback != null && knockback.func_111127_a(MARKER_ID) != null;
    }

    private static void applyMarker(IGolemAPI golem) {
        if (golem == null || golem.getGolemEntity() == null) {
            return;
        }

        IAttributeInstance knockback = golem.getGolemEntity().func_110148_a(SharedMonsterAttributes.field_111266_c);
        // Checked first because applying a modifier whose id is already present makes the
        // attribute instance throw.
        if (knockback != null && knockback.func_111127_a(MARKER_ID) == null) {
            knockback.func_111121_a(MARKER);
        }
    }

    private static void removeMarker(IGolemAPI golem) {
        if (golem == null || golem.getGolemEntity() == null) {
            return;
        }

        IAttributeInstance knockback = golem.getGolemEntity().func_110148_a(SharedMonsterAttributes.field_111266_c);
        // Guarded removal makes this a no-op on golems that never carried the marker.
        if (knockback != null && knockback.func_111127_a(MARKER_ID) != null) {
            knockback.func_188479_b(MARKER_ID);
        }
    }
}
