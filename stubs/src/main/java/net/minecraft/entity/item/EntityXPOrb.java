// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.world.World;

/** An experience orb that moves by its motion each tick. */
public class EntityXPOrb extends Entity {
    private final int xpValue;

    public EntityXPOrb(World world, double x, double y, double z, int value) {
        super(world);
        func_70105_a(0.5F, 0.5F);
        func_70107_b(x, y, z);
        this.xpValue = value;
    }

    public int func_70526_d() { return xpValue; }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        // No gravity, drag or drift toward players here, unlike Minecraft.
        func_70091_d(MoverType.SELF, field_70159_w, field_70181_x, field_70179_y);
    }
}
