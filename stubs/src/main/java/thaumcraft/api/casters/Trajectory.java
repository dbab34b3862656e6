// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.casters;

public class Trajectory {}
