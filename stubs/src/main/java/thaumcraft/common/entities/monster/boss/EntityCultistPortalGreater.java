// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.entities.monster.boss;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityCultistPortalGreater extends EntityMob {
    private int stagecounter;

    public EntityCultistPortalGreater(World world) { super(world); func_70105_a(1.5F, 3.0F); }
}
