// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import javax.annotation.Nullable;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;

public abstract class EntityLivingBase extends Entity {
    private float health;
    public EntityLivingBase(World world) { super(world); func_110147_ax(); health = func_110138_aP(); }

    public float func_110143_aJ() { return health; }

    /**
     * Health is a plain field rather than vanilla's synced HEALTH parameter, so EntityTracker
     * copies never receive it.
     */
    public void func_70606_j(float h) { health = Math.max(0, Math.min(h, func_110138_aP())); }

    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }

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

    public float field_70759_as, field_70758_at;
    public float moveStrafing, moveForward;
    public boolean jumping;
    private float aiMoveSpeed;
    public void func_184646_p(float v) { moveStrafing = v; }

    public void func_191989_p(float v) { moveForward = v; }

    public void func_70637_d(boolean v) { jumping = v; }

    public float func_70689_ay() { return aiMoveSpeed; }

    private AbstractAttributeMap attributeMap;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;

    public AbstractAttributeMap func_110140_aT() {
        if (attributeMap == null) attributeMap = new AbstractAttributeMap();
        return attributeMap;
    }

    protected void func_110147_ax() { func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111266_c); }

    /** An attribute not yet set starts at its default value. */
    public IAttributeInstance func_110148_a(IAttribute attribute) {
        // Vanilla returns null for an attribute never registered; here any attribute is registered
        // on first request with its default.
        IAttributeInstance instance = func_110140_aT().func_111151_a(attribute);
        return instance != null ? instance : func_110140_aT().func_111150_b(attribute);
    }

    public void func_70604_c(EntityLivingBase target) { revengeTarget = target; revengeTimer = field_70173_aa; }

    public EntityLivingBase func_70643_av() { return revengeTarget; }

    public int func_142015_aE() { return revengeTimer; }

    public void func_70645_a(DamageSource source) {
        // The entity is removed at once; vanilla first drops loot and keeps it for a 20-tick death
        // animation.
        if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) func_70106_y();
    }

    public int field_70771_an = 20;
    protected float field_110153_bc;
    private final java.util.Map<net.minecraft.potion.Potion, net.minecraft.potion.PotionEffect> activePotions = new java.util.LinkedHashMap<>();

    /** Posts LivingUpdateEvent (a cancelled one skips the tick), then counts down the hurt cooldown, potion effects and the item in use. */
    @Override
    public void func_70071_h_() {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (field_70172_ad > 0) field_70172_ad--;
        activePotions.values().removeIf(e -> !e.func_76455_a(this));
        func_184608_ct();
        func_70636_d();
    }

    /** LivingAttackEvent may refuse the hit; during the cooldown only the excess over the last hit lands. */
    @Override
    public boolean func_70097_a(net.minecraft.util.DamageSource source, float amount) {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.entity.living.LivingAttackEvent(this, source, amount))) return false;
        if (func_180431_b(source) || field_70170_p.field_72995_K || health <= 0.0F) return false;
        if (field_70172_ad > field_70771_an / 2.0F) {
            if (amount <= field_110153_bc) return false;
            func_70665_d(source, amount - field_110153_bc);
            field_110153_bc = amount;
        } else {
            field_110153_bc = amount;
            field_70172_ad = field_70771_an;
            func_70665_d(source, amount);
        }
        return true;
    }

    protected void func_70665_d(net.minecraft.util.DamageSource source, float amount) {
        net.minecraftforge.event.entity.living.LivingHurtEvent event = new net.minecraftforge.event.entity.living.LivingHurtEvent(this, source, amount);
        // Armor, resistance effects and absorption never reduce the amount here, and Forge's
        // LivingDamageEvent is not posted.
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(event) || event.getAmount() <= 0.0F) return;
        if (source.func_76346_g() instanceof EntityLivingBase) func_70604_c((EntityLivingBase) source.func_76346_g());
        func_70606_j(health - event.getAmount());
        if (health <= 0.0F) func_70645_a(source);
    }

    /**
     * Replaces any effect of the same potion; vanilla combines it with the existing one and checks
     * that the potion applies.
     */
    public void func_70690_d(net.minecraft.potion.PotionEffect effect) { activePotions.put(effect.func_188419_a(), effect); }

    public boolean func_70644_a(net.minecraft.potion.Potion potion) { return activePotions.containsKey(potion); }

    public void func_184589_d(Potion potion) { activePotions.remove(potion); }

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

    @Nullable public PotionEffect func_70660_b(Potion potion) { return activePotions.get(potion); }

    /**
     * Empty; vanilla's version handles jumping, gravity and travel from moveStrafing and
     * moveForward, so those fields move nothing here.
     */
    protected void func_70636_d() {}

    // ---- attributes, the use-item cycle, ticking ----

    protected ItemStack field_184627_bm = ItemStack.field_190927_a;
    protected int field_184628_bn;
    private EnumHand activeHand;
    public EnumHand field_184622_au;
    public java.util.Random func_70681_au() { return field_70146_Z; }

    /**
     * Always the right hand; vanilla mobs can be left-handed.
     */
    public net.minecraft.util.EnumHandSide func_184591_cq() { return net.minecraft.util.EnumHandSide.RIGHT; }

    public void func_184609_a(EnumHand hand) { field_184622_au = hand; }

    protected void func_184608_ct() {
        if (!func_184587_cr()) return;
        if (func_184586_b(activeHand) != field_184627_bm) { func_184602_cy(); return; }
        if (field_184628_bn > 0) field_184627_bm.func_77973_b().onUsingTick(field_184627_bm, this, field_184628_bn);
        if (--field_184628_bn <= 0 && !field_70170_p.field_72995_K) {
            func_184611_a(activeHand, field_184627_bm.func_77950_b(field_70170_p, this));
            func_184602_cy();
        }
    }
}
