// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.world.aura;

/** Thaumcraft's vis and flux in one chunk. */
public class AuraChunk {
    private float vis;
    private float flux;

    public float getVis() { return vis; }
    public void setVis(float vis) { this.vis = vis; }
    public float getFlux() { return flux; }
    public void setFlux(float flux) { this.flux = flux; }
}
