// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.items;

import net.minecraft.item.Item;

public class ItemsTC {
    public static Item resonator = new Item().setRegistryName("thaumcraft", "resonator").func_77655_b("resonator");
}
