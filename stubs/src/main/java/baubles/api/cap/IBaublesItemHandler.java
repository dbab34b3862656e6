// Stand-in for Baubles: only what this project calls.
package baubles.api.cap;

import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Baubles also declares members here, such as setPlayer.
 */
public interface IBaublesItemHandler extends IItemHandlerModifiable {
}
