/*
 * Draws an item stack using a shared ItemHand model and a fixed texture, scaled to half size,
 * inside a GlStateManager matrix that is pushed first and popped last.
 */
package com.pelvotia.thaumicforever;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.tileentity.TileEntityItemStackRenderer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class RenderItemGorillaHand extends TileEntityItemStackRenderer {

    /**
     * One model instance is shared by every render call.
     */
    private static final ItemHand model = new ItemHand();
    private static final ResourceLocation TEXTURE = new ResourceLocation("thaumicforever",
            "textures/items/hand.png");

    @Override
    public void func_192838_a(ItemStack stack, float partialTicks) {
        // The early return comes before the push, so the push and the pop always stay paired.
        if (stack.func_190926_b())
            return;

        GlStateManager.func_179094_E();

        Minecraft.func_71410_x().func_110434_K().func_110577_a(TEXTURE);

        // Уменьшаем размер в 2 раза
        GlStateManager.func_179152_a(0.5F, 0.5F, 0.5F);
        // Без вращений, без анимации руки
        model.func_78088_a(null, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0625F);

        // Pops the matrix pushed above so the half scale does not carry into later rendering.
        GlStateManager.func_179121_F();
    }
}
