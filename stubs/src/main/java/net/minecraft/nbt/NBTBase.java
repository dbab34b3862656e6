// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.nbt;

public abstract class NBTBase {
    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();

    public boolean func_82582_d() { return false; }

    public static NBTBase wrap(Object v) {
        if (v instanceof NBTBase) return (NBTBase) v;
        return new NBTPrimitive(v);
    }

    /** Numbers, strings and arrays. */
    public static class NBTPrimitive extends NBTBase {
        final Object value;
        NBTPrimitive(Object value) { this.value = value; }

        @Override public byte func_74732_a() {
            if (value instanceof Byte) return 1;
            if (value instanceof Short) return 2;
            if (value instanceof Integer) return 3;
            if (value instanceof Long) return 4;
            if (value instanceof Float) return 5;
            if (value instanceof Double) return 6;
            if (value instanceof byte[]) return 7;
            if (value instanceof String) return 8;
            if (value instanceof int[]) return 11;
            return 12;
        }

        @Override public NBTBase func_74737_b() {
            if (value instanceof byte[]) return new NBTPrimitive(((byte[]) value).clone());
            if (value instanceof int[]) return new NBTPrimitive(((int[]) value).clone());
            if (value instanceof long[]) return new NBTPrimitive(((long[]) value).clone());
            return new NBTPrimitive(value);
        }

        public Object get() { return value; }

        @Override public boolean equals(Object o) {
            if (!(o instanceof NBTPrimitive)) return false;
            Object v = ((NBTPrimitive) o).value;
            if (value instanceof byte[] && v instanceof byte[]) return java.util.Arrays.equals((byte[]) value, (byte[]) v);
            if (value instanceof int[] && v instanceof int[]) return java.util.Arrays.equals((int[]) value, (int[]) v);
            // A long[] falls through to identity comparison, unlike Minecraft's long-array tag,
            // which compares contents.
            return value.equals(v);
        }
        @Override public int hashCode() { return value instanceof byte[] || value instanceof int[] ? 7 : value.hashCode(); }
        @Override public String toString() {
            if (value instanceof String) return "\"" + ((String) value).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
            // Arrays print as Java's default array text, not in Minecraft's [B;...] form.
            return value + (value instanceof Byte ? "b" : value instanceof Short ? "s" : value instanceof Long ? "L" : value instanceof Float ? "f" : value instanceof Double ? "d" : "");
        }
    }
}
