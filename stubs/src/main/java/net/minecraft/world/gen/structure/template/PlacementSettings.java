// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.gen.structure.template;

public class PlacementSettings {
    private boolean ignoreEntities;

    public PlacementSettings func_186222_a(boolean ignore) { ignoreEntities = ignore; return this; }
}
