// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.entities.monster.cult;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityCultist extends EntityMob {
    public EntityCultist(World world) { super(world); func_70105_a(0.6F, 1.95F); }
}
