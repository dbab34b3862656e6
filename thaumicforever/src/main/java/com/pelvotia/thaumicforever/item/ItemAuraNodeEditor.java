/*
 * A creative-only item: right-clicking finds the aura node the player is looking at and, on the
 * server, opens GUI 17 for it. findNode casts one block ray up to 8 blocks from the eyes to cap
 * the distance. It then gathers live nodes near that ray and keeps the one whose box the same ray
 * segment meets nearest. The item also implements the wand interface with a fixed iron cap, a
 * wooden rod and no charge.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.wand.api.item.wand.IWand;
import com.pelvotia.thaumicforever.wand.api.item.wand.IWandCap;
import com.pelvotia.thaumicforever.wand.api.item.wand.IWandRod;
import com.pelvotia.thaumicforever.wand.wand.TW_Wands;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.items.IRechargable;

public class ItemAuraNodeEditor extends Item implements IWand {

    public ItemAuraNodeEditor() {
        func_77655_b("aura_node_editor");
        setRegistryName("aura_node_editor");
        func_77625_d(1);
    }

    /**
     * The stack always shows the enchantment glint.
     */
    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);

        // Non-creative players get FAIL and nothing else runs.
        if (!player.field_71075_bZ.field_75098_d) {
            return new ActionResult(EnumActionResult.FAIL, stack);
        }

        EntityAuraNode node = findNode(world, player);
        if (node != null) {
            if (!world.field_72995_K) {
                // The server opens GUI 17 with the node's entity id as the first coordinate
                // argument. Both sides return SUCCESS so the click counts as used.
                player.openGui(ThaumicForever.instance, 17, world, node.func_145782_y(), 0, 0);
            }
            return new ActionResult(EnumActionResult.SUCCESS, stack);
        }

        return new ActionResult(EnumActionResult.PASS, stack);
    }

    /**
     * Returns the live node nearest along the eye ray, within 8 blocks and short of the first
     * block hit, or null if none is hit.
     */
    private static EntityAuraNode findNode(World world, EntityPlayer player) {
        double reach = 8.0D;
        Vec3d eyes = player.func_174824_e(1.0F);
        Vec3d look = player.func_70676_i(1.0F);
        Vec3d target = eyes.func_72441_c(look.field_72450_a * reach, look.field_72448_b * reach, look.field_72449_c * reach);

        // Nodes behind the first solid block hit are not selectable
        RayTraceResult blockHit = world.func_147447_a(eyes, target, false, true, false);
        // Liquids don't stop this ray, and blocks without collision boxes are skipped. For
        // example, a wall 5 blocks away caps the squared distance at 25, while a miss leaves 64.
        double maxDistSq = blockHit != null && blockHit.field_72313_a != RayTraceResult.Type.MISS ?
            eyes.func_72436_e(blockHit.field_72307_f) :
            reach * reach;

        // The search box sweeps the player's box 8 blocks along the look vector and pads it by 1,
        // so only nodes near the ray are tested.
        AxisAlignedBB bounds = player.func_174813_aQ().func_72321_a(
            look.field_72450_a * reach,
            look.field_72448_b * reach,
            look.field_72449_c * reach
        ).func_186662_g(1.0D);

        EntityAuraNode bestNode = null;
        double bestDistSq = maxDistSq;
        List<EntityAuraNode> nodes = world.<EntityAuraNode>func_175647_a(EntityAuraNode.class, bounds, e -> e != null && !e.field_70128_L);
        for (EntityAuraNode candidate : nodes) {
            // Padding by 0.2 makes small nodes easier to hit with the ray.
            AxisAlignedBB candidateBox = candidate.func_174813_aQ().func_186662_g(0.2D);
            RayTraceResult hit = candidateBox.func_72327_a(eyes, target);
            if (hit == null) {
                continue;
            }
            double distSq = eyes.func_72436_e(hit.field_72307_f);
            // The strict comparison drops a node at exactly the block-hit distance and keeps the
            // earlier node on ties.
            if (distSq < bestDistSq) {
                bestDistSq = distSq;
                bestNode = candidate;
            }
        }
        return bestNode;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag advanced) {
        tooltip.add(TextFormatting.GRAY + I18n.func_135052_a("tooltip.aura_node_editor.open", new Object[0]));
    }

    /**
     * The cap and rod are fixed, whatever the stack holds.
     */
    @Override
    public IWandCap getCap(ItemStack stack) {
        return TW_Wands.capIron;
    }

    @Override
    public IWandRod getRod(ItemStack stack) {
        return TW_Wands.rodWood;
    }

    /**
     * Reports no charge capacity, and showInHud below never shows a charge in the HUD.
     */
    @Override
    public int getMaxCharge(ItemStack stack, EntityLivingBase player) {
        return 0;
    }

    @Override
    public IRechargable.EnumChargeDisplay showInHud(ItemStack stack, EntityLivingBase player) {
        return IRechargable.EnumChargeDisplay.NEVER;
    }
}
