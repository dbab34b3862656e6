// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.storage.loot;

import net.minecraft.world.WorldServer;

public class LootContext {
    private final WorldServer world;

    public LootContext(WorldServer world) { this.world = world; }

    public static class Builder {
        private final WorldServer world;
        public Builder(WorldServer world) { this.world = world; }
        public LootContext func_186471_a() { return new LootContext(world); }
    }
}
