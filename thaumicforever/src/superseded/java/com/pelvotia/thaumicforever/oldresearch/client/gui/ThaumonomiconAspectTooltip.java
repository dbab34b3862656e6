/*
 * Draws a row of aspect icons inside an item tooltip while a research page is open. The tooltip
 * handler stores the hovered item's aspects in a shared static field. prepare pads the text with
 * blank lines, and render measures the tooltip, draws one icon per aspect along its bottom and
 * clears the field. capture clears first and render clears on every path, so a list is never drawn
 * under a later tooltip.
 */
package com.pelvotia.thaumicforever.oldresearch.client.gui;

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

import com.pelvotia.thaumicforever.oldresearch.Tags;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.research.ScanningManager;
import thaumcraft.client.gui.GuiResearchPage;
import thaumcraft.client.lib.UtilsFX;
import thaumcraft.common.config.ModConfig;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

@Mod.EventBusSubscriber(modid = Tags.MODID, value = Side.CLIENT)
public final class ThaumonomiconAspectTooltip {
    /**
     * Null means there is nothing to draw.
     */
    private static AspectList aspects;

    private ThaumonomiconAspectTooltip() {
    }

    /**
     * Runs after other handlers and stores aspects only when a research page is open, the key
     * check differs from showTags, the stack is non-empty, a player is known and the item is no
     * longer scannable.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void capture(ItemTooltipEvent event) {
        clear();
        final Minecraft mc = Minecraft.func_71410_x();
        if (!(mc.field_71462_r instanceof GuiResearchPage) || GuiScreen.func_146272_n() == ModConfig.CONFIG_GRAPHICS.showTags) {
            return;
        }
        final ItemStack stack = event.getItemStack();
        if (stack == null || stack.func_190926_b() || stack.func_77973_b() == null) {
            return;
        }
        // Falls back to a player from the client instance when the event carries none.
        final EntityPlayer player = event.getEntityPlayer() != null ? event.getEntityPlayer() : mc.field_71439_g;
        if (player == null || ScanningManager.isThingStillScannable(player, stack)) {
            return;
        }
        final AspectList tags = ThaumcraftCraftingManager.getObjectTags(stack);
        if (tags != null && tags.size() > 0) {
            aspects = tags;
        }
    }

    public static void prepare(List<String> tooltip, FontRenderer font) {
        if (tooltip == null || tooltip.isEmpty()) {
            return;
        }
        // Strips trailing blanks even without aspects, so the reserved rows start right after the
        // last text line.
        while (!tooltip.isEmpty() && isBlankLine(tooltip.get(tooltip.size() - 1))) {
            tooltip.remove(tooltip.size() - 1);
        }
        if (aspects == null) {
            return;
        }
        // Reserve empty lines so the aspect icon row fits inside the tooltip
        final int rows = Math.max(1, (int) Math.ceil(18.0F / font.field_78288_b));
        for (int i = 0; i < rows; ++i) {
            tooltip.add("");
        }
    }

    public static void render(GuiScreen gui, FontRenderer font, List<String> tooltip, int x, int y) {
        if (aspects == null || !(gui instanceof GuiResearchPage)) {
            clear();
            return;
        }
        // The icons sit 16 pixels above the computed text bottom, and ty starts 12 pixels above y.
        final int h = getTooltipHeight(tooltip, font);
        final int w = getTooltipWidth(tooltip, font);
        final int tx = getTooltipX(x, w);
        final int ty = y - 12;
        GlStateManager.func_179094_E();
        GlStateManager.func_179097_i();
        int ax = 0;
        for (final Aspect aspect : aspects.getAspectsSortedByAmount()) {
            if (aspect == null) {
                continue;
            }
            // Each icon steps 19 pixels right, so the third aspect (ax = 2) sits at tx + 38.
            UtilsFX.drawTag(tx + ax * 19, ty + h - 16, aspect, aspects.getAmount(aspect), 0, 0.0);
            ++ax;
        }
        GlStateManager.func_179126_j();
        GlStateManager.func_179121_F();
        clear();
    }

    /**
     * Splits lines wider than 240 pixels (480 for "@@" lines) into trimmed pieces, and each piece
     * keeps the "@@" prefix.
     */
    private static int getTooltipHeight(List<String> tooltip, FontRenderer font) {
        final List<String> line = new ArrayList<>();
        for (String s : tooltip) {
            if (s == null) {
                s = "";
            }
            final int max = s.startsWith("@@") ? 480 : 240;
            if (font.func_78256_a(s) > max) {
                for (final String s2 : font.func_78271_c(s, max)) {
                    final String trim = s2.trim();
                    line.add(s.startsWith("@@") ? ("@@" + trim) : trim);
                }
            } else {
                line.add(s);
            }
        }
        // Each line adds 10 (an "@@" line adds 7 when the font flag is false), plus 2 for several
        // lines: three plain lines give -2 + 30 + 2 = 30.
        int h = -2;
        for (final String str : line) {
            h += (str.startsWith("@@") && !font.func_82883_a()) ? 7 : 10;
        }
        if (line.size() > 1) {
            h += 2;
        }
        return h;
    }

    /**
     * Returns the widest line, with "@@" lines halved under the same flag; an empty list gives 0.
     */
    private static int getTooltipWidth(List<String> tooltip, FontRenderer font) {
        int w = 0;
        for (final String s : tooltip) {
            if (s == null) {
                continue;
            }
            int newW = font.func_78256_a(s);
            if (s.startsWith("@@") && !font.func_82883_a()) {
                newW /= 2;
            }
            if (newW > w) {
                w = newW;
            }
        }
        return w;
    }

    /**
     * With scaled width 400 and x = 300, 400 - 300 - 24 = 76 is under 120, so tx = 312 - (24 + w).
     */
    private static int getTooltipX(int x, int w) {
        final ScaledResolution res = new ScaledResolution(Minecraft.func_71410_x());
        final int bwidth = res.func_78326_a();
        int tx = x + 12;
        // Tooltip flips to the left side of the cursor when space on the right runs out
        if (bwidth - x - 24 < 120) {
            tx -= 24 + w;
        }
        return tx;
    }

    private static boolean isBlankLine(String line) {
        return line == null || line.trim().isEmpty();
    }

    private static void clear() {
        aspects = null;
    }
}
