// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

public class PlayerInteractEvent extends PlayerEvent {
    private final EnumHand hand;
    private EnumActionResult cancellationResult = EnumActionResult.PASS;

    public PlayerInteractEvent(EntityPlayer player, EnumHand hand) { super(player); this.hand = hand; }

    public EnumHand getHand() { return hand; }
    public World getWorld() { return getEntityPlayer().field_70170_p; }
    public EnumActionResult getCancellationResult() { return cancellationResult; }
    public void setCancellationResult(EnumActionResult result) { cancellationResult = result; }

    /** A player right-clicks an entity, before the entity or the held item reacts. */
    @Cancelable
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(EntityPlayer player, EnumHand hand, Entity target) { super(player, hand); this.target = target; }

        public Entity getTarget() { return target; }
    }
}
