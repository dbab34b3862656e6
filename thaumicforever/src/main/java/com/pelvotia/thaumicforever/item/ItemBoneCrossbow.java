/*
 * A faster, sturdier crossbow with 100 vis capacity through Thaumcraft's recharge API. When at
 * least one arrow is loaded, each volley spends 5 vis for more arrow velocity and damage. On the
 * server it refills 1 charge every 5 world ticks while a player holds it in either hand, until it
 * is full.
 */
package com.pelvotia.thaumicforever.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import thaumcraft.api.items.IRechargable;
import thaumcraft.api.items.RechargeHelper;

public class ItemBoneCrossbow extends ItemCrossbow implements IRechargable {
    private static final int MAX_VIS = 100;
    private static final int VIS_PER_SHOT = 5;
    private static final float VIS_VELOCITY_BONUS = 0.35F;
    private static final double VIS_DAMAGE_BONUS = 0.5D;

    public ItemBoneCrossbow() {
        // Arguments are the name, 20 charge ticks, launch velocity 3.75, extra damage 0.5 and
        // durability 512, against the base crossbow's 25, 3.15, 0 and 465.
        super("bone_crossbow", 20, 3.75F, 0.5D, 512);
    }

    @Override
    public int getMaxCharge(ItemStack itemstack, EntityLivingBase player) {
        return MAX_VIS;
    }

    @Override
    public EnumChargeDisplay showInHud(ItemStack itemstack, EntityLivingBase player) {
        return EnumChargeDisplay.NORMAL;
    }

    @Override
    protected int getVisShotCost() {
        return VIS_PER_SHOT;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.UNCOMMON;
    }

    @Override
    protected float getVisVelocityBonus() {
        return VIS_VELOCITY_BONUS;
    }

    @Override
    protected double getVisDamageBonus() {
        return VIS_DAMAGE_BONUS;
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity holder, int slot, boolean selected) {
        // Skips client worlds, four of every five ticks and any holder that is not a player.
        if (world.field_72995_K || world.func_82737_E() % 5L != 0L || !(holder instanceof EntityPlayer)) {
            return;
        }

        EntityPlayer player = (EntityPlayer) holder;
        // This is an identity check, so only the exact stack held in the main hand or offhand
        // recharges.
        if (player.func_184614_ca() != stack && player.func_184592_cb() != stack) {
            return;
        }
        if (RechargeHelper.getCharge(stack) >= MAX_VIS) {
            return;
        }

        RechargeHelper.rechargeItem(world, stack, player.func_180425_c(), player, 1);
    }
}
