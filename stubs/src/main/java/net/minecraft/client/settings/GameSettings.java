// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.settings;

public class GameSettings {
    public int field_74320_O;

    public boolean field_74347_j = true;
    public int field_74362_aa;
}
