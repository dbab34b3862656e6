/*
 * Lets a golem with the FIGHTER or RANGED trait guard one bound entity. bindTarget stores that
 * entity's UUID, and optionally its name, in a ThaumicForeverGolemCore compound in the golem's
 * entity data. Every 10 world ticks on the server, onGolemTick looks up the protected entity. If
 * it is alive and within 32 blocks, findAttacker picks whoever recently hurt it, or else the
 * nearest mob near it that is targeting or fighting it. The golem then attacks, and the attacker's
 * UUID is recorded. When nothing needs defending, clearGuardTarget drops aggression only if the
 * golem still aims at that recorded attacker.
 */
package com.pelvotia.thaumicforever.golemcore;

import com.pelvotia.thaumicforever.api.golemcore.GolemCoreHelper;
import com.pelvotia.thaumicforever.api.golemcore.IGolemCore;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;

import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.api.golems.IGolemAPI;

public class GuardianGolemCore implements IGolemCore {
    public static final ResourceLocation ID = new ResourceLocation("thaumicforever", "guardian");

    private static final String PROTECTED_UUID = "GuardianProtectedUUID";
    private static final String PROTECTED_NAME = "GuardianProtectedName";
    /**
     * NBT stores a UUID as two long tags with Most and Least suffixes, so removal code deletes
     * both suffixed keys rather than the bare key.
     */
    private static final String GUARD_TARGET_UUID = "GuardianCurrentTargetUUID";
    private static final int UPDATE_INTERVAL = 10;
    private static final int PROTECT_RADIUS = 12;
    private static final int GOLEM_RANGE = 32;
    /**
     * Measured in ticks: a revenge target set longer ago than this no longer counts as an attack.
     */
    private static final int REVENGE_MEMORY = 100;

    @Override
    public ResourceLocation getId() {
        return ID;
    }

    @Override
    public int getPlugColor() {
        return 0xFF62D8C8;
    }

    @Override
    public boolean isActiveOnClient(EntityLivingBase golem) {
        // Any stored protected UUID makes the core show as active. Only the entity's data is read;
        // traits are not checked.
        return getProtectedUuid(golem) != null;
    }

    public static boolean canDefend(IGolemAPI golem) {
        if (golem == null || golem.getGolemEntity() == null || golem.getProperties() == null) {
            return false;
        }

        return golem.getProperties().hasTrait(EnumGolemTrait.FIGHTER)
                || golem.getProperties().hasTrait(EnumGolemTrait.RANGED);
    }

    public static boolean bindTarget(IGolemAPI golem, UUID targetId, String targetName) {
        // Refuses unless the guardian core is the golem's active core, a target id is given, the
        // target is not the golem itself, and the golem has a combat trait.
        if (!ID.equals(GolemCoreHelper.getActiveCoreId(golem)) || targetId == null
                || golem.getGolemEntity().func_110124_au().equals(targetId)
                || !canDefend(golem)) {
            return false;
        }

        EntityLivingBase entity = golem.getGolemEntity();
        NBTTagCompound data = getCoreData(entity);
        // Binding replaces any earlier protected entity. A missing or empty name removes the stale
        // stored name instead of keeping it.
        data.func_186854_a(PROTECTED_UUID, targetId);
        if (targetName != null && !targetName.isEmpty()) {
            data.func_74778_a(PROTECTED_NAME, targetName);
        } else {
            data.func_82580_o(PROTECTED_NAME);
        }

        // Forgets the guard target recorded under the previous binding.
        data.func_82580_o(GUARD_TARGET_UUID + "Most");
        data.func_82580_o(GUARD_TARGET_UUID + "Least");
        saveCoreData(entity, data);
        return true;
    }

    public static UUID getProtectedUuid(EntityLivingBase golem) {
        if (golem == null) {
            return null;
        }

        NBTTagCompound data = getCoreData(golem);
        return data.func_186855_b(PROTECTED_UUID) ? data.func_186857_a(PROTECTED_UUID) : null;
    }

    public static String getProtectedName(EntityLivingBase golem) {
        if (golem == null) {
            return null;
        }

        NBTTagCompound data = getCoreData(golem);
        // Type 8 is the NBT string tag, so a value stored under another type reads as null.
        return data.func_150297_b(PROTECTED_NAME, 8) ? data.func_74779_i(PROTECTED_NAME) : null;
    }

    @Override
    public void onGolemTick(IGolemAPI golem) {
        EntityLivingBase entity = golem == null ? null : golem.getGolemEntity();
        World world = golem == null ? null : golem.getGolemWorld();
        // Only server-side mob golems with a combat trait act; in all other cases the stored
        // binding stays as it is.
        if (!(entity instanceof EntityLiving) || !(world instanceof WorldServer) || !canDefend(golem)) {
            return;
        }

        // Throttled to world ticks divisible by 10, which is half a second at the standard 20
        // ticks per second.
        if (world.func_82737_E() % UPDATE_INTERVAL != 0L) {
            return;
        }

        UUID protectedId = getProtectedUuid(entity);
        if (protectedId == null) {
            clearGuardTarget((EntityLiving) entity);
            return;
        }

        // Lookup by UUID only finds entities loaded in this server world. An absent protected
        // entity is handled like a dead one: the guard target is cleared.
        Entity protectedEntity = ((WorldServer) world).func_175733_a(protectedId);
        if (!(protectedEntity instanceof EntityLivingBase) || protectedEntity.field_70128_L
                || entity.func_70068_e(protectedEntity) > GOLEM_RANGE * GOLEM_RANGE) {
            clearGuardTarget((EntityLiving) entity);
            return;
        }

        EntityLivingBase attacker = findAttacker(world, entity, (EntityLivingBase) protectedEntity);
        if (attacker == null) {
            clearGuardTarget((EntityLiving) entity);
            return;
        }

        EntityLiving golemMob = (EntityLiving) entity;
        // Both the attack target and the revenge target are set to the attacker.
        golemMob.func_70624_b(attacker);
        golemMob.func_70604_c(attacker);

        NBTTagCompound data = getCoreData(entity);
        // Recording the attacker lets clearGuardTarget later drop only the aggression this core
        // caused.
        data.func_186854_a(GUARD_TARGET_UUID, attacker.func_110124_au());
        saveCoreData(entity, data);
    }

    @Override
    public void onRemoved(IGolemAPI golem) {
        EntityLivingBase entity = golem == null ? null : golem.getGolemEntity();
        if (entity == null) {
            return;
        }

        clearGuardTarget(entity instanceof EntityLiving ? (EntityLiving) entity : null);
        NBTTagCompound data = getCoreData(entity);
        data.func_82580_o(PROTECTED_UUID + "Most");
        data.func_82580_o(PROTECTED_UUID + "Least");
        data.func_82580_o(PROTECTED_NAME);
        data.func_82580_o(GUARD_TARGET_UUID + "Most");
        data.func_82580_o(GUARD_TARGET_UUID + "Least");

        saveCoreData(entity, data);
    }

    @Override
    public void onGolemDeath(IGolemAPI golem, DamageSource source) {
        onRemoved(golem);
    }

    private static EntityLivingBase findAttacker(World world, EntityLivingBase golem, EntityLivingBase protectedEntity) {
        // The entity that last hurt the protected one wins outright when that revenge target was
        // set within the last 100 ticks and it passes isValidAttacker.
        if (isRecentRevenge(protectedEntity, protectedEntity.func_70643_av())) {
            EntityLivingBase attacker = protectedEntity.func_70643_av();
            if (isValidAttacker(attacker, golem, protectedEntity)) {
                return attacker;
            }
        }

        // Otherwise, scans mobs in the protected entity's box grown by 12 blocks. The search only
        // returns EntityLiving instances, so players are never picked here.
        AxisAlignedBB area = protectedEntity.func_174813_aQ().func_186662_g(PROTECT_RADIUS);
        List<EntityLiving> candidates = world.func_72872_a(EntityLiving.class, area);
        EntityLivingBase nearest = null;
        double nearestDistanceSq = Double.MAX_VALUE;

        for (EntityLiving candidate : candidates) {
            if (!isValidAttacker(candidate, golem, protectedEntity)) {
                continue;
            }

            // A candidate counts if it currently targets the protected entity, or if the protected
            // entity hurt it within the last 100 ticks.
            boolean targeting = candidate.func_70638_az() == protectedEntity
                    || isRecentRevenge(candidate, protectedEntity);
            if (!targeting) {
                continue;
            }

            double distanceSq = candidate.func_70068_e(protectedEntity);
            // Strict less-than keeps the first found among equally near candidates.
            if (distanceSq < nearestDistanceSq) {
                nearestDistanceSq = distanceSq;
                nearest = candidate;
            }
        }

        return nearest;
    }

    private static boolean isRecentRevenge(EntityLivingBase entity, EntityLivingBase target) {
        // The entity's age in ticks minus its age when its revenge target was set gives how long
        // ago that happened. For example, set at age 500 and checked at age 590 gives 90, which is
        // within 100.
        return entity != null && target != null && entity.func_70643_av() == target
                && entity.field_70173_aa - entity.func_142015_aE() <= REVENGE_MEMORY;
    }

    private static boolean isValidAttacker(EntityLivingBase candidate, EntityLivingBase golem, EntityLivingBase protectedEntity) {
        return candidate != null
                && candidate != golem
                && candidate != protectedEntity
                && !candidate.field_70128_L
                && !(candidate instanceof IGolemAPI);
    }

    private static void clearGuardTarget(EntityLiving entity) {
        if (entity == null) {
            return;
        }

        NBTTagCompound data = getCoreData(entity);
        // If no guard target is recorded there is nothing to undo, and targets set by the golem's
        // other AI are left alone.
        if (!data.func_186855_b(GUARD_TARGET_UUID)) {
            return;
        }

        UUID previousTarget = data.func_186857_a(GUARD_TARGET_UUID);
        EntityLivingBase currentTarget = entity.func_70638_az();
        // The attack target is cleared only while the golem still aims at the recorded attacker.
        // The revenge target is cleared only when it is that same entity.
        if (currentTarget != null && previousTarget.equals(currentTarget.func_110124_au())) {
            entity.func_70624_b(null);
            if (entity.func_70643_av() == currentTarget) {
                entity.func_70604_c(null);
            }
        }

        // The stored id is dropped in every case, including when the golem has since switched to
        // another target.
        data.func_82580_o(GUARD_TARGET_UUID + "Most");
        data.func_82580_o(GUARD_TARGET_UUID + "Least");
        saveCoreData(entity, data);
    }

    /**
     * A missing compound comes back as a fresh, unattached one, so edits only persist once
     * saveCoreData writes it back.
     */
    private static NBTTagCompound getCoreData(EntityLivingBase entity) {
        return entity.getEntityData().func_74775_l("ThaumicForeverGolemCore");
    }

    private static void saveCoreData(EntityLivingBase entity, NBTTagCompound data) {
        entity.getEntityData().func_74782_a("ThaumicForeverGolemCore", data);
    }
}
