// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;
import javax.annotation.Nullable;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.entity.ai.EntitySenses;
import net.minecraft.util.NonNullList;

public abstract class EntityLiving extends EntityLivingBase {
    private boolean noAI;

    public EntityLiving(World world) {
        super(world);
        field_70699_by = new PathNavigate(this, world);
        field_70749_g = new EntityLookHelper(this);
        senses = new EntitySenses(this);
        // Runs in every world, client copies included; vanilla sets up AI tasks only when the
        // world is not remote.
        func_184651_r();
    }

    public PathNavigate func_70661_as() { return field_70699_by; }
    public void func_94061_f(boolean disable) { noAI = disable; }
    public boolean func_175446_cd() { return noAI; }


    private EntityLivingBase attackTarget;


    protected int field_70728_aV;
    protected void func_184651_r() {}
    @Nullable
    public IEntityLivingData func_180482_a(DifficultyInstance difficulty, @Nullable IEntityLivingData data) { return data; }
    @Override
    public boolean func_184230_a(EntityPlayer player, EnumHand hand) { return func_184645_a(player, hand); }
    protected boolean func_184645_a(EntityPlayer player, EnumHand hand) { return false; }

    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    protected PathNavigate field_70699_by;
    protected EntityLookHelper field_70749_g;
    private final EntitySenses senses;
    private boolean persistenceRequired;
    private final NonNullList<ItemStack> inventoryHands = NonNullList.func_191197_a(2, ItemStack.field_190927_a);
    private final NonNullList<ItemStack> inventoryArmor = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111265_b).func_111128_a(16.0D);
    }
    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? inventoryHands : inventoryArmor).get(slot.func_188454_b());
    }
    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        (slot.func_188453_a() == EntityEquipmentSlot.Type.HAND ? inventoryHands : inventoryArmor).set(slot.func_188454_b(), stack);
    }
    public EntityLookHelper func_70671_ap() { return field_70749_g; }
    public EntitySenses func_70635_at() { return senses; }
    @Nullable public EntityLivingBase func_70638_az() { return attackTarget; }
    public void func_70624_b(@Nullable EntityLivingBase target) { attackTarget = target; }
    public void func_110163_bv() { persistenceRequired = true; }
    public boolean func_104002_bU() { return persistenceRequired; }
    /** The AI step: targets, tasks, path, look. */
    @Override
    protected void func_70636_d() {
        super.func_70636_d();
        if (field_70170_p.field_72995_K) return;
        // Unlike vanilla, the noAI flag does not stop this step, and no move or jump helper runs.
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        field_70699_by.func_75501_e();
        field_70749_g.func_75649_a();
    }
}
