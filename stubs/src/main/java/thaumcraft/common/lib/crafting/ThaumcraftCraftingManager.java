// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.lib.crafting;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.item.ItemStack;
import thaumcraft.api.aspects.AspectList;

public class ThaumcraftCraftingManager {
    /** Aspects registered for items, by item and meta. */
    public static final Map<String, AspectList> objectTags = new HashMap<>();

    public static AspectList getObjectTags(ItemStack stack) {
        AspectList tags = objectTags.get(key(stack));
        return tags == null ? new AspectList() : tags.copy();
    }

    public static String key(ItemStack stack) { return stack.func_77973_b().getRegistryName() + "@" + stack.func_77960_j(); }

}
