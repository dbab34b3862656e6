// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class Enchantment extends IForgeRegistryEntry.Impl<Enchantment> {
    public enum Rarity { COMMON, UNCOMMON, RARE, VERY_RARE }

    public EnumEnchantmentType field_77351_y;
    protected String field_77350_z;

    /**
     * Rarity and slots are dropped; Minecraft keeps them for enchanting weights and equipment
     * lookups.
     */
    protected Enchantment(Rarity rarity, EnumEnchantmentType type, EntityEquipmentSlot[] slots) { this.field_77351_y = type; }

    /** The numeric id saved in a stack's "ench" list: the position in the enchantment registry. */
    public static int func_185258_b(Enchantment e) { return new ArrayList<>(ForgeRegistries.ENCHANTMENTS.getValuesCollection()).indexOf(e); }
    /**
     * Minecraft reads ids from the registry's own id map; here an id is only a position in
     * registration order.
     */
    public static Enchantment func_185262_c(int id) {
        List<Enchantment> all = new ArrayList<>(ForgeRegistries.ENCHANTMENTS.getValuesCollection());
        return id >= 0 && id < all.size() ? all.get(id) : null;
    }

    public int func_77325_b() { return 1; }
    public int func_77321_a(int level) { return 1 + level * 10; }
    public int func_77317_b(int level) { return func_77321_a(level) + 5; }
    public final boolean func_191560_c(Enchantment other) { return func_77326_a(other) && other.func_77326_a(this); }
    protected boolean func_77326_a(Enchantment other) { return this != other; }
    public Enchantment func_77322_b(String name) { field_77350_z = name; return this; }
    public boolean func_92089_a(ItemStack stack) { return field_77351_y.func_77557_a(stack.func_77973_b()); }
    public boolean canApplyAtEnchantingTable(ItemStack stack) { return field_77351_y.func_77557_a(stack.func_77973_b()); }
    public boolean isAllowedOnBooks() { return true; }
}
