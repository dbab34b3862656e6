/*
 * Checks the vis discount that VIS_DISCOUNT infusion levels give a server player.
 * VisDiscountCalculator sums it over armour and the main inventory, and after a host tick
 * VisDiscountHandler reports the same total. The asserted numbers fit five points per level,
 * capped at 50 per item and at 50 overall, while the offhand and other infusion enchantments add
 * nothing.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.recipe.EnumInfusionEnchantment;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VisDiscountTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final EntityPlayerMP player = host.serverPlayer();
    private final InventoryPlayer inv = player.field_71071_by;

    @AfterEach
    void clear() {
        // Empties exactly the slots the tests fill (armour slot 3, main slots 5, 20 and 30,
        // offhand slot 0), then ticks so the stored total drops back.
        inv.field_70460_b.set(3, ItemStack.field_190927_a);
        for (int slot : new int[] {5, 20, 30}) inv.field_70462_a.set(slot, ItemStack.field_190927_a);
        inv.field_184439_c.set(0, ItemStack.field_190927_a);
        host.tick();
    }

    /**
     * Builds a stack carrying VIS_DISCOUNT at the given level through
     * ElementalBowTest.withInfusion.
     */
    private static ItemStack discount(int level) {
        return ElementalBowTest.withInfusion(Items.field_151032_g, EnumInfusionEnchantment.VIS_DISCOUNT, level);
    }

    @Test
    void eachUpdateStoresTheSumOverArmourAndInventory() {
        inv.field_70460_b.set(3, discount(3));
        inv.field_70462_a.set(20, discount(4));
        // Levels 3 and 4 give 15 + 20 = 35; the tick lets the handler store that sum.
        host.tick();
        assertEquals(35, VisDiscountCalculator.getPlayerVisDiscount(player));
        assertEquals(35, VisDiscountHandler.getTotalVisDiscount(player));
    }

    @Test
    void capsPerItemAndInAllAndSkipsTheOffhandAndOtherEnchantments() {
        // Level 12 would give 60 at five per level, but the per-item cap holds it at 50.
        assertEquals(50, VisDiscountCalculator.getVisDiscountFromItem(discount(12), player));
        assertEquals(0, VisDiscountCalculator.getVisDiscountFromItem(
                ElementalBowTest.withInfusion(Items.field_151032_g, EnumInfusionEnchantment.ARCANE_CONVERSION, 3), player));
        // Entries under infench with short id and lvl fields, ids 0 and 1 here, must read as level
        // 0 for every EnumInfusionEnchantment.
        NBTTagList thaumcraftOwn = new NBTTagList();
        for (short id = 0; id < 2; id++) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74777_a("id", id);
            entry.func_74777_a("lvl", (short) 1);
            thaumcraftOwn.func_74742_a(entry);
        }
        ItemStack collector = new ItemStack(Items.field_151032_g);
        collector.func_77982_d(new NBTTagCompound());
        collector.func_77978_p().func_74782_a("infench", thaumcraftOwn);
        for (EnumInfusionEnchantment e : EnumInfusionEnchantment.values()) assertEquals(0, EnumInfusionEnchantment.getInfusionEnchantmentLevel(collector, e));

        // A discount item in the offhand alone leaves the total at 0.
        inv.field_184439_c.set(0, discount(2));
        host.tick();
        assertEquals(0, VisDiscountCalculator.getPlayerVisDiscount(player));

        // Three level-4 items sum to 60, and the overall cap brings that down to 50.
        inv.field_70462_a.set(5, discount(4));
        inv.field_70462_a.set(20, discount(4));
        inv.field_70462_a.set(30, discount(4));
        host.tick();
        assertEquals(50, VisDiscountCalculator.getPlayerVisDiscount(player));
        assertEquals(50, VisDiscountHandler.getTotalVisDiscount(player));
    }
}
