// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.aspects;

import java.util.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class AspectList {
    public LinkedHashMap<Aspect, Integer> aspects = new LinkedHashMap<>();

    public AspectList copy() {
        AspectList out = new AspectList();
        out.aspects.putAll(aspects);
        return out;
    }

    public int size() { return aspects.size(); }

    public int visSize() {
        int n = 0;
        for (int v : aspects.values()) n += v;
        return n;
    }

    public Aspect[] getAspects() { return aspects.keySet().toArray(new Aspect[0]); }

    public Aspect[] getAspectsSortedByAmount() {
        Aspect[] out = getAspects();
        Arrays.sort(out, (a, b) -> Integer.compare(getAmount(b), getAmount(a)));
        return out;
    }

    public int getAmount(Aspect key) { Integer v = aspects.get(key); return v == null ? 0 : v; }

    /**
     * A null aspect or an amount of zero or less is ignored here, while Thaumcraft adds the amount
     * as given, so it can store a null key or reduce a total.
     */
    public AspectList add(Aspect aspect, int amount) {
        if (aspect != null && amount > 0) aspects.merge(aspect, amount, Integer::sum);
        return this;
    }

    public AspectList add(AspectList in) {
        for (Map.Entry<Aspect, Integer> e : in.aspects.entrySet()) add(e.getKey(), e.getValue());
        return this;
    }

    public AspectList merge(Aspect aspect, int amount) {
        if (amount > getAmount(aspect)) aspects.put(aspect, amount);
        return this;
    }

    public AspectList remove(Aspect key, int amount) {
        int left = getAmount(key) - amount;
        if (left <= 0) aspects.remove(key);
        else aspects.put(key, left);
        return this;
    }

    public AspectList remove(Aspect key) { aspects.remove(key); return this; }

    /** The labelled forms keep the list in a compound of their own under the label. */
    public void readFromNBT(NBTTagCompound tag, String key) { readFromNBT(tag.func_74775_l(key)); }

    public void readFromNBT(NBTTagCompound tag) {
        aspects.clear();
        NBTTagList list = tag.func_150295_c("Aspects", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound t = list.func_150305_b(i);
            Aspect a = Aspect.getAspect(t.func_74779_i("key"));
            // Unknown aspect keys are skipped here rather than added under a null aspect as
            // Thaumcraft does.
            if (a != null) add(a, t.func_74762_e("amount"));
        }
    }

    /**
     * Thaumcraft writes the aspect list straight under the label, not inside its own compound, so
     * data saved by the labelled forms here differs from its layout.
     */
    public void writeToNBT(NBTTagCompound tag, String key) {
        NBTTagCompound own = new NBTTagCompound();
        writeToNBT(own);
        tag.func_74782_a(key, own);
    }

    public void writeToNBT(NBTTagCompound tag) {
        NBTTagList list = new NBTTagList();
        for (Map.Entry<Aspect, Integer> e : aspects.entrySet()) {
            NBTTagCompound t = new NBTTagCompound();
            t.func_74778_a("key", e.getKey().getTag());
            t.func_74768_a("amount", e.getValue());
            list.func_74742_a(t);
        }
        tag.func_74782_a("Aspects", list);
    }

    @Override public String toString() { return aspects.toString(); }
}
