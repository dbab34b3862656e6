// Stand-in for Baubles: only what this project calls.
package baubles.api.cap;

import baubles.api.IBauble;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

/** The seven bauble slots of a player; only bauble items go in. */
public class BaublesContainer extends ItemStackHandler implements IBaublesItemHandler {
    public BaublesContainer() { super(7); }

    /**
     * Any slot takes any bauble here, unlike Baubles.
     */
    @Override public boolean isItemValid(int slot, ItemStack stack) { return stack.func_77973_b() instanceof IBauble; }
}
