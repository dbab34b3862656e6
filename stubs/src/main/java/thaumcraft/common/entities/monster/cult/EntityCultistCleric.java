// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.entities.monster.cult;

import net.minecraft.world.World;

public class EntityCultistCleric extends EntityCultist {
    public EntityCultistCleric(World world) { super(world); }

    private boolean ritualist;
    public boolean getIsRitualist() { return ritualist; }
    public void setIsRitualist(boolean value) { ritualist = value; }
}
