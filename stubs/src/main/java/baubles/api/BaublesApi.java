// Stand-in for Baubles: only what this project calls.
package baubles.api;

import baubles.api.cap.BaublesContainer;
import baubles.api.cap.IBaublesItemHandler;
import java.util.Map;
import java.util.WeakHashMap;
import net.minecraft.entity.player.EntityPlayer;

/** Each player carries one bauble inventory, made on first use. */
public class BaublesApi {
    private static final Map<EntityPlayer, IBaublesItemHandler> HANDLERS = new WeakHashMap<>();

    public static IBaublesItemHandler getBaublesHandler(EntityPlayer player) { return HANDLERS.computeIfAbsent(player, p -> new BaublesContainer()); }
}
