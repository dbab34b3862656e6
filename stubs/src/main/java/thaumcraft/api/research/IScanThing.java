// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.research;

import net.minecraft.entity.player.EntityPlayer;

public interface IScanThing {
    boolean checkThing(EntityPlayer player, Object obj);
    String getResearchKey(EntityPlayer player, Object object);
}
