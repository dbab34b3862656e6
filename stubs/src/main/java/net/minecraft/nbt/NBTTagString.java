// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase.NBTPrimitive {
    public NBTTagString(String value) { super(value); }

}
