// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import thaumcraft.api.aura.AuraHelper;

/** Vis charge kept in the stack's NBT; recharging draws one vis from the aura per point. */
public class RechargeHelper {
    private static final String KEY = "tc.charge";

    public static int getCharge(ItemStack stack) {
        return stack.func_190926_b() || !stack.func_77942_o() ? 0 : stack.func_77978_p().func_74762_e(KEY);
    }

    private static void setCharge(ItemStack stack, int charge) {
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a(KEY, charge);
    }

    public static float rechargeItem(World world, ItemStack stack, BlockPos pos, EntityPlayer player, int amount) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof IRechargable)) return 0.0F;
        int room = ((IRechargable) stack.func_77973_b()).getMaxCharge(stack, player) - getCharge(stack);
        if (room <= 0) return 0.0F;
        int drained = (int) AuraHelper.drainVis(world, pos, Math.min(amount, room), false);
        if (drained > 0) setCharge(stack, getCharge(stack) + drained);
        return drained;
    }

    public static boolean consumeCharge(ItemStack stack, EntityLivingBase user, int amount) {
        int charge = getCharge(stack);
        if (charge < amount) return false;
        setCharge(stack, charge - amount);
        return true;
    }

    /** Adds up to amount charge, as far as the item's capacity allows, and returns what was added. */
    public static float rechargeItemBlindly(ItemStack stack, EntityPlayer player, int amount) {
        if (stack.func_190926_b() || !(stack.func_77973_b() instanceof IRechargable) || amount <= 0) return 0.0F;
        int charge = getCharge(stack);
        int added = Math.min(amount, ((IRechargable) stack.func_77973_b()).getMaxCharge(stack, player) - charge);
        if (added <= 0) return 0.0F;
        if (!stack.func_77942_o()) stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a(KEY, charge + added);
        return added;
    }
}
