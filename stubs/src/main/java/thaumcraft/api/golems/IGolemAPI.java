// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems;

/** A golem as seals see it; no golems run here. */
public interface IGolemAPI {}
