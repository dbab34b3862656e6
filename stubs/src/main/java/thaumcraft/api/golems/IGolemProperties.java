// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems;

public interface IGolemProperties {
    boolean hasTrait(EnumGolemTrait trait);

    int getRank();
}
