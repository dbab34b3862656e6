// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems.seals;

import net.minecraft.world.World;

public interface ISealEntity {
    ISeal getSeal();
    SealPos getSealPos();
    void syncToClient(World world);
}
