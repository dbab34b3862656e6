// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;
import net.minecraft.world.storage.loot.LootContext;

public interface LootCondition {
    boolean func_186618_a(Random rand, LootContext context);

    /** LootConditionManager.testAllConditions. */
    static boolean testAll(Iterable<LootCondition> conditions, Random rand, LootContext context) {
        // A null list throws in this stub, unlike Minecraft, where null means no conditions.
        for (LootCondition c : conditions) if (!c.func_186618_a(rand, context)) return false;
        return true;
    }
}
