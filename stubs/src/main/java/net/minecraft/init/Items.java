// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items {
    public static final Item field_190931_a = named(new Item(), "air");
    public static final Item field_151032_g = named(new net.minecraft.item.ItemArrow(), "arrow");

    public static final Item field_151152_bP = named(new Item(), "fireworks");

    /**
     * This array exists only in this stub; Minecraft's Items has no such field.
     */
    public static final Item[] ALL = {field_190931_a, field_151032_g, field_151152_bP};

    private static Item named(Item item, String name) {
        item.setRegistryName("minecraft", name);
        item.func_77655_b(name);
        return item;
    }
}
