// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.event.entity.living.LivingEvent;

public class PlayerEvent extends LivingEvent {
    private final EntityPlayer entityPlayer;
    public PlayerEvent(EntityPlayer player) { super(player); this.entityPlayer = player; }

    public EntityPlayer getEntityPlayer() { return entityPlayer; }

    /** A player entity is replaced by a new one, after a death or on leaving the End. */
    public static class Clone extends PlayerEvent {
        private final EntityPlayer original;
        private final boolean wasDeath;

        public Clone(EntityPlayer newPlayer, EntityPlayer original, boolean wasDeath) { super(newPlayer); this.original = original; this.wasDeath = wasDeath; }

        public EntityPlayer getOriginal() { return original; }
        public boolean isWasDeath() { return wasDeath; }
    }
}
