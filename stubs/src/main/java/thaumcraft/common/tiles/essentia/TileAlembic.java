// Stand-in for Thaumcraft 6: only what this project calls. Holds one aspect, up to 128.
package thaumcraft.common.tiles.essentia;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.common.tiles.TileThaumcraft;

public class TileAlembic extends TileThaumcraft {
    private static final int CAPACITY = 128;
    public Aspect aspect;
    public Aspect aspectFilter;
    public int amount;

    /** Returns what does not fit: all of it when another aspect is held or the filter refuses it. */
    public int addToContainer(Aspect tag, int n) {
        if (n <= 0 || tag == null || (amount > 0 && aspect != tag) || (aspectFilter != null && aspectFilter != tag)) return n;
        int added = Math.min(n, CAPACITY - amount);
        if (added <= 0) return n;
        aspect = tag;
        amount += added;
        func_70296_d();
        return n - added;
    }
}
