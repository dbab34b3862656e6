// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.world.aura;

/** Thaumcraft's aura base, vis and flux in one chunk; a new chunk's vis starts at its base. */
public class AuraChunk {
    private short base;
    private float vis;
    private float flux;

    public AuraChunk(short base) {
        this.base = base;
        this.vis = base;
    }

    public short getBase() { return base; }
    public void setBase(short base) { this.base = base; }
    public float getVis() { return vis; }
    public void setVis(float vis) { this.vis = vis; }
    public float getFlux() { return flux; }
    public void setFlux(float flux) { this.flux = flux; }
}
