// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

public interface ITickable {
    /**
     * This has an empty default here, while vanilla's tick method is abstract.
     */
    default void func_73660_a() {}
    default void update() { func_73660_a(); }
}
