// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187539_bB = new SoundEvent(new ResourceLocation("entity.generic.explode"));
    public static final SoundEvent field_187754_de = new SoundEvent(new ResourceLocation("entity.lightning.thunder"));

    /**
     * Its location is the field's own name, not Minecraft's id for this sound.
     */
    public static final SoundEvent field_187710_m = new SoundEvent(new ResourceLocation("minecraft", "field_187710_m"));
}
