/*
 * Grants the using player every registered aspect. Each aspect is either added, ASPECT_AMOUNT at a
 * time, to the old-research aspect pool, or recorded as a "!"-prefixed research key in the
 * player's Thaumcraft knowledge capability. The choice between the two is made per aspect inside
 * the loop. After the loop, the knowledge capability is synced once and, if the old-research
 * toggle is on, the old aspect pool is also sent to the player.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.oldresearch.OldResearch;
import com.pelvotia.thaumicforever.oldresearch.common.lib.network.PacketHandler;
import com.pelvotia.thaumicforever.oldresearch.common.lib.network.PacketSyncAspects;
import com.pelvotia.thaumicforever.oldresearch.common.lib.research.OldResearchManager;
import com.pelvotia.thaumicforever.oldresearch.core.OldResearchToggle;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.capabilities.IPlayerKnowledge;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

public class ItemCreativeAspect extends Item {
    /**
     * Used only on the old-research path; the knowledge path adds a bare key with no count.
     */
    private static final int ASPECT_AMOUNT = 64;

    public ItemCreativeAspect() {
        func_77655_b("creative_item_aspect");
        setRegistryName("creative_item_aspect");
        this.func_77625_d(1);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return TextFormatting.LIGHT_PURPLE + super.func_77653_i(stack);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn) {
        ItemStack stack = playerIn.func_184586_b(handIn);
        // Grants run only when field_72995_K is false; otherwise SUCCESS is still returned and
        // nothing changes.
        if (!worldIn.field_72995_K) {
            IPlayerKnowledge knowledge = ThaumcraftCapabilities.getKnowledge(playerIn);
            boolean oldResearchEnabled = OldResearchToggle.isEnabled();
            for (Aspect aspect : Aspect.aspects.values()) {
                // Null entries in the aspect map are skipped rather than granted.
                if (aspect == null) {
                    continue;
                }
                // With old research active, aspects go into the old research pool instead
                if (oldResearchEnabled && OldResearch.proxy != null
                        && OldResearch.proxy.getPlayerKnowledge() != null) {
                    OldResearchManager.addAspect(playerIn, aspect, ASPECT_AMOUNT);
                    continue;
                }
                // The key is "!" plus the lowercased tag, so a tag "Ignis" becomes "!ignis".
                // Locale.ROOT keeps this independent of the server's default locale.
                if (knowledge != null) {
                    knowledge.addResearch("!" + aspect.getTag().toLowerCase(Locale.ROOT));
                }
            }
            // Syncs once after all aspects rather than per aspect, and only for an EntityPlayerMP.
            if (knowledge != null && playerIn instanceof EntityPlayerMP) {
                knowledge.sync((EntityPlayerMP) playerIn);
            }
            // Sent whenever the toggle is on, even if the proxy checks in the loop routed every
            // grant to the knowledge path instead.
            if (oldResearchEnabled && playerIn instanceof EntityPlayerMP) {
                PacketHandler.INSTANCE.sendTo(new PacketSyncAspects(playerIn), (EntityPlayerMP) playerIn);
            }
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        tooltip.add(TextFormatting.LIGHT_PURPLE + I18n.func_135052_a("tooltip.creative_item_aspect"));
    }
}
