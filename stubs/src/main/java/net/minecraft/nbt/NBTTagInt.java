// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.nbt;

public class NBTTagInt extends NBTBase.NBTPrimitive {
    public NBTTagInt(int value) { super(value); }

}
