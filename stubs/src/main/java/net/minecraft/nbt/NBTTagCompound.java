// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.nbt;

import java.util.*;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, so func_150296_c and toString list keys as added; Minecraft uses a
     * HashMap with no set order.
     */
    private final Map<String, NBTBase> map = new LinkedHashMap<>();

    @Override public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        for (Map.Entry<String, NBTBase> e : map.entrySet()) c.map.put(e.getKey(), e.getValue().func_74737_b());
        return c;
    }

    @Override public boolean func_82582_d() { return map.isEmpty(); }

    public Set<String> func_150296_c() { return map.keySet(); }
    public int func_186856_d() { return map.size(); }

    /**
     * Stores a null value, which Minecraft's setTag rejects with an IllegalArgumentException; a
     * null entry here later fails in calls such as func_150299_b.
     */
    public void func_74782_a(String key, NBTBase value) { map.put(key, value); }
    public void func_82580_o(String key) { map.remove(key); }

    public void func_74774_a(String key, byte v) { map.put(key, wrap(v)); }
    public void func_74777_a(String key, short v) { map.put(key, wrap(v)); }
    public void func_74768_a(String key, int v) { map.put(key, wrap(v)); }
    public void func_74772_a(String key, long v) { map.put(key, wrap(v)); }
    public void func_74776_a(String key, float v) { map.put(key, wrap(v)); }
    public void func_74780_a(String key, double v) { map.put(key, wrap(v)); }
    public void func_74778_a(String key, String v) { map.put(key, wrap(v)); }
    public void func_74773_a(String key, byte[] v) { map.put(key, wrap(v)); }
    public void func_74757_a(String key, boolean v) { func_74774_a(key, (byte) (v ? 1 : 0)); }
    public void func_186854_a(String key, UUID id) {
        func_74772_a(key + "Most", id.getMostSignificantBits());
        func_74772_a(key + "Least", id.getLeastSignificantBits());
    }

    public byte func_150299_b(String key) { NBTBase b = map.get(key); return b == null ? 0 : b.func_74732_a(); }
    public boolean func_74764_b(String key) { return map.containsKey(key); }

    public boolean func_150297_b(String key, int type) {
        byte t = func_150299_b(key);
        if (t == type) return true;
        return type == 99 && t >= 1 && t <= 6;
    }

    private Number num(String key) {
        NBTBase b = map.get(key);
        if (b instanceof NBTPrimitive && ((NBTPrimitive) b).value instanceof Number) return (Number) ((NBTPrimitive) b).value;
        return 0;
    }

    public byte func_74771_c(String key) { return num(key).byteValue(); }
    public short func_74765_d(String key) { return num(key).shortValue(); }
    public int func_74762_e(String key) { return num(key).intValue(); }
    public long func_74763_f(String key) { return num(key).longValue(); }
    public float func_74760_g(String key) { return num(key).floatValue(); }
    public double func_74769_h(String key) { return num(key).doubleValue(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) {
        NBTBase b = map.get(key);
        return b instanceof NBTPrimitive && ((NBTPrimitive) b).value instanceof String ? (String) ((NBTPrimitive) b).value : "";
    }

    public byte[] func_74770_j(String key) {
        NBTBase b = map.get(key);
        return b instanceof NBTPrimitive && ((NBTPrimitive) b).value instanceof byte[] ? (byte[]) ((NBTPrimitive) b).value : new byte[0];
    }

    public NBTTagCompound func_74775_l(String key) {
        NBTBase b = map.get(key);
        return b instanceof NBTTagCompound ? (NBTTagCompound) b : new NBTTagCompound();
    }

    public NBTTagList func_150295_c(String key, int type) {
        NBTBase b = map.get(key);
        if (b instanceof NBTTagList) {
            NBTTagList l = (NBTTagList) b;
            if (l.func_82582_d() || l.func_150303_d() == type) return l;
        }
        return new NBTTagList();
    }

    /**
     * Counts keys of any tag type; Minecraft requires both parts to be numeric.
     */
    public boolean func_186855_b(String key) { return func_74764_b(key + "Most") && func_74764_b(key + "Least"); }
    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }

    public void func_179237_a(NBTTagCompound other) {
        for (String k : other.map.keySet()) {
            NBTBase v = other.map.get(k);
            if (v instanceof NBTTagCompound && map.get(k) instanceof NBTTagCompound) ((NBTTagCompound) map.get(k)).func_179237_a((NBTTagCompound) v);
            else map.put(k, v.func_74737_b());
        }
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound && map.equals(((NBTTagCompound) o).map); }
    @Override public int hashCode() { return map.hashCode(); }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, NBTBase> e : map.entrySet()) {
            if (sb.length() > 1) sb.append(',');
            // Keys are written as they stand; Minecraft quotes keys with characters outside
            // letters, digits and _ - . +, so such output may not parse back here.
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    public void setInteger(String key, int v) { func_74768_a(key, v); }
    public void setBoolean(String key, boolean v) { func_74757_a(key, v); }
    public int getInteger(String key) { return func_74762_e(key); }
    public boolean getBoolean(String key) { return func_74767_n(key); }
    public boolean hasKey(String key) { return func_74764_b(key); }
}
