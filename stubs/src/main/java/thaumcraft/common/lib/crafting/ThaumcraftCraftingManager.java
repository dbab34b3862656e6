// Stand-in for Thaumcraft 6: only what this project calls, plus a way to give items their aspects.
package thaumcraft.common.lib.crafting;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import thaumcraft.api.aspects.AspectList;

public class ThaumcraftCraftingManager {
    private static final Map<Item, Map<Integer, AspectList>> OBJECT_TAGS = new IdentityHashMap<>();

    /** Items of this kind and meta have these aspects from now on, as a mod registers them. */
    public static void registerObjectTag(ItemStack stack, AspectList aspects) {
        OBJECT_TAGS.computeIfAbsent(stack.func_77973_b(), k -> new HashMap<>()).put(stack.func_77960_j(), aspects.copy());
    }

    /** A copy of the stack's aspects; empty when it has none. */
    public static AspectList getObjectTags(ItemStack stack) {
        AspectList tags = OBJECT_TAGS.getOrDefault(stack.func_77973_b(), new HashMap<>()).get(stack.func_77960_j());
        return tags == null ? new AspectList() : tags.copy();
    }
}
