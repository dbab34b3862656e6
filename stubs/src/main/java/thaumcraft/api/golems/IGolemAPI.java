// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public interface IGolemAPI {
    EntityLivingBase getGolemEntity();
    World getGolemWorld();
    IGolemProperties getProperties();
    void addRankXp(int xp);
}
