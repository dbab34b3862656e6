// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

import javax.annotation.Nullable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.util.EnumHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.World;

public abstract class EntityLiving extends EntityLivingBase {
    protected int field_70728_aV;
    private final ItemStack[] equipment = new ItemStack[EntityEquipmentSlot.values().length];
    private final PathNavigate navigator = new PathNavigate();
    private boolean noAI;

    public EntityLiving(World world) {
        super(world);
        func_110147_ax();
        if (world != null && !world.field_72995_K) func_184651_r();
    }

    protected void func_184651_r() {}

    public PathNavigate func_70661_as() { return navigator; }

    public void func_94061_f(boolean disable) { noAI = disable; }
    public boolean func_175446_cd() { return noAI; }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        ItemStack s = equipment[slot.ordinal()];
        return s == null ? ItemStack.field_190927_a : s;
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment[slot.ordinal()] = stack; }

    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData data) { return data; }

    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }

    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }
}
