// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world;

public class DifficultyInstance {
    /**
     * All arguments are ignored; Minecraft derives an additional difficulty from them.
     */
    public DifficultyInstance(EnumDifficulty difficulty, long worldTime, long chunkInhabitedTime, float moonPhaseFactor) {}
}
