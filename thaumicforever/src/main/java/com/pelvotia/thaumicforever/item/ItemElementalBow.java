/*
 * A bow with two modes, slow and knockback, stored as an integer in the stack's NBT.
 * Sneak-right-clicking switches the mode on the server and shows the new mode in the action bar.
 * An ordinary right-click draws the bow as usual. The tooltip reads the stored value through
 * getMode, so it always shows the current mode without any separate state.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.ThaumicForever;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemBow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemElementalBow extends ItemBow {

	private static final String MODE_TAG = "ElementalBowMode";
	public static final int MODE_SLOW = 0;
	public static final int MODE_KNOCKBACK = 1;

	public ItemElementalBow() {
		this.func_77655_b("elemental_bow");
		this.setRegistryName("elemental_bow");
		this.func_77637_a(ThaumicForever.CREATIVE_TAB);
		// Gives the bow 384 points of durability.
		this.func_77656_e(384);
	}

	/**
	 * A stack with no NBT reads as slow. A stack that has NBT but no mode key also reads 0, which
	 * is slow.
	 */
	public static int getMode(ItemStack stack) {
		return stack.func_77942_o() ? stack.func_77978_p().func_74762_e(MODE_TAG) : MODE_SLOW;
	}

	private static void setMode(ItemStack stack, int mode) {
		// If the stack has no compound yet, one is created and attached, so the first toggle on a
		// fresh stack is still saved.
		NBTTagCompound tag = stack.func_77978_p();
		if (tag == null) {
			tag = new NBTTagCompound();
			stack.func_77982_d(tag);
		}
		tag.func_74768_a(MODE_TAG, mode);
	}

	@Override
	public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
		ItemStack stack = player.func_184586_b(hand);
		if (player.func_70093_af()) {
			if (!world.field_72995_K) {
				// Any value that is not slow, including an unexpected stored number, switches back
				// to slow.
				int mode = getMode(stack) == MODE_SLOW ? MODE_KNOCKBACK : MODE_SLOW;
				setMode(stack, mode);
				player.func_146105_b(new TextComponentTranslation(mode == MODE_SLOW
						? "item.thaumicforever.elemental_bow.mode.slow"
						: "item.thaumicforever.elemental_bow.mode.knockback"), true);
			}
			// Returning success here on both client and server keeps the sneak-click from reaching
			// the bow's normal drawing logic.
			return new ActionResult<>(EnumActionResult.SUCCESS, stack);
		}
		return super.func_77659_a(world, player, hand);
	}

	@Override
	public String func_77653_i(ItemStack stack) {
		return TextFormatting.AQUA + super.func_77653_i(stack);
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
		super.func_77624_a(stack, world, tooltip, flag);
		String modeKey = getMode(stack) == MODE_SLOW ? "item.thaumicforever.elemental_bow.mode.slow"
				: "item.thaumicforever.elemental_bow.mode.knockback";
		tooltip.add(new TextComponentTranslation("item.thaumicforever.elemental_bow.mode",
				new TextComponentTranslation(modeKey).func_150254_d()).func_150254_d());
		tooltip.add(new TextComponentTranslation("item.thaumicforever.elemental_bow.toggle").func_150254_d());
	}
}
