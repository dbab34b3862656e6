// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;
import javax.annotation.Nullable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.DifficultyInstance;

public abstract class EntityLiving extends EntityLivingBase {
    private final PathNavigate navigator = new PathNavigate();
    private final Map<EntityEquipmentSlot, ItemStack> equipment = new EnumMap<>(EntityEquipmentSlot.class);
    private boolean noAI;

    public EntityLiving(World world) {
        super(world);
        if (world != null && !world.field_72995_K) func_184651_r();
    }

    public PathNavigate func_70661_as() { return navigator; }
    public void func_94061_f(boolean disable) { noAI = disable; }
    public boolean func_175446_cd() { return noAI; }

    @Override public ItemStack func_184582_a(EntityEquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    @Override public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    private EntityLivingBase attackTarget;

    public void func_70624_b(EntityLivingBase target) { attackTarget = target; }
    public EntityLivingBase func_70638_az() { return attackTarget; }

    protected int field_70728_aV;
    protected void func_184651_r() {}
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData data) { return data; }
    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }
}
