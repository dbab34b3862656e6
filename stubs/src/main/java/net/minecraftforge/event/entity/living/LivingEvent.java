// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.event.entity.living;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityEvent;

public class LivingEvent extends EntityEvent {
    private final EntityLivingBase entityLiving;

    public LivingEvent(EntityLivingBase entity) { super(entity); this.entityLiving = entity; }

    public EntityLivingBase getEntityLiving() { return entityLiving; }

    /**
     * Unlike Forge's, this event is not marked cancelable here.
     */
    public static class LivingUpdateEvent extends LivingEvent {
        public LivingUpdateEvent(EntityLivingBase e) { super(e); }
    }
}
