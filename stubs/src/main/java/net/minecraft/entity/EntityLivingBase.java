// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;

    public EntityLivingBase(World world) { super(world); func_110147_ax(); }

    public float func_110143_aJ() { return health; }
    public void func_70606_j(float h) { health = Math.max(0, Math.min(h, func_110138_aP())); }
    public float func_110138_aP() { return 20.0F; }

    @Override public boolean func_70089_S() { return !field_70128_L && health > 0.0F; }

    public abstract ItemStack func_184582_a(EntityEquipmentSlot slot);
    public abstract void func_184201_a(EntityEquipmentSlot slot, ItemStack stack);

    public ItemStack getItemStackFromSlot(EntityEquipmentSlot slot) { return func_184582_a(slot); }
    public void setItemStackToSlot(EntityEquipmentSlot slot, ItemStack stack) { func_184201_a(slot, stack); }

    public ItemStack func_184586_b(EnumHand hand) {
        return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND);
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack);
    }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }
    public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

    // ---- attributes, the use-item cycle, ticking ----

    private final java.util.Map<net.minecraft.entity.ai.attributes.IAttribute, net.minecraft.entity.ai.attributes.IAttributeInstance> attributes = new java.util.HashMap<>();
    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand;
    public EnumHand field_184622_au;

    protected void func_110147_ax() {}

    /** Attributes are created with their default value on first use. */
    public net.minecraft.entity.ai.attributes.IAttributeInstance func_110148_a(net.minecraft.entity.ai.attributes.IAttribute a) {
        return attributes.computeIfAbsent(a, net.minecraft.entity.ai.attributes.ModifiableAttributeInstance::new);
    }

    public java.util.Random func_70681_au() { return field_70146_Z; }
    public net.minecraft.util.EnumHandSide func_184591_cq() { return net.minecraft.util.EnumHandSide.RIGHT; }
    public void func_184609_a(EnumHand hand) { field_184622_au = hand; }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack.func_190926_b() || func_184587_cr() || stack.func_77988_m() <= 0) return;
        field_184627_bm = stack;
        field_184628_bn = stack.func_77988_m();
        activeHand = hand;
    }

    public boolean func_184587_cr() { return activeHand != null; }
    public EnumHand func_184600_cs() { return activeHand == null ? EnumHand.MAIN_HAND : activeHand; }
    public ItemStack func_184607_cu() { return field_184627_bm; }
    public int func_184605_cv() { return field_184628_bn; }

    public void func_184597_cx() {
        if (!field_184627_bm.func_190926_b()) field_184627_bm.func_77974_b(field_70170_p, this, func_184605_cv());
        func_184602_cy();
    }

    public void func_184602_cy() { field_184627_bm = ItemStack.field_190927_a; field_184628_bn = 0; activeHand = null; }

    protected void func_184608_ct() {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != field_184627_bm) { func_184602_cy(); return; }
        if (field_184628_bn > 0) field_184627_bm.func_77973_b().onUsingTick(field_184627_bm, this, field_184628_bn);
        if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K) {
            func_184611_a(activeHand, field_184627_bm.func_77950_b(field_70170_p, this));
            func_184602_cy();
        }
    }

    @Override
    public void func_70071_h_() {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        func_184608_ct();
        func_70636_d();
    }

    protected void func_70636_d() {}
}
