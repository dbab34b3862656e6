/*
 * Pulls experience orbs toward a smart golem and turns them into its rank XP. This runs on the
 * server each tick until the golem reaches rank 10. onGolemTick finds orbs within 8 blocks of the
 * golem's bounding box. Orbs within 1.5 blocks of the golem's mid-height are absorbed, and the
 * rest are nudged toward it. takeRankXp works the other way: it removes one point of rank XP per
 * call through a reflected field, which getRankXpField looks up once and caches in static state.
 */
package com.pelvotia.thaumicforever.golemcore;

import com.pelvotia.thaumicforever.api.golemcore.IGolemCore;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityXPOrb;
import net.minecraft.util.ResourceLocation;

import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.api.golems.IGolemAPI;
import thaumcraft.api.golems.IGolemProperties;
import thaumcraft.common.golems.EntityThaumcraftGolem;

public class ExperienceGolemCore implements IGolemCore {
    public static final ResourceLocation ID = new ResourceLocation("thaumicforever", "experience");

    private static final double ABSORB_RADIUS = 8.0D;
    /**
     * Kept squared so onGolemTick can compare it with a squared distance and skip the square root.
     */
    private static final double COLLECT_DISTANCE_SQ = ((1.5D) * (1.5D));
    private static final double PULL_STRENGTH = 0.08D;
    private static final int MAX_RANK = 10;
    // Rank XP taken from the golem for each bottle.
    private static final int RANK_XP_PER_BOTTLE = 1;
    /**
     * Cached lookup result. It is null both before the first lookup and after a failed one;
     * rankXpFieldResolved tells the two apart.
     */
    private static Field rankXpField;
    private static boolean rankXpFieldResolved;

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public int getPlugColor() {
        return 0xFF55FF55;
    }

    @Override
    public void onGolemTick(IGolemAPI golem) {
        EntityLivingBase entity = golem == null ? null : golem.getGolemEntity();
        // Only the server world acts; client ticks return here.
        if (entity == null || golem.getGolemWorld() == null || golem.getGolemWorld().field_72995_K) {
            return;
        }

        IGolemProperties properties = golem.getProperties();
        if (properties == null || !properties.hasTrait(EnumGolemTrait.SMART)) {
            return;
        }
        // A golem at rank 10 or above leaves every orb untouched.
        if (properties.getRank() >= MAX_RANK) {
            return;
        }

        List<EntityXPOrb> orbs = golem.getGolemWorld().func_72872_a(EntityXPOrb.class,
                entity.func_174813_aQ().func_186662_g(ABSORB_RADIUS));

        for (EntityXPOrb orb : orbs) {
            if (orb == null || orb.field_70128_L) {
                continue;
            }

            double targetX = entity.field_70165_t;
            // Aims at the golem's vertical midpoint rather than its feet.
            double targetY = entity.field_70163_u + entity.field_70131_O * 0.5D;
            double targetZ = entity.field_70161_v;
            double dx = targetX - orb.field_70165_t;
            double dy = targetY - orb.field_70163_u;
            double dz = targetZ - orb.field_70161_v;
            double distanceSq = dx * dx + dy * dy + dz * dz;

            if (distanceSq <= COLLECT_DISTANCE_SQ) {
                int xp = orb.func_70526_d();
                // The orb is removed before its value is credited. An orb worth zero or less is
                // still removed but adds nothing.
                orb.func_70106_y();
                if (xp > 0) {
                    golem.addRankXp(xp);
                }
                continue;
            }

            // For example, an orb 4 blocks east of the target has dx = -4 and distance 4, so its X
            // motion drops by 0.08 each tick, toward the golem.
            if (distanceSq > 0.01D) {
                double distance = Math.sqrt(distanceSq);
                orb.field_70159_w += (dx / distance) * PULL_STRENGTH;
                orb.field_70181_x += (dy / distance) * PULL_STRENGTH;
                orb.field_70179_y += (dz / distance) * PULL_STRENGTH;
            }
        }
    }

    /**
     * Returns true only when the entity is a Thaumcraft golem, the field resolved, and the golem
     * held at least 1 rank XP. That XP is then decremented, so 5 becomes 4, while 0 returns false
     * and is left unchanged.
     */
    public static boolean takeRankXp(EntityLivingBase golem) {
        if (!(golem instanceof EntityThaumcraftGolem)) {
            return false;
        }

        Field field = getRankXpField();
        if (field == null) {
            return false;
        }

        try {
            int currentXp = field.getInt(golem);
            if (currentXp < RANK_XP_PER_BOTTLE) {
                return false;
            }
            field.setInt(golem, currentXp - RANK_XP_PER_BOTTLE);
            return true;
        } catch (IllegalAccessException ignored) {
            return false;
        }
    }

    // The golem's rank XP field is private, so it is looked up once by reflection.
    private static Field getRankXpField() {
        if (rankXpFieldResolved) {
            return rankXpField;
        }

        // Set before the lookup so that a lookup which fails is never retried on later calls.
        rankXpFieldResolved = true;
        try {
            rankXpField = EntityThaumcraftGolem.class.getDeclaredField("rankXp");
            rankXpField.setAccessible(true);
        } catch (ReflectiveOperationException ignored) {
            rankXpField = null;
        }

        return rankXpField;
    }
}
