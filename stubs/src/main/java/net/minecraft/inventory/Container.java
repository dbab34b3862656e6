// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container {
    public int field_75152_c;

    public abstract boolean func_75145_c(EntityPlayer player);

    public void func_75142_b() {}

    public void func_75134_a(EntityPlayer player) {}
}
