// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.ai.attributes.ModifiableAttributeInstance;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;

public abstract class EntityLivingBase extends Entity {
    private float health = 20.0F;

    public EntityLivingBase(World world) { super(world); }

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

    // ---- attributes, potion effects, damage, living update ----

    private final Map<IAttribute, IAttributeInstance> attributes = new HashMap<>();
    private final Map<Potion, PotionEffect> activeEffects = new LinkedHashMap<>();
    private float lastDamage;

    /** An attribute not yet set starts at its default value. */
    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributes.computeIfAbsent(attribute, ModifiableAttributeInstance::new); }

    protected void func_110147_ax() {}

    public void func_70690_d(PotionEffect effect) { activeEffects.put(effect.func_188419_a(), effect); }
    public boolean func_70644_a(Potion potion) { return activeEffects.containsKey(potion); }
    @Nullable public PotionEffect func_70660_b(Potion potion) { return activeEffects.get(potion); }

    /** Damage within the 10 ticks after a hit counts only by what it exceeds that hit. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (func_180431_b(source) || !func_70089_S()) return false;
        if (field_70172_ad > 10) {
            if (amount <= lastDamage) return false;
            func_70606_j(health - (amount - lastDamage));
        } else {
            field_70172_ad = 20;
            func_70606_j(health - amount);
        }
        lastDamage = amount;
        return true;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_70172_ad > 0) field_70172_ad--;
        activeEffects.values().removeIf(e -> !e.func_76455_a(this));
        func_70636_d();
    }

    public void func_70636_d() {}
}
