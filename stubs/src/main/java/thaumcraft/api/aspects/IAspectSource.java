// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.aspects;

public interface IAspectSource extends IAspectContainer {
    boolean isBlocked();
}
