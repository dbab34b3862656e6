// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.client.event;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class RenderSpecificHandEvent extends Event {
    private final EnumHand hand;
    private final float partialTicks, swingProgress, equipProgress;
    private final ItemStack stack;

    /**
     * interpolatedPitch is dropped and has no getter in this stub, unlike Forge's event.
     */
    public RenderSpecificHandEvent(EnumHand hand, float partialTicks, float interpolatedPitch, float swingProgress, float equipProgress, ItemStack stack) {
        this.hand = hand; this.partialTicks = partialTicks;
        this.swingProgress = swingProgress; this.equipProgress = equipProgress; this.stack = stack;
    }

    public EnumHand getHand() { return hand; }
    public float getPartialTicks() { return partialTicks; }
    public float getSwingProgress() { return swingProgress; }
    public float getEquipProgress() { return equipProgress; }
    public ItemStack getItemStack() { return stack; }
}
