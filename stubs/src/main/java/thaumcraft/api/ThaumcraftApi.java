// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api;

import java.util.HashMap;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.internal.CommonInternals;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

public class ThaumcraftApi {
    private static final HashMap<ResourceLocation, Object> craftingRecipes = new HashMap<>();

    public static HashMap<ResourceLocation, Object> getCraftingRecipes() { return craftingRecipes; }

    public static void registerObjectTag(ItemStack item, AspectList aspects) {
        CommonInternals.objectTags.put(ThaumcraftCraftingManager.key(item), aspects.copy());
    }

    public static void registerEntityTag(String entityName, AspectList aspects) {
        CommonInternals.scanEntities.add(new EntityTags(entityName, aspects));
    }

    public static class EntityTags {
        public final String entityName;
        public final AspectList aspects;

        public EntityTags(String entityName, AspectList aspects) { this.entityName = entityName; this.aspects = aspects; }
    }
}
