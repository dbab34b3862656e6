// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect {
    private final Potion potion;
    private final int amplifier;
    private int duration;

    public PotionEffect(Potion potion, int duration, int amplifier) { this(potion, duration, amplifier, false, true); }

    public Potion func_188419_a() { return potion; }

    /** One tick of the effect on its entity; false once it has run out. */
    public boolean func_76455_a(EntityLivingBase entity) {
        if (duration > 0 && potion.func_76397_a(duration, amplifier)) potion.func_76394_a(entity, amplifier);
        if (duration > 0) duration--;
        return duration > 0;
    }

    private final boolean ambient, showParticles;
    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles) {
        this.potion = potion; this.duration = duration; this.amplifier = amplifier; this.ambient = ambient; this.showParticles = showParticles;
    }
    public int func_76459_b() { return duration; }
}
