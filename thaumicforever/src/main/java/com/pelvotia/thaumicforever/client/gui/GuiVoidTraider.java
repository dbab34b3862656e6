/*
 * Client screen for the Void Traider, which builds its own container from the player's inventory
 * and the traider. It draws a plain dark fill in place of a background texture, plus a translated
 * title.
 */
package com.pelvotia.thaumicforever.client.gui;

import com.pelvotia.thaumicforever.container.ContainerVoidTraider;
import com.pelvotia.thaumicforever.entity.EntityVoidTraider;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;

/**
 * The Void Traider's screen: its stock above the player's inventory.
 */
public class GuiVoidTraider extends GuiContainer {

    public GuiVoidTraider(InventoryPlayer playerInventory, EntityVoidTraider traider) {
        super(new ContainerVoidTraider(playerInventory, traider));
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        // Fills the whole GUI area with an opaque dark colour, with no texture bound.
        func_73734_a(field_147003_i, field_147009_r, field_147003_i + field_146999_f, field_147009_r + field_147000_g, 0xFF1B1424);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        // The title text comes from the language key and is drawn at 8, 6, relative to the GUI's
        // corner.
        this.field_146289_q.func_78276_b(I18n.func_135052_a("gui.thaumicforever.void_traider"), 8, 6, 0xC8A0FF);
    }
}
