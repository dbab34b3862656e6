// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

public interface IRangedAttackMob {
    /**
     * The real interface also declares setSwingingArms(boolean).
     */
    void func_82196_d(EntityLivingBase target, float distanceFactor);
}
