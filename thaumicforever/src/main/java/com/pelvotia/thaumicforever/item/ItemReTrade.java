/*
 * A usable item that, applied to an EntityVoidTraider, makes that trader reroll its sale items.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.entity.EntityVoidTraider;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class ItemReTrade extends Item {
    public ItemReTrade() {
        func_77655_b("re_trade");
        setRegistryName("re_trade");
        func_77625_d(16);
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer player, EntityLivingBase target, EnumHand hand) {
        // Any other target, or a world whose field_72995_K flag is set, returns false with no
        // reroll and no change to the stack.
        if (!(target instanceof EntityVoidTraider) || target.field_70170_p.field_72995_K) {
            return false;
        }

        ((EntityVoidTraider) target).rerollSaleItems();
        // The stack is reduced by one only when the player's field_75098_d flag is false.
        if (!player.field_71075_bZ.field_75098_d) {
            stack.func_190918_g(1);
        }
        return true;
    }
}
