/*
 * On each living-entity update that belongs to a player, adds up the vis discount from the armor
 * list and the main inventory list, caps the sum at 50, and stores it in the player's entity data
 * under thaumicforever_vis_discount. getPlayerVisDiscount reads that stored value back, so it is
 * only as current as the last update for that player. No other inventory lists are scanned.
 */
package com.pelvotia.thaumicforever;

import com.pelvotia.thaumicforever.recipe.EnumInfusionEnchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber
public class VisDiscountCalculator {
    
    @SubscribeEvent
    public static void onPlayerTick(LivingEvent.LivingUpdateEvent event) {
        // The event fires for every living entity, so everything that is not a player is skipped
        // here.
        if (!(event.getEntityLiving() instanceof EntityPlayer)) return;
        
        EntityPlayer player = (EntityPlayer) event.getEntityLiving();
        int totalDiscount = 0;
        
        // Проверяем броню
        for (ItemStack armor : player.field_71071_by.field_70460_b) {
            totalDiscount += getVisDiscountFromItem(armor, player);
        }
        
        // Проверяем основной инвентарь
        for (int i = 0; i < player.field_71071_by.field_70462_a.size(); i++) {
            ItemStack stack = player.field_71071_by.field_70462_a.get(i);
            // Example: a level 2 helmet (10) plus a level 4 chestplate (20) plus a level 5 tool in
            // the main inventory (25) add up to 55, which the cap below lowers to 50.
            totalDiscount += getVisDiscountFromItem(stack, player);
        }
        
        // Ограничиваем максимальную скидку до 50%
        totalDiscount = Math.min(totalDiscount, 50);
        
        // Сохраняем значение в данные игрока
        player.getEntityData().func_74768_a("thaumicforever_vis_discount", totalDiscount);
    }
    
    /**
     * Gives 0 for null, empty or unenchanted stacks, otherwise 5 per VIS_DISCOUNT level, capped at
     * 50 for each stack: level 3 gives 15, and level 12 gives 60, which becomes 50.
     */
    public static int getVisDiscountFromItem(ItemStack stack, EntityPlayer player) {
        if (stack == null || stack.func_190926_b()) return 0;
        int enchantmentLevel = EnumInfusionEnchantment.getInfusionEnchantmentLevel(stack, EnumInfusionEnchantment.VIS_DISCOUNT);
        if (enchantmentLevel > 0) {
            return Math.min(enchantmentLevel * 5, 50);
        }
        return 0;
    }
    
    public static int getPlayerVisDiscount(EntityPlayer player) {
        // Returns only what onPlayerTick last stored and does not recount the inventory.
        return player.getEntityData().func_74762_e("thaumicforever_vis_discount");
    }
}
