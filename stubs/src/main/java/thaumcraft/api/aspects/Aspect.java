// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.aspects;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class Aspect {
    public static final LinkedHashMap<String, Aspect> aspects = new LinkedHashMap<>();
    public static final HashMap<Integer, Aspect> mixList = new HashMap<>();

    /**
     * These colours are fixed values that differ from the ones Thaumcraft gives its primal
     * aspects, so colour checks here prove nothing about the real mod.
     */
    public static final Aspect AIR = new Aspect("aer", 0x2F4F7B);
    public static final Aspect EARTH = new Aspect("terra", 0x5E9EF6);
    public static final Aspect FIRE = new Aspect("ignis", 0x8DEE71);
    public static final Aspect WATER = new Aspect("aqua", 0xBD3DEC);
    public static final Aspect ORDER = new Aspect("ordo", 0xEC8D67);
    public static final Aspect ENTROPY = new Aspect("perditio", 0x1BDCE2);
    public static final Aspect VOID = new Aspect("vacuos", 0x4B2C5D, AIR, ENTROPY);
    public static final Aspect LIGHT = new Aspect("lux", 0x7A7BD8, AIR, FIRE);
    public static final Aspect MOTION = new Aspect("motus", 0xA9CB53, AIR, ORDER);
    public static final Aspect COLD = new Aspect("gelum", 0xD91ACE, FIRE, ENTROPY);
    public static final Aspect CRYSTAL = new Aspect("vitreus", 0x086A49, EARTH, AIR);
    public static final Aspect LIFE = new Aspect("victus", 0x67093F, EARTH, WATER);
    public static final Aspect ENERGY = new Aspect("potentia", 0x9658BA, ORDER, FIRE);
    public static final Aspect EXCHANGE = new Aspect("permutatio", 0xC5A835, ENTROPY, ORDER);
    public static final Aspect AURA = new Aspect("auram", 0xF4F7B0, ENERGY, AIR);
    public static final Aspect FLUX = new Aspect("vitium", 0x24472B, ENTROPY, AURA);
    public static final Aspect MAGIC = new Aspect("praecantatio", 0x5396A6, AURA, VOID);

    private final String tag;
    private final int color;
    private final Aspect[] components;

    public Aspect(String tag, int color, Aspect... components) {
        if (aspects.containsKey(tag)) throw new IllegalArgumentException(tag + " already registered!");
        this.tag = tag;
        this.color = color;
        this.components = components;
        aspects.put(tag, this);
        if (components.length == 2) mixList.put(components[0].hashCode() + components[1].hashCode(), this);
    }

    public String getTag() { return tag; }
    public int getColor() { return color; }
    public String getName() { return tag.substring(0, 1).toUpperCase() + tag.substring(1); }
    public ResourceLocation getImage() { return new ResourceLocation("thaumcraft", "textures/aspects/" + tag + ".png"); }
    public boolean isPrimal() { return components.length != 2; }

    public static Aspect getAspect(String tag) { return aspects.get(tag); }

    public static ArrayList<Aspect> getPrimalAspects() {
        ArrayList<Aspect> out = new ArrayList<>();
        for (Aspect a : aspects.values()) if (a.isPrimal()) out.add(a);
        return out;
    }

    public static ArrayList<Aspect> getCompoundAspects() {
        ArrayList<Aspect> out = new ArrayList<>();
        for (Aspect a : aspects.values()) if (!a.isPrimal()) out.add(a);
        return out;
    }

    @Override public String toString() { return tag; }
}
