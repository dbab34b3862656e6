// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.storage.loot;

import java.util.Collection;
import java.util.Random;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public abstract class LootEntry {
    protected final int field_186364_c;
    protected final LootCondition[] field_186366_e;

    /**
     * Quality is dropped in this stub; Minecraft adds quality times luck to the weight.
     */
    protected LootEntry(int weight, int quality, LootCondition[] conditions, String entryName) {
        this.field_186364_c = weight; this.field_186366_e = conditions;
    }

    public abstract void func_186363_a(Collection<ItemStack> stacks, Random rand, LootContext context);
}
