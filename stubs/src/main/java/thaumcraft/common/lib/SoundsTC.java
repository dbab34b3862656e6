// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.lib;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundsTC {
    public static final SoundEvent clack = new SoundEvent(new ResourceLocation("thaumcraft", "clack"));
    public static final SoundEvent jacobs = new SoundEvent(new ResourceLocation("thaumcraft", "jacobs"));
}
