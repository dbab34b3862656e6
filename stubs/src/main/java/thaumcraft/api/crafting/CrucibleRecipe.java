// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.crafting;

import net.minecraft.item.ItemStack;
import thaumcraft.api.aspects.AspectList;

public class CrucibleRecipe {
    private final AspectList aspects;

    /**
     * Only the aspects are kept; the research key, result and catalyst are ignored here, unlike
     * Thaumcraft's recipe, which keeps them.
     */
    public CrucibleRecipe(String researchKey, ItemStack result, Object catalyst, AspectList tags) { this.aspects = tags; }

    public AspectList getAspects() { return aspects; }
}
