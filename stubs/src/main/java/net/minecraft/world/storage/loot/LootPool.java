// Stand-in for Minecraft 1.12.2 (with Forge's additions): only what this project calls.
package net.minecraft.world.storage.loot;

import java.util.*;
import net.minecraft.item.ItemStack;
import net.minecraft.world.storage.loot.conditions.LootCondition;

public class LootPool {
    private final List<LootEntry> entries;
    private final List<LootCondition> conditions;
    private final RandomValueRange rolls, bonusRolls;
    private final String name;

    public LootPool(LootEntry[] entries, LootCondition[] conditions, RandomValueRange rolls, RandomValueRange bonusRolls, String name) {
        this.entries = new ArrayList<>(Arrays.asList(entries));
        this.conditions = new ArrayList<>(Arrays.asList(conditions));
        this.rolls = rolls; this.bonusRolls = bonusRolls; this.name = name;
    }

    public String getName() { return name; }

    /** Each roll picks one entry by weight among those whose conditions hold; the pool's conditions gate every roll. */
    public void func_186449_b(Collection<ItemStack> stacks, Random rand, LootContext context) {
        if (!LootCondition.testAll(conditions, rand, context)) return;
        // Bonus rolls are added whole in this stub; Minecraft multiplies a float bonus roll by the
        // context's luck, so with no luck they add nothing.
        int n = rolls.func_186511_a(rand) + bonusRolls.func_186511_a(rand);
        for (int i = 0; i < n; i++) {
            List<LootEntry> eligible = new ArrayList<>();
            int total = 0;
            for (LootEntry e : entries) if (LootCondition.testAll(Arrays.asList(e.field_186366_e), rand, context) && e.field_186364_c > 0) { eligible.add(e); total += e.field_186364_c; }
            if (total == 0) continue;
            int pick = rand.nextInt(total);
            for (LootEntry e : eligible) {
                pick -= e.field_186364_c;
                if (pick < 0) { e.func_186363_a(stacks, rand, context); break; }
            }
        }
    }
}
