// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.items;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraft.item.ItemStack;

public class ItemsTC {
    public static Item resonator = register(new Item().setRegistryName("thaumcraft", "resonator").func_77655_b("resonator"));

    public static Item crystalEssence = register(new Item().setRegistryName("thaumcraft", "crystal_essence").func_77655_b("crystal_essence"));
    /** A seal's meta is its place, from 1, among the registered seal types. */
    public static Item seals = register(new Item().setRegistryName("thaumcraft", "seals").func_77655_b("seal").func_77627_a(true));

    private static Item register(Item item) {
        ForgeRegistries.ITEMS.register(item);
        return item;
    }

    // Alumentum burns in furnaces; the stand-in gives it the burn time of a plain fuel.
    public static Item alumentum = new Item() {
        @Override public int getItemBurnTime(ItemStack stack) { return 1600; }
    }.setRegistryName("thaumcraft", "alumentum");
}
