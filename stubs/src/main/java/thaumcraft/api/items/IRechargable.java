// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.items;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IRechargable {
    int getMaxCharge(ItemStack stack, EntityLivingBase player);
    EnumChargeDisplay showInHud(ItemStack stack, EntityLivingBase player);

    enum EnumChargeDisplay { NEVER, NORMAL }
}
