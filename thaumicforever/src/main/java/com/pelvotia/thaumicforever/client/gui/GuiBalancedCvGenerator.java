/*
 * Screen for the balanced generator's container. It lays a dark backing bar and several texture
 * regions over the panel. When the cursor sits over either bar area, it shows a two-line tooltip
 * of pending and maximum CV read from the tile entity. Drawing adds panel-relative offsets to the
 * screen's left and top corner fields. Hover testing subtracts those same corner fields from the
 * mouse position, so the two stay in step.
 */
package com.pelvotia.thaumicforever.client.gui;

import com.pelvotia.thaumicforever.container.ContainerBalancedCvGenerator;
import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class GuiBalancedCvGenerator extends GuiContainer {

    private static final ResourceLocation GUI_TEXTURE =
            new ResourceLocation("thaumicforever", "textures/gui/gui_cvgenerator.png");

    private static final int GUI_WIDTH = 176;
    private static final int GUI_HEIGHT = 170;
    private static final int ITEM_SUPPORT_X = 73;
    private static final int ITEM_SUPPORT_Y = 17;
    private static final int TOP_SUPPORT_X = 60;
    private static final int TOP_SUPPORT_Y = 49;
    private static final int TOP_SUPPORT_WIDTH = 56;
    private static final int TOP_SUPPORT_HEIGHT = 10;
    private static final int COLOR_SUPPORT_X = 64;
    private static final int COLOR_SUPPORT_Y = 50;
    private static final int COLOR_SUPPORT_WIDTH = 48;
    private static final int COLOR_SUPPORT_HEIGHT = 8;
    /**
     * The inventory strip is read from texture row 77 but drawn at panel row 81, so source and
     * destination differ by four rows.
     */
    private static final int INVENTORY_TEXTURE_Y = 77;
    private static final int INVENTORY_Y = 81;

    private final TileBalancedCvGenerator tileEntity;

    public GuiBalancedCvGenerator(InventoryPlayer playerInventory, TileBalancedCvGenerator tileEntity) {
        super(new ContainerBalancedCvGenerator(playerInventory, tileEntity));
        this.tileEntity = tileEntity;
        this.field_146999_f = GUI_WIDTH;
        this.field_147000_g = GUI_HEIGHT;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        int barX = this.field_147003_i + TOP_SUPPORT_X;
        int barY = this.field_147009_r + TOP_SUPPORT_Y;
        // Solid backing over the top bar's area, drawn first so the bar texture copied later in
        // this method lies on top of it.
        func_73734_a(barX, barY, barX + TOP_SUPPORT_WIDTH, barY + TOP_SUPPORT_HEIGHT, 0xFF111017);

        GlStateManager.func_179131_c(1.0F, 1.0F, 1.0F, 1.0F);
        // The texture is selected before the region copies below, and all of them read from it.
        this.field_146297_k.func_110434_K().func_110577_a(GUI_TEXTURE);
        GlStateManager.func_179147_l();
        GlStateManager.func_179112_b(770, 771);
        // Source and destination offsets coincide here at 73,17, while the two bar regions come
        // from the texture area starting at u 176.
        func_73729_b(this.field_147003_i + ITEM_SUPPORT_X, this.field_147009_r + ITEM_SUPPORT_Y, 73, 17, 30, 30);
        func_73729_b(this.field_147003_i + COLOR_SUPPORT_X, this.field_147009_r + COLOR_SUPPORT_Y,
                176, 58, COLOR_SUPPORT_WIDTH, COLOR_SUPPORT_HEIGHT);
        func_73729_b(this.field_147003_i + TOP_SUPPORT_X, this.field_147009_r + TOP_SUPPORT_Y,
                176, 32, TOP_SUPPORT_WIDTH, TOP_SUPPORT_HEIGHT);
        // Height 89 runs from row 81 to row 170, which is exactly GUI_HEIGHT.
        func_73729_b(this.field_147003_i, this.field_147009_r + INVENTORY_Y,
                0, INVENTORY_TEXTURE_Y, GUI_WIDTH, 89);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_191948_b(mouseX, mouseY);

        // Both bar areas open the same tooltip, which is drawn after the screen and its
        // hovered-item tooltip.
        if (isMouseOverBar(mouseX, mouseY, TOP_SUPPORT_X, TOP_SUPPORT_Y, TOP_SUPPORT_WIDTH, TOP_SUPPORT_HEIGHT)
                || isMouseOverBar(mouseX, mouseY, COLOR_SUPPORT_X, COLOR_SUPPORT_Y, COLOR_SUPPORT_WIDTH, COLOR_SUPPORT_HEIGHT)) {
            func_146283_a(buildCvTooltip(), mouseX, mouseY);
        }
    }

    /**
     * Hit-testing uses a half-open box: with x 60 and w 56, local x values 60 through 115 match
     * and 116 does not.
     */
    private boolean isMouseOverBar(int mouseX, int mouseY, int x, int y, int w, int h) {
        int localX = mouseX - this.field_147003_i;
        int localY = mouseY - this.field_147009_r;
        return localX >= x && localX < x + w && localY >= y && localY < y + h;
    }


    /**
     * Rebuilt on every frame while hovering, so it always shows the tile's current values; total
     * and maximum fill the format arguments of the stored translation key.
     */
    private List<String> buildCvTooltip() {
        List<String> lines = new ArrayList<>();
        int total = tileEntity.getTotalPendingCv();
        int maximum = tileEntity.getMaxPendingCv();
        lines.add(I18n.func_135052_a("gui.thaumicforever.balanced_cv_generator.tooltip"));
        lines.add(I18n.func_135052_a("gui.thaumicforever.balanced_cv_generator.stored", total, maximum));
        return lines;
    }
}
