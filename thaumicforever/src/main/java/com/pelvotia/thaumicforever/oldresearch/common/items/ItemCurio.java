/*
 * Replaces Thaumcraft's curio item with one that, while OldResearchToggle is on, takes its
 * variants from OldResearchManager.CURIOS indexed by metadata. In that mode it drives the rarity,
 * tooltip, per-variant name, creative listing and right-click, where the matching curio decides
 * whether knowledge is gained. With the toggle off, each override defers to the parent item.
 */
package com.pelvotia.thaumicforever.oldresearch.common.items;

import com.pelvotia.thaumicforever.oldresearch.common.lib.research.OldResearchManager;
import com.pelvotia.thaumicforever.oldresearch.core.OldResearchToggle;

import java.util.List;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.common.config.ConfigItems;

public class ItemCurio extends thaumcraft.common.items.curios.ItemCurio {

   public ItemCurio() {
      super();
      this.func_77655_b("curio");
      this.func_77637_a(ConfigItems.TABTC);
      // Subtypes are on because the metadata picks the curio; damage is 0 and repair is off, so
      // metadata is never treated as wear.
      this.func_77627_a(true);
      this.func_77625_d(64);
      this.func_77656_e(0);
      this.setNoRepair();
   }

   @Override
   public EnumRarity func_77613_e(ItemStack itemstack) {
      if (!OldResearchToggle.isEnabled()) {
         return super.func_77613_e(itemstack);
      }
      return EnumRarity.UNCOMMON;
   }

   @Override
   @SideOnly(Side.CLIENT)
   public void func_77624_a(ItemStack stack, World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
      if (!OldResearchToggle.isEnabled()) {
         super.func_77624_a(stack, worldIn, tooltip, flagIn);
         return;
      }
      tooltip.add(I18n.func_135052_a("item.curio.text", new Object[0]));
   }

   @Override
   public String func_77667_c(ItemStack itemStack) {
      // The bounds check keeps CURIOS.get from failing on metadata outside the list; such stacks
      // use the parent name.
      if (OldResearchToggle.isEnabled()
         && itemStack.func_77960_j() >= 0
         && itemStack.func_77960_j() < OldResearchManager.CURIOS.size()) {
         // Metadata 0 gives the base key plus "." plus the lower-cased name of the first curio.
         return super.func_77658_a() + "." + OldResearchManager.CURIOS.get(itemStack.func_77960_j())
            .getName().toLowerCase();
      }
      return super.func_77667_c(itemStack);
   }

   @Override
   public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> items) {
      if (!OldResearchToggle.isEnabled()) {
         super.func_150895_a(tab, items);
         return;
      }
      // Every CURIOS index gets one stack, so the listing grows with the list.
      if (tab == ConfigItems.TABTC || tab == CreativeTabs.field_78027_g) {
         for (int meta = 0; meta < OldResearchManager.CURIOS.size(); meta++) {
            items.add(new ItemStack(this, 1, meta));
         }
      }
   }

   @Override
   public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer player, EnumHand hand) {
      // Metadata outside the CURIOS range falls back to the parent, as the name does.
      if (!OldResearchToggle.isEnabled() || player.func_184586_b(hand).func_77960_j() >= OldResearchManager.CURIOS.size()) {
         return super.func_77659_a(worldIn, player, hand);
      }
      ItemStack stack = player.func_184586_b(hand);
      // The curio's own handler runs only on the server, and its result decides whether the
      // message and item use follow.
      if (!worldIn.field_72995_K && OldResearchManager.CURIOS.get(stack.func_77960_j())
            .onItemRightClick(worldIn, player, hand)) {
         // The true flag sends the purple italic "knowledge gained" text as a status message
         // rather than a chat line.
         player.func_146105_b(
            new TextComponentTranslation("tc.knowledge.gained", new Object[0])
               .func_150255_a(
                  new Style().func_150238_a(TextFormatting.DARK_PURPLE).func_150217_b(true)
               ),
            true
         );
         // Players not in creative mode use up one item per successful use.
         if (!player.field_71075_bZ.field_75098_d) {
            stack.func_190920_e(stack.func_190916_E() - 1);
         }
      }
      // SUCCESS is returned even when the curio gave nothing, so the click is still consumed.
      return new ActionResult(EnumActionResult.SUCCESS, stack);
   }
}
