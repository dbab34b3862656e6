// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.capabilities;

import net.minecraft.entity.player.EntityPlayerMP;

public interface IPlayerKnowledge {
    boolean addResearch(String res);
    boolean isResearchKnown(String res);
    void sync(EntityPlayerMP player);
}
