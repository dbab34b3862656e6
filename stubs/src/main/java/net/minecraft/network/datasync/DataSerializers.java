// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.network.datasync;

public class DataSerializers {
    public static final DataSerializer<Integer> field_187192_b = v -> v;
    public static final DataSerializer<String> field_187194_d = v -> v;
}
