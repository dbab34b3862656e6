// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

/** The client's movement keys this tick. */
public class MovementInput {
    public float field_78902_a;
    public float field_192832_b;
    public boolean field_78901_c;
    public boolean field_78899_d;
}
