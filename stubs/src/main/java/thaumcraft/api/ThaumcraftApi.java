// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api;

import net.minecraft.item.ItemStack;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

public class ThaumcraftApi {
    public static void registerObjectTag(ItemStack item, AspectList aspects) {
        ThaumcraftCraftingManager.objectTags.put(ThaumcraftCraftingManager.key(item), aspects.copy());
    }
}
