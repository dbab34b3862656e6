// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.entities.monster.cult;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityCultistPortalLesser extends EntityMob {
    private int stagecounter;

    public EntityCultistPortalLesser(World world) { super(world); func_70105_a(1.5F, 3.0F); }
}
