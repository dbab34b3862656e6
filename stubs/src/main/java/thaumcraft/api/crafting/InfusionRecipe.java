// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.crafting;

import thaumcraft.api.aspects.AspectList;

public class InfusionRecipe {
    protected final AspectList aspects;

    /**
     * Only the aspects are kept; the research, output, instability, central item and components
     * are ignored here, unlike Thaumcraft's recipe, which keeps them.
     */
    public InfusionRecipe(String research, Object output, int instability, AspectList aspects, Object centralItem, Object... recipe) { this.aspects = aspects; }

    public AspectList getAspects() { return aspects; }
}
