/*
 * Draws a fixed 300 by 226 panel showing an aura totem's state, read from ContainerAuraTotemInfo.
 * The background pass paints framed insets, two pole rings with arrows and a moving particle
 * between them, five stat tabs and a charge bar. Colours and arrow direction swap on whether the
 * container reports pulling. The foreground pass uses coordinates relative to the panel and fills
 * those areas with translated text and the active primal's aspect icon. Some strings are split at
 * a slash or colon so label and value sit apart, and every text line goes through fitted, centered
 * or right, which shrink a string to its width but never enlarge it.
 */
package com.pelvotia.thaumicforever.client.gui;

import com.pelvotia.thaumicforever.container.ContainerAuraTotemInfo;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.client.resources.I18n;

import org.lwjgl.opengl.GL11;

import thaumcraft.api.aspects.Aspect;

public class GuiAuraTotemInfo extends GuiContainer {
    private static final int WIDTH = 300;
    private static final int HEIGHT = 226;
    /**
     * Remaining pulses at which the charge bar is full.
     */
    private static final int MAX_CHARGE = 500;

    private static final int BLACK = 0xFF0B1015;
    private static final int OBSIDIAN = 0xFF171D25;
    private static final int PANEL = 0xFF1F2931;
    private static final int INSET = 0xFF111B23;
    private static final int BORDER = 0xFF46505A;
    private static final int GOLD = 0xFFB89959;
    private static final int GOLD_DARK = 0xFF74613D;
    private static final int GOLD_LIGHT = 0xFFE8CF8A;
    private static final int TEXT = 0xFFE9E4D7;
    private static final int MUTED = 0xFFA4ADB2;
    private static final int TEAL = 0xFF60C8BD;
    private static final int BLUE = 0xFF3D888F;
    private static final int VIOLET = 0xFFC293DD;
    private static final int RED = 0xFFDB8A8F;

    /**
     * Indexed by the container's active primal number; an icon is drawn only when that index falls
     * in 0..5.
     */
    private static final Aspect[] PRIMALS = {
            Aspect.FIRE, Aspect.EARTH, Aspect.AIR, Aspect.WATER, Aspect.ORDER, Aspect.ENTROPY
    };

    private final ContainerAuraTotemInfo info;

    public GuiAuraTotemInfo(ContainerAuraTotemInfo info) {
        super(info);
        this.info = info;
        // Both size fields take the panel constants so they match the hard-coded offsets used by
        // both draw passes.
        field_146999_f = WIDTH;
        field_147000_g = HEIGHT;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        int x = field_147003_i;
        int y = field_147009_r;
        boolean pulling = info.isPulling();
        // Clamped so the bar fill below stays within 0..253 even when the container reports a
        // negative or oversized count.
        int charge = Math.max(0, Math.min(MAX_CHARGE, info.getRemainingPulses()));
        int active = pulling ? TEAL : GOLD_LIGHT;

        // A shadow offset 3 pixels down and right, then frames that each step inward; each fill
        // overdraws the one before, so the order sets what stays visible.
        func_73734_a(x + 3, y + 3, x + WIDTH, y + HEIGHT, 0xCC000000);
        func_73734_a(x, y, x + WIDTH - 3, y + HEIGHT - 3, BLACK);
        func_73734_a(x + 2, y + 2, x + WIDTH - 5, y + HEIGHT - 5, GOLD_DARK);
        func_73734_a(x + 4, y + 4, x + WIDTH - 7, y + HEIGHT - 7, OBSIDIAN);
        func_73734_a(x + 8, y + 8, x + WIDTH - 11, y + HEIGHT - 11, BLACK);
        func_73734_a(x + 9, y + 9, x + WIDTH - 12, y + HEIGHT - 12, OBSIDIAN);
        frameCorner(x + 5, y + 5, false, false);
        frameCorner(x + WIDTH - 9, y + 5, true, false);
        frameCorner(x + 5, y + HEIGHT - 8, false, true);
        frameCorner(x + WIDTH - 9, y + HEIGHT - 8, true, true);
        func_73734_a(x + 17, y + 36, x + WIDTH - 20, y + 37, GOLD_DARK);
        func_73734_a(x + 17, y + 37, x + WIDTH - 20, y + 38, 0xFF30363B);

        diamond(x + 26, y + 22, GOLD);
        diamond(x + WIDTH - 30, y + 22, GOLD);
        func_73734_a(x + 37, y + 22, x + 76, y + 23, GOLD_DARK);
        func_73734_a(x + 222, y + 22, x + 261, y + 23, GOLD_DARK);

        inset(x + 13, y + 43, x + WIDTH - 16, y + 145);
        func_73734_a(x + 20, y + 62, x + WIDTH - 23, y + 63, 0xFF37434B);
        func_73734_a(x + 20, y + 144, x + WIDTH - 23, y + 145, GOLD_DARK);
        drawCircle(x + 77, y + 104, 25F, GOLD_DARK);
        // Ring colours follow direction: pulling gives a blue left ring and a gold right ring,
        // pushing gives gold left and teal right.
        drawCircle(x + 77, y + 104, 22F, pulling ? BLUE : GOLD);
        drawCircle(x + 222, y + 104, 25F, GOLD_DARK);
        drawCircle(x + 222, y + 104, 22F, pulling ? GOLD : TEAL);
        smallRunes(x + 77, y + 104, pulling ? TEAL : GOLD_LIGHT);
        smallRunes(x + 222, y + 104, pulling ? GOLD_LIGHT : TEAL);
        func_73734_a(x + 109, y + 103, x + 191, y + 106, 0xFF304551);
        func_73734_a(x + 111, y + 104, x + 189, y + 105, 0xFF647985);
        // A bright arrow leads and a dark one trails in the flow direction: pulling draws
        // left-pointing arrows at 145 and 160, pushing draws right-pointing ones at 151 and 136.
        if (pulling) {
            arrow(x + 145, y + 104, false, active);
            arrow(x + 160, y + 104, false, GOLD_DARK);
        } else {
            arrow(x + 151, y + 104, true, active);
            arrow(x + 136, y + 104, true, GOLD_DARK);
        }
        if (charge > 0) {
            // The particle loops over 54 pixels at 1.2 per tick of the player's field_70173_aa
            // counter. At count 100 with partialTicks 0, 120 % 54 = 12, so it sits at 130 when
            // pushing (range 118..171) or 170 when pulling (range 182..129).
            int tick = (int) ((field_146297_k.field_71439_g.field_70173_aa + partialTicks) * 1.2F) % 54;
            int particleX = pulling ? 182 - tick : 118 + tick;
            func_73734_a(x + particleX, y + 102, x + particleX + 3, y + 106, active);
        }

        // Tabs start 55 pixels apart and are 52 wide, except the last at 51, so it ends at 284,
        // which equals WIDTH - 16.
        int[] tabX = {13, 68, 123, 178, 233};
        for (int i = 0; i < tabX.length; i++) {
            int w = i == tabX.length - 1 ? 51 : 52;
            inset(x + tabX[i], y + 151, x + tabX[i] + w, y + 181);
            // The third tab (pure poles) gets a teal strip and the fifth (flux) a violet one; the
            // rest get dark gold.
            func_73734_a(x + tabX[i] + 4, y + 154, x + tabX[i] + w - 4, y + 155,
                    i == 2 ? TEAL : i == 4 ? VIOLET : GOLD_DARK);
        }
        inset(x + 13, y + 184, x + WIDTH - 16, y + HEIGHT - 9);
        func_73734_a(x + 20, y + 198, x + WIDTH - 23, y + 205, 0xFF080D12);
        func_73734_a(x + 21, y + 199, x + WIDTH - 24, y + 204, 0xFF323A42);
        // Scales charge to the 253-pixel track, multiplying before dividing so integer division
        // keeps precision; 200 pulses give 253*200/500 = 101 pixels.
        int filled = 253 * charge / MAX_CHARGE;
        if (filled > 0) {
            func_73734_a(x + 22, y + 200, x + 22 + filled, y + 203, pulling ? BLUE : GOLD);
            func_73734_a(x + 22, y + 200, x + 22 + filled, y + 201, active);
        }
        // Nine dividers at tenths of 255 pixels from x+21; i=1 lands at x+46.
        for (int i = 1; i < 10; i++) {
            int mark = x + 21 + i * 255 / 10;
            func_73734_a(mark, y + 199, mark + 1, y + 204, 0xFF1B262F);
        }
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        boolean pulling = info.isPulling();
        // Negative pole counts count as 0 here; outer adds one beyond the inner count, so 2 inner
        // and 3 outer give radii of 2 and 6 chunks.
        int inner = Math.max(0, info.getInnerPoles());
        int outer = inner + Math.max(0, info.getOuterPoles()) + 1;
        // When pulling, the source is the outer radius and the target the inner, and the two ring
        // labels swap to match.
        int source = pulling ? outer : inner;
        int target = pulling ? inner : outer;

        centered(I18n.func_135052_a("gui.thaumicforever.aura_totem.title"), 148, 16, 142, GOLD_LIGHT);

        String mode = I18n.func_135052_a(pulling
                ? "gui.thaumicforever.aura_totem.mode.pull"
                : "gui.thaumicforever.aura_totem.mode.push");
        fitted(I18n.func_135052_a("gui.thaumicforever.aura_totem.route.title"), 21F, 49, 125, GOLD_LIGHT);
        right(mode, 276, 49, 123, pulling ? TEAL : GOLD_LIGHT);

        centered(I18n.func_135052_a("gui.thaumicforever.aura_totem.poles." + (pulling ? "outer" : "inner")),
                77, 72, 90, pulling ? TEAL : GOLD_LIGHT);
        centered(I18n.func_135052_a("gui.thaumicforever.aura_totem.poles." + (pulling ? "inner" : "outer")),
                222, 72, 90, pulling ? GOLD_LIGHT : TEAL);
        radiusText(source, 77);
        radiusText(target, 222);
        String flow = I18n.func_135052_a(pulling
                ? "gui.thaumicforever.aura_totem.flow.pull"
                : "gui.thaumicforever.aura_totem.flow.push");
        centered(flow, 149, 130, 251, MUTED);

        // The tabs show the raw container counts, not the clamped ones used for the radii.
        stat(39, I18n.func_135052_a("gui.thaumicforever.aura_totem.poles.inner"),
                Integer.toString(info.getInnerPoles()), TEXT);
        stat(94, I18n.func_135052_a("gui.thaumicforever.aura_totem.poles.outer"),
                Integer.toString(info.getOuterPoles()), TEXT);
        stat(149, I18n.func_135052_a("gui.thaumicforever.aura_totem.poles.pure"),
                Integer.toString(info.getPurePoles()), TEAL);
        String interval = I18n.func_135052_a("gui.thaumicforever.aura_totem.interval.short", info.getIntervalTicks());
        // The interval and flux tabs each take one translated string and split it into title and
        // value with labelPart and valuePart.
        stat(204, labelPart(interval), valuePart(interval), TEXT);
        // Flux is a percentage times 100, passed as whole and remainder, so 1234 passes 12 and 34.
        // It shows teal at 0, violet below 500 and red from 500 up.
        int flux = Math.max(0, info.getFluxChancePercentX100());
        String fluxText = I18n.func_135052_a("gui.thaumicforever.aura_totem.flux.short",
                flux / 100, flux % 100);
        stat(258, labelPart(fluxText), valuePart(fluxText), flux == 0 ? TEAL : flux < 500 ? VIOLET : RED);

        int charge = Math.max(0, info.getRemainingPulses());
        int primal = info.getActivePrimal();
        String chargeText;
        // The icon and named charge need both a positive charge and a valid primal index;
        // otherwise a grey placeholder square and the empty-charge text are drawn.
        if (charge > 0 && primal >= 0 && primal < PRIMALS.length) {
            Aspect aspect = PRIMALS[primal];
            chargeText = I18n.func_135052_a("gui.thaumicforever.aura_totem.charge.short",
                    I18n.func_135052_a("tc.aspect." + aspect.getTag()), charge);
            // Resets the colour to opaque white before binding the aspect texture, so the icon
            // does not take a tint from earlier drawing.
            GlStateManager.func_179131_c(1F, 1F, 1F, 1F);
            field_146297_k.func_110434_K().func_110577_a(aspect.getImage());
            func_146110_a(20, 187, 0, 0, 10, 10, 10, 10);
        } else {
            chargeText = I18n.func_135052_a("gui.thaumicforever.aura_totem.charge.empty");
            func_73734_a(21, 188, 29, 196, 0xFF455863);
            func_73734_a(23, 190, 27, 194, 0xFF233440);
        }
        fitted(chargeText, 34F, 187, 155, TEXT);
        String reserve = I18n.func_135052_a("gui.thaumicforever.aura_totem.crystals.short",
                info.getStoredCrystals());
        right(reserve, 275, 187, 84, GOLD_LIGHT);
        centered(I18n.func_135052_a("gui.thaumicforever.aura_totem.transfer.short"),
                149, 207, 250, MUTED);
    }

    /**
     * Passes the chunk count and that count times 16, so 6 gives 6 and 96. If the translated
     * result has a slash, the part before goes on one line and the part after on a muted line
     * below; otherwise a single line is drawn between them.
     */
    private void radiusText(int chunks, int center) {
        String value = I18n.func_135052_a("gui.thaumicforever.aura_totem.radius.value",
                chunks, chunks * 16);
        int slash = value.indexOf('/');
        if (slash >= 0) {
            centered(value.substring(0, slash).trim(), center, 96, 43, TEXT);
            centered(value.substring(slash + 1).trim(), center, 110, 49, MUTED);
        } else {
            centered(value, center, 103, 47, TEXT);
        }
    }

    private void stat(int cx, String title, String value, int color) {
        centered(title, cx, 157, 47, MUTED);
        centered(value, cx, 168, 47, color);
    }

    /**
     * labelPart returns the text before the first colon, trimmed, or the whole string if there is
     * none; valuePart returns the text after it, or an empty string.
     */
    private static String labelPart(String value) {
        int index = value.indexOf(':');
        return index < 0 ? value : value.substring(0, index).trim();
    }

    private static String valuePart(String value) {
        int index = value.indexOf(':');
        return index < 0 ? "" : value.substring(index + 1).trim();
    }

    /**
     * Three nested fills: a dark gold edge, a panel ring one pixel in and a darker interior two
     * pixels in.
     */
    private void inset(int left, int top, int right, int bottom) {
        func_73734_a(left, top, right, bottom, GOLD_DARK);
        func_73734_a(left + 1, top + 1, right - 1, bottom - 1, PANEL);
        func_73734_a(left + 2, top + 2, right - 2, bottom - 2, INSET);
    }

    /**
     * Draws an L of two gold strokes, each 7 pixels long and 2 thick, running right and down from
     * (x, y), or left and up when the flags are set. The min and max keep each rectangle's first
     * corner above and left of its second, so negative directions still fill.
     */
    private void frameCorner(int x, int y, boolean right, boolean bottom) {
        int dx = right ? -1 : 1;
        int dy = bottom ? -1 : 1;
        func_73734_a(x + Math.min(0, 6 * dx), y + Math.min(0, dy),
                x + Math.max(0, 6 * dx) + 1, y + Math.max(0, dy) + 1, GOLD_LIGHT);
        func_73734_a(x + Math.min(0, dx), y + Math.min(0, 6 * dy),
                x + Math.max(0, dx) + 1, y + Math.max(0, 6 * dy) + 1, GOLD_LIGHT);
    }

    /**
     * A cross mark: a 3 by 5 vertical bar over a 7 by 1 horizontal bar, both around (x, y).
     */
    private void diamond(int x, int y, int color) {
        func_73734_a(x - 1, y - 2, x + 2, y + 3, color);
        func_73734_a(x - 3, y, x + 4, y + 1, color);
    }

    /**
     * Five one-pixel columns, each 2i+1 tall, stepping back from the tip at cx, so the arrow
     * points right when right is true; at i=4 the column is 9 pixels tall at cx-4.
     */
    private void arrow(int cx, int cy, boolean right, int color) {
        int dx = right ? 1 : -1;
        for (int i = 0; i < 5; i++) {
            int px = cx - i * dx;
            func_73734_a(px, cy - i, px + 1, cy + i + 1, color);
        }
    }

    /**
     * Eight 2-pixel dots every 45 degrees at radius 28, just outside the 25-radius outer ring,
     * plus a light mark 30 pixels above the centre.
     */
    private void smallRunes(int cx, int cy, int color) {
        for (int i = 0; i < 8; i++) {
            double angle = Math.PI * i / 4D;
            int x = cx + (int) Math.round(Math.cos(angle) * 28D);
            int y = cy + (int) Math.round(Math.sin(angle) * 28D);
            func_73734_a(x, y, x + 2, y + 2, color);
        }
        diamond(cx, cy - 30, GOLD_LIGHT);
    }

    /**
     * Uses 65 vertices, so the last one repeats the first and closes the loop. Each vertex gets a
     * position and the argb colour with alpha forced to 255.
     */
    private void drawCircle(float cx, float cy, float r, int argb) {
        Tessellator tess = Tessellator.func_178181_a();
        BufferBuilder buffer = tess.func_178180_c();
        GlStateManager.func_179090_x();
        GlStateManager.func_179140_f();
        int red = argb >>> 16 & 255;
        int green = argb >>> 8 & 255;
        int blue = argb & 255;
        buffer.func_181668_a(GL11.GL_LINE_STRIP, DefaultVertexFormats.field_181706_f);
        for (int i = 0; i <= 64; ++i) {
            double angle = Math.PI * 2D * i / 64D;
            buffer.func_181662_b(cx + Math.cos(angle) * r, cy + Math.sin(angle) * r, 0D)
                    .func_181669_b(red, green, blue, 255).func_181675_d();
        }
        tess.func_78381_a();
        GlStateManager.func_179098_w();
    }

    /**
     * Scale is min(1, width / px), so a 200-pixel string in 125 pixels draws at 0.625 and shorter
     * strings stay at full size; Math.max(1, px) avoids dividing by zero on an empty string.
     */
    private void fitted(String value, float left, int y, int width, int color) {
        if (value == null || width <= 0) {
            return;
        }
        int px = field_146289_q.func_78256_a(value);
        float scale = Math.min(1F, (float) width / Math.max(1, px));
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(left, y, 0F);
        GlStateManager.func_179152_a(scale, scale, 1F);
        field_146289_q.func_175065_a(value, 0F, 0F, color, false);
        GlStateManager.func_179121_F();
    }

    private void centered(String value, int center, int y, int width, int color) {
        if (value == null || width <= 0) {
            return;
        }
        int px = field_146289_q.func_78256_a(value);
        float scale = Math.min(1F, (float) width / Math.max(1, px));
        GlStateManager.func_179094_E();
        // Shifts left by half the scaled width; a 100-pixel string at scale 1 centred on 148
        // starts at 98.
        GlStateManager.func_179109_b(center - px * scale / 2F, y, 0F);
        GlStateManager.func_179152_a(scale, scale, 1F);
        field_146289_q.func_175065_a(value, 0F, 0F, color, false);
        GlStateManager.func_179121_F();
    }

    private void right(String value, int right, int y, int width, int color) {
        if (value == null || width <= 0) {
            return;
        }
        int px = field_146289_q.func_78256_a(value);
        float scale = Math.min(1F, (float) width / Math.max(1, px));
        GlStateManager.func_179094_E();
        // Shifts left by the full scaled width, so the string's end lands on the right edge
        // whatever its scale.
        GlStateManager.func_179109_b(right - px * scale, y, 0F);
        GlStateManager.func_179152_a(scale, scale, 1F);
        field_146289_q.func_175065_a(value, 0F, 0F, color, false);
        GlStateManager.func_179121_F();
    }

}
