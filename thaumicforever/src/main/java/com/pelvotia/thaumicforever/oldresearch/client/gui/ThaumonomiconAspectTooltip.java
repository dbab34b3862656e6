/*
 * Draws a row of Thaumcraft aspect icons at the foot of item tooltips shown on a GuiResearchPage.
 * The three steps share the static aspects field and must run in order on each tooltip. capture
 * runs at LOWEST priority on the tooltip event and stores the item's object tags. prepare trims
 * trailing blank lines and appends empty rows to make room for the icons. render measures the
 * tooltip the same way it was laid out, draws one icon per aspect, and clears the field so a stale
 * list never carries over to the next tooltip.
 */
package com.pelvotia.thaumicforever.oldresearch.client.gui;

import com.pelvotia.thaumicforever.oldresearch.core.OldResearchToggle;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.research.ScanningManager;
import thaumcraft.client.gui.GuiResearchPage;
import thaumcraft.client.lib.UtilsFX;
import thaumcraft.common.config.ModConfig;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

@Mod.EventBusSubscriber(modid = "thaumicforever", value = Side.CLIENT)
public final class ThaumonomiconAspectTooltip {

   /**
    * Set by capture and consumed by prepare and render; null means no icons for the current
    * tooltip.
    */
   private static AspectList aspects;

   private ThaumonomiconAspectTooltip() {}

   @SubscribeEvent(priority = EventPriority.LOWEST)
   public static void capture(ItemTooltipEvent event) {
      // Clearing first means any early return below leaves no icons from an earlier item.
      clear();
      if (!OldResearchToggle.isEnabled()) {
         return;
      }
      Minecraft mc = Minecraft.func_71410_x();
      if (mc.field_71462_r instanceof GuiResearchPage) {
         // Icons are skipped when the shift state equals the showTags setting, so shift flips
         // whether the old-style row or the default tags are shown.
         if (GuiScreen.func_146272_n() == ModConfig.CONFIG_GRAPHICS.showTags) {
            return;
         }
         ItemStack stack = event.getItemStack();
         if (stack != null && !stack.func_190926_b() && stack.func_77973_b() != null) {
            EntityPlayer player = event.getEntityPlayer();
            if (player == null) {
               // Falls back to the client player when the event carries none.
               player = mc.field_71439_g;
            }
            // Items the player can still scan keep their aspects hidden.
            if (player == null || ScanningManager.isThingStillScannable(player, stack)) {
               return;
            }
            AspectList sourceTags = ThaumcraftCraftingManager.getObjectTags(stack);
            // An empty tag list is ignored so no blank icon row is reserved.
            if (sourceTags != null && sourceTags.size() > 0) {
               aspects = sourceTags;
            }
         }
      }
   }

   public static void prepare(List<String> lines, FontRenderer fontRenderer) {
      if (!OldResearchToggle.isEnabled()) {
         clear();
         return;
      }
      if (lines == null || lines.isEmpty()) {
         return;
      }
      // Trailing blank lines are stripped even when no icons will be drawn, so the reserved rows
      // always sit directly under the text.
      while (!lines.isEmpty() && isBlankLine(lines.get(lines.size() - 1))) {
         lines.remove(lines.size() - 1);
      }
      if (aspects == null) {
         return;
      }
      // Reserve empty rows at the bottom of the tooltip for the aspect icons
      int blankLines = Math.max(1, (int) Math.ceil(18.0F / fontRenderer.field_78288_b));
      // With a font height of 9, ceil(18 / 9) = 2 empty rows are added; Math.max keeps at least
      // one row for taller fonts.
      for (int i = 0; i < blankLines; i++) {
         lines.add("");
      }
   }

   public static void render(GuiScreen screen, FontRenderer fontRenderer, List<String> lines, int mouseX, int mouseY) {
      if (!OldResearchToggle.isEnabled()) {
         clear();
         return;
      }
      if (aspects == null || !(screen instanceof GuiResearchPage)) {
         clear();
         return;
      }
      // The height includes the blank rows added by prepare, so height - 16 puts the icons inside
      // the reserved space.
      int height = getTooltipHeight(lines, fontRenderer);
      int width = getTooltipWidth(lines, fontRenderer);
      int x = getTooltipX(mouseX, width);
      int y = mouseY - 12;
      GlStateManager.func_179094_E();
      GlStateManager.func_179097_i();
      int visibleIndex = 0;
      // Each non-null aspect takes a 19 px slot, largest amount first; null entries don't consume
      // a slot.
      for (Aspect aspect : aspects.getAspectsSortedByAmount()) {
         if (aspect == null) {
            continue;
         }
         UtilsFX.drawTag(x + visibleIndex * 19, y + height - 16, aspect, aspects.getAmount(aspect), 0, 0.0D);
         visibleIndex++;
      }
      // Depth and matrix state are restored in reverse order of the push, then the field is
      // cleared for the next tooltip.
      GlStateManager.func_179126_j();
      GlStateManager.func_179121_F();
      clear();
   }

   /**
    * Repeats the tooltip's own wrapping and line spacing so the icon row lines up with the drawn
    * box.
    */
   private static int getTooltipHeight(List<String> lines, FontRenderer fontRenderer) {
      List<String> wrapped = new ArrayList<>();
      for (String line : lines) {
         String safeLine = line == null ? "" : line;
         // Lines prefixed with "@@" are drawn at half size, so they may be twice as wide
         int maxLength = safeLine.startsWith("@@") ? 480 : 240;
         if (fontRenderer.func_78256_a(safeLine) > maxLength) {
            for (String part : fontRenderer.func_78271_c(safeLine, maxLength)) {
               String text = part.trim();
               if (safeLine.startsWith("@@")) {
                  text = "@@" + text;
               }
               wrapped.add(text);
            }
         } else {
            wrapped.add(safeLine);
         }
      }

      // Starts at -2, adds 10 per line (7 for a half-size line when func_82883_a is false), plus 2
      // for multi-line tooltips: three plain lines give -2 + 30 + 2 = 30.
      int height = -2;
      for (String line : wrapped) {
         height += line.startsWith("@@") && !fontRenderer.func_82883_a() ? 7 : 10;
      }
      if (wrapped.size() > 1) {
         height += 2;
      }
      return height;
   }

   private static int getTooltipWidth(List<String> lines, FontRenderer fontRenderer) {
      int width = 0;
      for (String line : lines) {
         if (line == null) {
            continue;
         }
         int lineWidth = fontRenderer.func_78256_a(line);
         if (line.startsWith("@@") && !fontRenderer.func_82883_a()) {
            lineWidth /= 2;
         }
         width = Math.max(width, lineWidth);
      }
      return width;
   }

   /**
    * With a scaled width of 427 and mouseX 300, spaceLeft is 427 - 300 - 24 = 103, under 120, so x
    * moves from 312 to 312 - (width + 24), on the left of the cursor.
    */
   private static int getTooltipX(int mouseX, int tooltipWidth) {
      ScaledResolution resolution = new ScaledResolution(Minecraft.func_71410_x());
      int spaceLeft = resolution.func_78326_a() - mouseX - 24;
      int x = mouseX + 12;
      if (spaceLeft < 120) {
         x -= tooltipWidth + 24;
      }
      return x;
   }

   private static boolean isBlankLine(String line) {
      return line == null || line.trim().isEmpty();
   }

   private static void clear() {
      aspects = null;
   }
}
