// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.world.World;

public class ItemArrow extends Item {
    /**
     * Returns a plain arrow, unlike the game, which builds a tipped arrow from the stack.
     */
    public EntityArrow func_185052_a(World world, ItemStack stack, EntityLivingBase shooter) { return new EntityArrow(world, shooter); }
}
