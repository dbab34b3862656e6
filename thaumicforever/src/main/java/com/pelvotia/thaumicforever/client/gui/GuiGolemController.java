/*
 * Shows a centred grid of cards, one per entity id given to the constructor, each with the
 * entity's name and live model. A left click on a card whose id resolves to a Thaumcraft golem
 * sends that id to the server and closes the screen. The layout method works out the column count,
 * row count and panel origin once. Drawing and click handling then rebuild each card rectangle
 * with the same formula, so the two must stay in step. Entities are looked up in the client world
 * by id on every frame and every click, so a card can switch to "Unavailable" while the screen is
 * open.
 */
package com.pelvotia.thaumicforever.client.gui;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.network.PacketGolemControllerSelect;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiInventory;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.text.TextFormatting;

import thaumcraft.common.golems.EntityThaumcraftGolem;

public class GuiGolemController extends GuiScreen {
    private static final int CARD_WIDTH = 112;
    private static final int CARD_HEIGHT = 94;
    private static final int GAP = 8;
    private static final int COLUMNS = 3;

    private final int[] entityIds;
    private int left;
    private int top;
    private int columns;
    private int rows;

    public GuiGolemController(int[] entityIds) {
        // A null array becomes empty. Cloning keeps later changes to the caller's array from
        // moving the cards.
        this.entityIds = entityIds == null ? new int[0] : entityIds.clone();
    }

    @Override
    public void func_73866_w_() {
        // Clamped to 1..3 columns: 2 ids give 2 columns, 7 give 3, and 0 still gives 1 so the
        // panel has a width.
        this.columns = Math.max(1, Math.min(COLUMNS, this.entityIds.length));
        // Rounds up: 4 ids give (4+2)/3 = 2 rows. Zero ids still give one row, leaving room for
        // the empty message.
        this.rows = Math.max(1, (this.entityIds.length + COLUMNS - 1) / COLUMNS);
        // 24 is 12px of padding on each side; 3 columns give 3*112 + 2*8 + 24 = 376. The height
        // adds 44: 30 above the cards for the title and 14 below. One row gives 94 + 44 = 138.
        int panelWidth = this.columns * CARD_WIDTH + (this.columns - 1) * GAP + 24;
        int panelHeight = this.rows * CARD_HEIGHT + (this.rows - 1) * GAP + 44;
        this.left = (this.field_146294_l - panelWidth) / 2;
        this.top = (this.field_146295_m - panelHeight) / 2;
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        this.func_146276_q_();

        // Same size formula as the layout method; changing one without the other puts the
        // background out of line with the cards.
        int panelWidth = this.columns * CARD_WIDTH + (this.columns - 1) * GAP + 24;
        int panelHeight = this.rows * CARD_HEIGHT + (this.rows - 1) * GAP + 44;
        func_73734_a(this.left, this.top, this.left + panelWidth, this.top + panelHeight, 0xE0101018);
        func_73734_a(this.left + 1, this.top + 1, this.left + panelWidth - 1, this.top + 2, 0xFF6A4B91);

        func_73732_a(this.field_146289_q, "Golem Controller", this.field_146294_l / 2, this.top + 10, 0xE8D8FF);

        for (int i = 0; i < this.entityIds.length; i++) {
            // Uses the constant rather than the columns field. The two only differ when there are
            // fewer than 3 ids, which is a single row, so positions agree. Index 4 lands at col 1,
            // row 1.
            int col = i % COLUMNS;
            int row = i / COLUMNS;
            int cardLeft = this.left + 12 + col * (CARD_WIDTH + GAP);
            int cardTop = this.top + 30 + row * (CARD_HEIGHT + GAP);
            // Half-open bounds, so the pixel just past a card's right or bottom edge is not part
            // of it.
            boolean hovered = mouseX >= cardLeft && mouseX < cardLeft + CARD_WIDTH && mouseY >= cardTop
                    && mouseY < cardTop + CARD_HEIGHT;

            func_73734_a(cardLeft, cardTop, cardLeft + CARD_WIDTH, cardTop + CARD_HEIGHT,
                    hovered ? 0xFF3E3154 : 0xFF24212D);
            func_73734_a(cardLeft, cardTop, cardLeft + CARD_WIDTH, cardTop + 2,
                    hovered ? 0xFFB678E8 : 0xFF594C6D);

            // The world can be null, for example while leaving a world. The id may also no longer
            // resolve; both cases fall through to "Unavailable".
            Entity entity = this.field_146297_k.field_71441_e == null ? null
                    : this.field_146297_k.field_71441_e.func_73045_a(this.entityIds[i]);
            if (entity instanceof EntityLivingBase) {
                EntityLivingBase living = (EntityLivingBase) entity;
                String name = living.func_70005_c_();
                if (name == null || name.isEmpty()) {
                    name = "Golem";
                }
                // Names over 16 characters are cut down by trim; an empty or missing name shows as
                // "Golem".
                func_73732_a(this.field_146289_q, trim(name, 16), cardLeft + CARD_WIDTH / 2, cardTop + 8, 0xFFFFFF);

                GlStateManager.func_179091_B();
                RenderHelper.func_74519_b();
                int drawX = cardLeft + CARD_WIDTH / 2;
                int drawY = cardTop + 74;
                // Draws the model at scale 28 with its base at cardTop + 74. The last two
                // arguments come from the mouse position relative to the model, with 14 taken off
                // the vertical one.
                GuiInventory.func_147046_a(drawX, drawY, 28, drawX - mouseX, drawY - 14 - mouseY, living);
                RenderHelper.func_74518_a();
                GlStateManager.func_179101_C();

                func_73732_a(this.field_146289_q, hovered ? "Take control" : "Select", cardLeft + CARD_WIDTH / 2,
                        cardTop + 78, hovered ? 0xE8B7FF : 0xB9AFC7);
            } else {
                func_73732_a(this.field_146289_q, TextFormatting.DARK_GRAY + "Unavailable",
                        cardLeft + CARD_WIDTH / 2, cardTop + 56, 0xFFFFFF);
            }
        }

        // Only for an empty id list; the loop above has then drawn no cards.
        if (this.entityIds.length == 0) {
            func_73732_a(this.field_146289_q, "No Scout + Smart golems nearby", this.field_146294_l / 2,
                    this.top + 60, 0xAAAAAA);
        }

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        // Only the left button selects; other buttons go straight to the superclass.
        if (mouseButton == 0) {
            for (int i = 0; i < this.entityIds.length; i++) {
                int col = i % COLUMNS;
                int row = i / COLUMNS;
                int cardLeft = this.left + 12 + col * (CARD_WIDTH + GAP);
                int cardTop = this.top + 30 + row * (CARD_HEIGHT + GAP);
                // Same rectangle maths as drawing, so a click hits exactly the card that is shown
                // highlighted.
                if (mouseX >= cardLeft && mouseX < cardLeft + CARD_WIDTH && mouseY >= cardTop
                        && mouseY < cardTop + CARD_HEIGHT) {
                    Entity entity = this.field_146297_k.field_71441_e == null ? null
                            : this.field_146297_k.field_71441_e.func_73045_a(this.entityIds[i]);
                    // Stricter than the drawing check. A living entity that is not a golem shows
                    // "Select" but a click on it sends nothing.
                    if (entity instanceof EntityThaumcraftGolem) {
                        ThaumicForever.network.sendToServer(new PacketGolemControllerSelect(this.entityIds[i]));
                        this.field_146297_k.func_147108_a(null);
                    }
                    // Returns on any card hit, even one that sent nothing, so the superclass never
                    // sees clicks on cards.
                    return;
                }
            }
        }

        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    @Override
    public boolean func_73868_f() {
        // Returning false keeps the game running while the screen is open.
        return false;
    }

    private static String trim(String text, int maxLength) {
        // A 20-character name with maxLength 16 becomes its first 15 characters plus "...", 18
        // characters in all.
        return text.length() <= maxLength ? text : text.substring(0, maxLength - 1) + "...";
    }
}
