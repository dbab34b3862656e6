// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true);
    public static final Material field_151576_e = new Material(true, false);
    public static final Material field_151575_d = new Material(true, false);
    public static final Material field_151573_f = new Material(true, false);
    public static final Material field_151592_s = new Material(true, false);
    public static final Material field_151578_c = new Material(true, false);

    private final boolean solid, replaceable;

    /**
     * This takes two flags here; Minecraft's constructor takes a map colour, and builder calls set
     * the flags.
     */
    public Material(boolean solid, boolean replaceable) { this.solid = solid; this.replaceable = replaceable; }

    public boolean func_76220_a() { return solid; }
    public boolean func_76222_j() { return replaceable; }

    public static final Material field_151586_h = new Material(false, true).liquid();
    public static final Material field_151587_i = new Material(false, true).liquid();

    private boolean isLiquid;

    private Material liquid() { isLiquid = true; return this; }

    public boolean func_76224_d() { return isLiquid; }
}
