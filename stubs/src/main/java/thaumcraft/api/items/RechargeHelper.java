// Stand-in for Thaumcraft 6: only what this project calls. The charge lives in the stack's NBT.
package thaumcraft.api.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class RechargeHelper {
    static final String CHARGE = "tc.charge";

    public static int getCharge(ItemStack stack) {
        return stack.func_190926_b() || !stack.func_77942_o() ? 0 : stack.func_77978_p().func_74762_e(CHARGE);
    }

    /** Adds up to amount charge, as far as the item's capacity allows, and returns what was added. */
    public static float rechargeItemBlindly(ItemStack stack, EntityPlayer player, int amount) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof IRechargable) || amount <= 0) return 0.0F;
        int charge = getCharge(stack);
        int added = Math.min(amount, ((IRechargable) stack.func_77973_b()).getMaxCharge(stack, player) - charge);
        if (added <= 0) return 0.0F;
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a(CHARGE, charge + added);
        return added;
    }
}
