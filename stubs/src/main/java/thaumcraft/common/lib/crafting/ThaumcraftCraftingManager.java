// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.lib.crafting;

import thaumcraft.api.internal.CommonInternals;
import net.minecraft.item.ItemStack;
import thaumcraft.api.aspects.AspectList;

public class ThaumcraftCraftingManager {
    public static AspectList getObjectTags(ItemStack stack) {
        AspectList tags = CommonInternals.objectTags.get(key(stack));
        // Unregistered items get no aspects here, while Thaumcraft works theirs out from recipes.
        return tags == null ? new AspectList() : tags.copy();
    }

    public static String key(ItemStack stack) { return stack.func_77973_b().getRegistryName() + "@" + stack.func_77960_j(); }
}
