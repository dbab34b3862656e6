/*
 * Binds the stack to a living entity when used on it, storing the target's UUID and display name
 * in a sub-compound of the stack's NBT. The tooltip shows that binding. The static getters let
 * other code read it back from any stack, returning null for null, empty or foreign stacks and for
 * stacks with no binding.
 */
package com.pelvotia.thaumicforever.item;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemEntityTag extends Item {
    /**
     * Key of the sub-compound holding both entries; the getters look only inside it, never at the
     * root tag.
     */
    private static final String ENTITY_TAG = "ThaumicForeverEntityTag";
    private static final String ENTITY_UUID = "UUID";
    private static final String ENTITY_NAME = "Name";

    public ItemEntityTag() {
        func_77655_b("entity_tag");
        setRegistryName("entity_tag");
        this.func_77625_d(1);
    }

    @Override
    public boolean func_111207_a(ItemStack stack, EntityPlayer playerIn, EntityLivingBase target, EnumHand hand) {
        // A target whose field_70128_L is set is refused, and the interaction returns false.
        if (target.field_70128_L) {
            return false;
        }
        // Data is written only when the target world's field_72995_K is false, but true is
        // returned either way.
        if (!target.field_70170_p.field_72995_K) {
            // Gets or creates the sub-compound, so binding again overwrites the previous UUID and
            // name in place.
            NBTTagCompound tag = stack.func_190925_c(ENTITY_TAG);
            tag.func_186854_a(ENTITY_UUID, target.func_110124_au());
            // The name is stored as plain text at bind time, so later renames of the entity are
            // not reflected.
            tag.func_74778_a(ENTITY_NAME, target.func_145748_c_().func_150260_c());
            playerIn.func_146105_b(new TextComponentTranslation("item.entity_tag.bound", target.func_145748_c_()), true);
        }
        return true;
    }

    public static UUID getBoundEntityUuid(ItemStack stack) {
        NBTTagCompound tag = getEntityTag(stack);
        // A sub-compound without a UUID entry yields null, which the tooltip shows as unbound.
        return (tag != null && tag.func_186855_b(ENTITY_UUID)) ? tag.func_186857_a(ENTITY_UUID) : null;
    }

    public static String getBoundEntityName(ItemStack stack) {
        NBTTagCompound tag = getEntityTag(stack);
        return (tag != null && tag.func_74764_b(ENTITY_NAME)) ? tag.func_74779_i(ENTITY_NAME) : null;
    }

    private static NBTTagCompound getEntityTag(ItemStack stack) {
        // These guards let callers pass any stack, including null, without checking it first.
        if (stack == null || stack.func_190926_b() || !(stack.func_77973_b() instanceof ItemEntityTag)) {
            return null;
        }
        NBTTagCompound root = stack.func_77978_p();
        // 10 is the NBT type id of a compound tag
        return (root != null && root.func_150297_b(ENTITY_TAG, 10)) ? root.func_74775_l(ENTITY_TAG) : null;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        UUID uuid = getBoundEntityUuid(stack);
        if (uuid == null) {
            tooltip.add(TextFormatting.GRAY + I18n.func_135052_a("tooltip.entity_tag.empty"));
        } else {
            // The name is null if only the UUID entry exists; it is passed to the format string as
            // it is.
            String name = getBoundEntityName(stack);
            tooltip.add(TextFormatting.AQUA + I18n.func_135052_a("tooltip.entity_tag.bound", name));
            tooltip.add(TextFormatting.DARK_GRAY + uuid.toString());
        }
        super.func_77624_a(stack, world, tooltip, flag);
    }
}
