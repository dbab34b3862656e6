// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.crafting;

/** One cell of a multiblock: what must stand there and what it becomes. */
public class Part {
    private final Object source, target;

    public Part(Object source, Object target) { this.source = source; this.target = target; }
}
