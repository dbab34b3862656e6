// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.entities.monster;

import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityGiantBrainyZombie extends EntityMob {
    public EntityGiantBrainyZombie(World world) {
        super(world);
        func_70105_a(1.1F, 3.3F);
    }
}
