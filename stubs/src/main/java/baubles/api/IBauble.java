// Stand-in for Baubles: only what this project calls.
package baubles.api;

import net.minecraft.item.ItemStack;

/**
 * Baubles also declares default hooks here, such as canEquip.
 */
public interface IBauble {
    BaubleType getBaubleType(ItemStack itemstack);
}
