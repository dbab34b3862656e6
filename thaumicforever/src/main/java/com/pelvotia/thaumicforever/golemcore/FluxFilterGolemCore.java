/*
 * Drains flux from the aura at a golem's position on the server, one unit each time world time is
 * a multiple of 40. Clients learn that the core is active from a tiny knockback-resistance
 * modifier. The modifier is added on install and again on any tick where it is missing, and
 * removed on removal or death. isActiveOnClient only checks whether the entity carries it.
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

public class FluxFilterGolemCore implements IGolemCore {
    public static final ResourceLocation ID = new ResourceLocation("thaumicforever", "flux_filter");

    /**
     * Fixed id that hasMarker, applyMarker and removeMarker all use to find the same modifier.
     * Changing it would leave existing golems holding a modifier under the old id.
     */
    private static final UUID MARKER_ID = UUID.fromString("2f5895c8-caa7-4dcb-8f4d-84e104e1b1bf");
    /**
     * Pulses fire when world time is an exact multiple of this, such as ticks 40, 80 and 120, not
     * 40 ticks after install.
     */
    private static final long PULSE_INTERVAL = 40L;
    private static final float FLUX_PER_PULSE = 1.0F;
    // Near-zero attribute modifier that lets the client see the core is active.
    private static final AttributeModifier MARKER = new AttributeModifier(
            MARKER_ID,
            "Thaumic Forever Flux Filter marker",
            0.0001D,
            0).func_111168_a(false);

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public int getPlugColor() {
        return 0xFF8D6BFF;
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
        // Runs before the server-only check, so both sides call it. It adds the modifier only when
        // absent, so repeated calls change nothing.
        applyMarker(golem);

        EntityLivingBase entity = golem == null ? null : golem.getGolemEntity();
        if (entity == null || golem.getGolemWorld() == null || golem.getGolemWorld().field_72995_K) {
            return;
        }

        // With world time 85, 85 % 40 is 5, so no pulse; at 120 the remainder is 0 and flux is
        // drained.
        if (golem.getGolemWorld().func_82737_E() % PULSE_INTERVAL != 0L) {
            return;
        }

        BlockPos pos = entity.func_180425_c();

        // The amount returned by the drain is discarded.
        AuraHelper.drainFlux(golem.getGolemWorld(), pos, FLUX_PER_PULSE, false);
    }

    @Override
    public void onGolemDeath(IGolemAPI golem, DamageSource source) {
        removeMarker(golem);
    }

    private static boolean hasMarker(EntityLivingBase entity) {
        if (entity == null) {
            return false;
        }

        // The marker rides on the knockback-resistance attribute, so an entity without that
        // attribute reports false.
        IAttributeInstance knockback = entity.func_110148_a(SharedMonsterAttributes.field_111266_c);
        return knockback != null && knockback.func_111127_a(MARKER_ID) != null;
    }

    private static void applyMarker(IGolemAPI golem) {
        if (golem == null || golem.getGolemEntity() == null) {
            return;
        }

        IAttributeInstance knockback = golem.getGolemEntity().func_110148_a(SharedMonsterAttributes.field_111266_c);
        // The existence check comes first because applying a modifier whose id is already present
        // makes the attribute instance throw.
        if (knockback != null && knockback.func_111127_a(MARKER_ID) == null) {
            knockback.func_111121_a(MARKER);
        }
    }

    private static void removeMarker(IGolemAPI golem) {
        if (golem == null || golem.getGolemEntity() == null) {
            return;
        }

        IAttributeInstance knockback = golem.getGolemEntity().func_110148_a(SharedMonsterAttributes.field_111266_c);
        // Removal is guarded the same way, so calling it on a golem without the marker does
        // nothing.
        if (knockback != null && knockback.func_111127_a(MARKER_ID) != null) {
            knockback.func_188479_b(MARKER_ID);
        }
    }
}
