/*
 * Makes a Thaumcraft cultist that always starts with the crossbow in its main hand and attacks at
 * range. Its crossbow task sits alongside the tasks it inherits, and each shot goes through
 * ItemCrossbow.fireAtTarget.
 */
package com.pelvotia.thaumicforever.entity;

import com.pelvotia.thaumicforever.item.ItemCrossbow;
import com.pelvotia.thaumicforever.registry.ModItems;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IRangedAttackMob;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAINearestAttackableTarget;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import thaumcraft.common.entities.monster.cult.EntityCultist;

/**
 * A cultist armed with the crossbow: it closes in, charges and fires aimed shots.
 */
public class EntityCultistCrossbowman extends EntityCultist implements IRangedAttackMob {
    public EntityCultistCrossbowman(World world) {
        super(world);
        func_184201_a(EntityEquipmentSlot.MAINHAND, new ItemStack(ModItems.CROSSBOW));
    }

    @Override
    protected void func_184651_r() {
        super.func_184651_r();
        // Priority 2 lets any inherited task of priority 0 or 1 run ahead of the crossbow attack.
        field_70714_bg.func_75776_a(2, new EntityAICrossbowAttack(this));
        // Targets the nearest player; true requires line of sight to pick one.
        field_70715_bh.func_75776_a(1, new EntityAINearestAttackableTarget<>(this, EntityPlayer.class, true));
    }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // Past the 18-block firing range, so a target it follows can be closed on.
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(32.0D);
    }

    @Override
    public void func_82196_d(EntityLivingBase target, float distanceFactor) {
        // distanceFactor is unused; ItemCrossbow.fireAtTarget decides the shot.
        ItemCrossbow.fireAtTarget(this, target);
    }
}
