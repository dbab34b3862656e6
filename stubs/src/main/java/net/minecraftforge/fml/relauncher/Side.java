// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER;

}
