// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.storage.loot.conditions;

import java.util.Random;
import net.minecraft.world.storage.loot.LootContext;

public class RandomChance implements LootCondition {
    private final float chance;

    public RandomChance(float chance) { this.chance = chance; }

    @Override public boolean func_186618_a(Random rand, LootContext context) { return rand.nextFloat() < chance; }
}
