// Stand-in for Minecraft 1.12.2: only what this project calls. Spawned with its motion; it does not fly.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityFireworkRocket extends Entity {
    /**
     * The stack is ignored; Minecraft takes the rocket's flight time from it.
     */
    public EntityFireworkRocket(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70105_a(0.25F, 0.25F);
        func_70107_b(x, y, z);
        field_70159_w = field_70146_Z.nextGaussian() * 0.001D;
        field_70179_y = field_70146_Z.nextGaussian() * 0.001D;
        field_70181_x = 0.05D;
    }
}
