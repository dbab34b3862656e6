// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

public class ItemSword extends Item {
    private final Item.ToolMaterial material;

    public ItemSword(Item.ToolMaterial material) {
        this.material = material;
        func_77625_d(1);
        func_77656_e(material.func_77997_a());
    }

    public float func_150931_i() { return material.func_78000_c(); }
}
