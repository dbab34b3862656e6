// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world;

public class DifficultyInstance {
    private final EnumDifficulty difficulty;

    public DifficultyInstance(EnumDifficulty difficulty, long worldTime, long chunkInhabitedTime, float moonPhaseFactor) { this.difficulty = difficulty; }

    public EnumDifficulty func_176341_a() { return difficulty; }
}
