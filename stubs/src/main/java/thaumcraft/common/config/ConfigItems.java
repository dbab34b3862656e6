// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.config;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;

public class ConfigItems {
    public static final CreativeTabs TABTC = new CreativeTabs("thaumcraft") {
        // This tab's icon is empty, unlike Thaumcraft's tab.
        @Override public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
    };
}
