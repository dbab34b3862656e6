/*
 * Ranged attack task for a crossbowman. Each tick it faces the target and holds still when the
 * target is visible within 18 blocks; otherwise it walks toward the target. It then cycles the
 * crossbow: start using it, count charge ticks, release once the count is reached, and fire after
 * a short recovery. Starting and continuing both need a live target within follow range, and
 * continuing also needs that target to remain the archer's attack target. Resetting stops an
 * uncharged draw and clears the path.
 */
package com.pelvotia.thaumicforever.entity;

import com.pelvotia.thaumicforever.item.ItemCrossbow;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.registry.ModSounds;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;

final class EntityAICrossbowAttack extends EntityAIBase {
    private static final double ATTACK_RANGE = 18.0D;
    /**
     * Ticks to wait after loading finishes before a shot is allowed.
     */
    private static final int LOADED_RECOVERY_TICKS = 4;

    private final EntityCultistCrossbowman archer;
    private EntityLivingBase target;
    private int chargeTicks;
    private int attackCooldown;

    EntityAICrossbowAttack(EntityCultistCrossbowman archer) {
        this.archer = archer;
        // Mutex value 3 sets bits 1 and 2, so tasks sharing either bit can't run alongside this
        // one.
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        if (archer.field_70170_p.field_72995_K) {
            return false;
        }
        target = archer.func_70638_az();
        return isValidTarget(target);
    }

    @Override
    public boolean func_75253_b() {
        return isValidTarget(target) && target == archer.func_70638_az();
    }

    @Override
    public void func_75249_e() {
        chargeTicks = 0;
        attackCooldown = 0;
    }

    @Override
    public void func_75251_c() {
        ItemStack active = archer.func_184607_cu();
        // Abandons a draw that is not yet charged, so the archer stops using the crossbow when the
        // task ends. A charged crossbow is left as it is.
        if (archer.func_184587_cr()
                && !active.func_190926_b()
                && active.func_77973_b() == ModItems.CROSSBOW
                && !ItemCrossbow.isCharged(active)) {
            archer.func_184597_cx();
        }
        archer.func_70661_as().func_75499_g();
        target = null;
        chargeTicks = 0;
    }

    @Override
    public void func_75246_d() {
        if (!isValidTarget(target)) {
            return;
        }

        archer.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        double distanceSq = archer.func_70068_e(target);
        boolean canSee = archer.func_70635_at().func_75522_a(target);
        // 324 is ATTACK_RANGE squared, compared against the squared distance.
        boolean inRange = distanceSq <= 324.0D;
        if (inRange && canSee) {
            archer.func_70661_as().func_75499_g();
        } else {
            archer.func_70661_as().func_75497_a(target, 1.0D);
        }

        ItemStack crossbow = archer.func_184614_ca();
        if (crossbow.func_190926_b() || crossbow.func_77973_b() != ModItems.CROSSBOW) {
            return;
        }

        if (ItemCrossbow.isCharged(crossbow)) {
            if (attackCooldown > 0) {
                attackCooldown--;
            }
            if (attackCooldown <= 0 && canSee) {
                // The power argument is distance divided by 18: at 9 blocks, sqrt(81) / 18 = 0.5.
                archer.func_82196_d(target, MathHelper.func_76129_c((float) distanceSq) / (float) ATTACK_RANGE);
                attackCooldown = 0;
            }
            return;
        }

        // While the crossbow is not in use, a draw begins only when the target is both visible and
        // in range. The loading-start sound plays when it begins.
        if (!archer.func_184587_cr()) {
            if (canSee && inRange) {
                archer.func_184598_c(EnumHand.MAIN_HAND);
                chargeTicks = 0;
                archer.field_70170_p.func_184148_a(null, archer.field_70165_t, archer.field_70163_u, archer.field_70161_v,
                        ModSounds.CROSSBOW_LOADING_START,
                        SoundCategory.HOSTILE, 1.0F, 1.0F);
            }
            return;
        }

        ItemStack active = archer.func_184607_cu();
        if (active.func_190926_b() || active.func_77973_b() != ModItems.CROSSBOW) {
            return;
        }

        // Charge time is counted here. After getChargeDuration ticks the use stops and the 4-tick
        // recovery begins.
        chargeTicks++;
        if (chargeTicks >= ItemCrossbow.getChargeDuration(crossbow)) {
            archer.func_184597_cx();
            attackCooldown = LOADED_RECOVERY_TICKS;
            chargeTicks = 0;
        }
    }

    private boolean isValidTarget(EntityLivingBase candidate) {
        if (candidate == null || !candidate.func_70089_S()) {
            return false;
        }
        double followRange = archer.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e();
        // The check uses squared distance, so a follow range of 16 allows targets up to a squared
        // distance of 256.
        return archer.func_70068_e(candidate) <= followRange * followRange;
    }
}
