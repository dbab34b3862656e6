// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.golems;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;
import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.api.golems.IGolemProperties;

/** A golem's traits, given directly rather than built from its parts. */
public class GolemProperties implements IGolemProperties {
    private final Set<EnumGolemTrait> traits = EnumSet.noneOf(EnumGolemTrait.class);

    public GolemProperties(EnumGolemTrait... traits) { this.traits.addAll(Arrays.asList(traits)); }

    @Override public boolean hasTrait(EnumGolemTrait trait) { return traits.contains(trait); }

    private int rank;

    @Override public int getRank() { return rank; }
    public void setRank(int rank) { this.rank = rank; }
}
