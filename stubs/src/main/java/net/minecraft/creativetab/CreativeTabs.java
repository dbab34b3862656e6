// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.creativetab;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static final List<CreativeTabs> TABS = new ArrayList<>();
    private final String label;

    public CreativeTabs(String label) { this.label = label; TABS.add(this); }

    public abstract ItemStack func_78016_d();

    public static final CreativeTabs field_78027_g = new CreativeTabs("search") {
        // Minecraft's search tab shows a compass; this stub returns the empty stack.
        @Override public ItemStack func_78016_d() { return ItemStack.field_190927_a; }
    };
}
