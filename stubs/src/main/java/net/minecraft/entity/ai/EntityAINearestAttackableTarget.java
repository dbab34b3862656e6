// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.ai;

import java.util.Comparator;
import java.util.List;
import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.player.EntityPlayer;

public class EntityAINearestAttackableTarget<T extends EntityLivingBase> extends EntityAIBase {
    private final EntityCreature owner;
    private final Class<T> targetClass;
    private final boolean checkSight;
    private T target;

    public EntityAINearestAttackableTarget(EntityCreature owner, Class<T> targetClass, boolean checkSight) {
        this.owner = owner; this.targetClass = targetClass; this.checkSight = checkSight;
        func_75248_a(1);
    }

    private double range() { return owner.func_110148_a(SharedMonsterAttributes.field_111265_b).func_111126_e(); }

    private boolean suitable(EntityLivingBase t) {
        if (t == null || t == owner || !t.func_70089_S() || owner.func_70068_e(t) > range() * range()) return false;
        if (t instanceof EntityPlayer && ((EntityPlayer) t).field_71075_bZ.field_75102_a) return false;
        return !checkSight || owner.func_70635_at().func_75522_a(t);
    }

    @Override
    public boolean func_75250_a() {
        // Searches on every call; vanilla by default searches on only about one call in ten,
        // chosen at random.
        double r = range();
        List<T> list = owner.field_70170_p.func_175647_a(targetClass, owner.func_174813_aQ().func_72314_b(r, 4.0D, r), this::suitable);
        list.sort(Comparator.comparingDouble(owner::func_70068_e));
        target = list.isEmpty() ? null : list.get(0);
        return target != null;
    }

    @Override public void func_75249_e() { owner.func_70624_b(target); }
    @Override public boolean func_75253_b() { return owner.func_70638_az() == target && suitable(target); }
    @Override public void func_75251_c() { owner.func_70624_b(null); }
}
