// Stand-in for Baubles: only what this project calls.
package baubles.api;

import baubles.api.cap.BaublesContainer;
import baubles.api.cap.IBaublesItemHandler;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;

/** Each player carries one bauble inventory, made on first use. */
public class BaublesApi {
    /**
     * Inventories are kept in this static map by player, not in a player capability as in Baubles.
     */
    private static final Map<EntityPlayer, IBaublesItemHandler> HANDLERS = new WeakHashMap<>();

    public static IBaublesItemHandler getBaublesHandler(EntityPlayer player) { return HANDLERS.computeIfAbsent(player, p -> new BaublesContainer()); }


    /** The first slot holding the item, or -1. */
    public static int isBaubleEquipped(EntityPlayer player, Item bauble) {
        IBaublesItemHandler h = getBaublesHandler(player);
        for (int i = 0; i < h.getSlots(); i++) if (h.getStackInSlot(i).func_77973_b() == bauble) return i;
        return -1;
    }
}
