// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.crafting;

import thaumcraft.api.aspects.AspectList;

public interface IArcaneRecipe {
    AspectList getCrystals();
}
