// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String resource) {
        int i = resource.indexOf(':');
        if (i >= 0) {
            // Lowercasing uses the default locale and a one-letter domain is kept; vanilla
            // lowercases with Locale.ROOT and reads a domain only when the colon is past index 1.
            field_110626_a = i == 0 ? "minecraft" : resource.substring(0, i).toLowerCase();
            field_110625_b = resource.substring(i + 1).toLowerCase();
        } else {
            field_110626_a = "minecraft";
            field_110625_b = resource.toLowerCase();
        }
    }

    public ResourceLocation(String domain, String path) {
        field_110626_a = domain.isEmpty() ? "minecraft" : domain.toLowerCase();
        field_110625_b = path.toLowerCase();
    }

    public String func_110624_b() { return field_110626_a; }
    public String getPath() { return field_110625_b; }

    @Override public String toString() { return field_110626_a + ":" + field_110625_b; }
    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation && toString().equals(o.toString());
    }
    @Override public int hashCode() { return toString().hashCode(); }
    @Override public int compareTo(ResourceLocation o) { return toString().compareTo(o.toString()); }
}
