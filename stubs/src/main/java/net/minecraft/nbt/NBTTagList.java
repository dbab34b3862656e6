// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.nbt;

import java.util.*;

public class NBTTagList extends NBTBase implements Iterable<NBTBase> {
    private final List<NBTBase> list = new ArrayList<>();
    private byte tagType = 0;

    @Override public byte func_74732_a() { return 9; }

    @Override public NBTTagList func_74737_b() {
        NBTTagList l = new NBTTagList();
        l.tagType = tagType;
        for (NBTBase b : list) l.list.add(b.func_74737_b());
        return l;
    }

    /**
     * Unlike Minecraft, which refuses an end tag (type 0), this adds it and leaves the list's type
     * unset.
     */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) tagType = tag.func_74732_a();
        else if (tagType != tag.func_74732_a()) return;
        list.add(tag);
    }

    public NBTTagCompound func_150305_b(int i) {
        NBTBase b = i >= 0 && i < list.size() ? list.get(i) : null;
        return b instanceof NBTTagCompound ? (NBTTagCompound) b : new NBTTagCompound();
    }
    public int func_74745_c() { return list.size(); }
    public int func_150303_d() { return tagType; }
    @Override public boolean func_82582_d() { return list.isEmpty(); }
    @Override public Iterator<NBTBase> iterator() { return list.iterator(); }
    @Override public boolean equals(Object o) { return o instanceof NBTTagList && list.equals(((NBTTagList) o).list); }
    @Override public int hashCode() { return list.hashCode(); }
    @Override public String toString() { return list.toString(); }
}
