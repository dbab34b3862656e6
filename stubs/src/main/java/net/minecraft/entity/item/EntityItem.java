// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack item = ItemStack.field_190927_a;

    public EntityItem(World world) { super(world); func_70105_a(0.25F, 0.25F); }

    /**
     * No random yaw or toss motion here, unlike Minecraft's constructor.
     */
    public EntityItem(World world, double x, double y, double z) {
        this(world);
        func_70107_b(x, y, z);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        func_92058_a(stack);
    }

    public ItemStack func_92059_d() { return item; }
    public void func_92058_a(ItemStack stack) { item = stack; }
    public ItemStack getItem() { return func_92059_d(); }
    public void setItem(ItemStack stack) { func_92058_a(stack); }
}
