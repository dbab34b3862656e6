/*
 * A crossbow item that keeps its loaded state in a "Crossbow" NBT sub-tag, which holds a Charged
 * flag and a list of saved ammo stacks. Using a loaded crossbow fires it. Otherwise use starts a
 * draw, and releasing it after the charge time takes ammo from the player and writes one copy per
 * projectile into the tag. fireProjectiles shoots along a player's look direction, while
 * fireAtTarget lets any living shooter aim at an entity, leading it and making up for arrow drop.
 * Subclasses override the vis hooks to spend charge for extra velocity and damage, and four model
 * properties report the draw and loaded state.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.registry.ModCrossbowEnchantments;
import com.pelvotia.thaumicforever.registry.ModSounds;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityFireworkRocket;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.init.Items;
import net.minecraft.item.EnumAction;
import net.minecraft.item.Item;
import net.minecraft.item.ItemArrow;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

import thaumcraft.api.items.RechargeHelper;

public class ItemCrossbow extends Item {
    /**
     * Both keys live inside the "Crossbow" sub-tag, and isCharged needs the flag set and a
     * non-empty list.
     */
    private static final String CHARGED_KEY = "Charged";
    private static final String PROJECTILES_KEY = "ChargedProjectiles";

    /**
     * chargeTicks is the base draw time before Quick Charge, arrowVelocity is the launch speed,
     * and arrowDamageBonus is added to every arrow fired.
     */
    private final int chargeTicks;
    private final float arrowVelocity;
    private final double arrowDamageBonus;

    public ItemCrossbow() {
        this("crossbow", 25, 3.15F, 0.0D, 465);
    }

    protected ItemCrossbow(String name, int chargeTicks, float arrowVelocity, double arrowDamageBonus, int durability) {
        this.chargeTicks = chargeTicks;
        this.arrowVelocity = arrowVelocity;
        this.arrowDamageBonus = arrowDamageBonus;
        func_77655_b(name);
        setRegistryName(name);
        func_77637_a(ThaumicForever.CREATIVE_TAB);
        func_77625_d(1);
        func_77656_e(durability);

        // Draw fraction while pulling, forced to 0 once loaded so the model switches to the
        // charged state instead.
        func_185043_a(new ResourceLocation("thaumicforever", "pull"), (stack, world, entity) -> {
            return isCharged(stack) ? 0.0F : getChargeProgress(stack, entity);
        });
        // This is 1 only while the entity is actively using this item type and the crossbow is not
        // yet loaded.
        func_185043_a(new ResourceLocation("thaumicforever", "pulling"), (stack, world, entity) -> {
            return !isCharged(stack) && isActiveCrossbow(stack, entity) ? 1.0F : 0.0F;
        });
        func_185043_a(new ResourceLocation("thaumicforever", "charged"), (stack, world, entity) -> {
            return isCharged(stack) ? 1.0F : 0.0F;
        });
        func_185043_a(new ResourceLocation("thaumicforever", "firework"), (stack, world, entity) -> {
            return isChargedWithFirework(stack) ? 1.0F : 0.0F;
        });
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // A loaded crossbow fires on use, but only the server spawns projectiles; both sides
        // return SUCCESS.
        if (isCharged(stack)) {
            if (!world.field_72995_K) {
                fireProjectiles(world, player, hand, stack);
            }
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }

        // Survival players with no ammo get PASS and no draw starts. Creative players may draw
        // with nothing, and release then loads a plain arrow.
        if (findAmmo(player).func_190926_b() && !player.field_71075_bZ.field_75098_d) {
            return new ActionResult<>(EnumActionResult.PASS, stack);
        }

        // Active use makes the remaining-use counter count down from 72000, and all the charge
        // math reads elapsed time from it.
        player.func_184598_c(hand);
        if (!world.field_72995_K) {
            int quickCharge = EnchantmentHelper.func_77506_a(ModCrossbowEnchantments.QUICK_CHARGE, stack);
            // Quick Charge levels above 3 reuse the level-3 sound, and level n uses index n-1.
            SoundEvent start = quickCharge > 0
                    ? ModSounds.QUICK_CHARGE_SOUNDS[Math.min(quickCharge, 3) - 1]
                    : ModSounds.CROSSBOW_LOADING_START;
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    start, SoundCategory.PLAYERS, 1.0F, 1.0F);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        // The duration is long enough that the draw never ends by itself, and elapsed ticks are
        // 72000 minus the remaining count.
        return 72000;
    }

    @Override
    public EnumAction func_77661_b(ItemStack stack) {
        return EnumAction.NONE;
    }

    @Override
    public void onUsingTick(ItemStack stack, EntityLivingBase user, int count) {
        int elapsed = func_77626_a(stack) - count;
        // With a 25-tick charge, integer division gives 12, so the middle sound plays once, at the
        // 12th elapsed tick.
        if (!user.field_70170_p.field_72995_K && elapsed == getChargeTime(stack) / 2) {
            user.field_70170_p.func_184148_a(null, user.field_70165_t, user.field_70163_u, user.field_70161_v,
                    ModSounds.CROSSBOW_LOADING_MIDDLE,
                    user instanceof EntityPlayer ? SoundCategory.PLAYERS : SoundCategory.HOSTILE,
                    0.65F, 1.0F);
        }
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase user, int timeLeft) {
        // Loading runs only on the server and never replaces ammo that is already loaded.
        if (world.field_72995_K || isCharged(stack)) {
            return;
        }

        int used = func_77626_a(stack) - timeLeft;
        // Releasing early, for example after 20 of 25 ticks, leaves the crossbow unloaded and
        // costs no ammo.
        if (used < getChargeTime(stack)) {
            return;
        }

        // Non-player users load a new arrow without any inventory. Creative players with nothing
        // found also fall back to a plain arrow at the next check.
        EntityPlayer player = user instanceof EntityPlayer ? (EntityPlayer) user : null;
        ItemStack ammo = player == null ? new ItemStack(Items.field_151032_g) : findAmmo(player);
        if (player != null && ammo.func_190926_b() && !player.field_71075_bZ.field_75098_d) {
            return;
        }
        if (ammo.func_190926_b()) {
            ammo = new ItemStack(Items.field_151032_g);
        }

        world.func_184148_a(null, user.field_70165_t, user.field_70163_u, user.field_70161_v,
                ModSounds.CROSSBOW_LOADING_END,
                player == null ? SoundCategory.HOSTILE : SoundCategory.PLAYERS, 1.0F, 1.0F);

        // Multishot at any level loads three copies of the same ammo, each with a count of 1.
        int projectileCount = EnchantmentHelper.func_77506_a(ModCrossbowEnchantments.MULTISHOT, stack) > 0 ? 3 : 1;
        NBTTagList projectiles = new NBTTagList();
        for (int i = 0; i < projectileCount; i++) {
            ItemStack loaded = ammo.func_77946_l();
            loaded.func_190920_e(1);
            projectiles.func_74742_a(loaded.func_77955_b(new NBTTagCompound()));
        }
        NBTTagCompound tag = stack.func_190925_c("Crossbow");
        tag.func_74782_a(PROJECTILES_KEY, projectiles);
        tag.func_74757_a(CHARGED_KEY, true);

        // findAmmo returns the stack in the inventory itself, so this shrink removes one real
        // item. A Multishot load of three still costs one item.
        if (player != null && !player.field_71075_bZ.field_75098_d) {
            ammo.func_190918_g(1);
        }
    }

    /**
     * Fires a loaded main-hand crossbow from any living shooter at a target. It returns false and
     * changes nothing when run on the client, when the held item is not a loaded crossbow, or when
     * the target is null or not alive. The aim leads the target by its horizontal motion over an
     * estimated flight time, which is the horizontal distance divided by the launch velocity.
     */
    public static boolean fireAtTarget(EntityLivingBase shooter, EntityLivingBase target) {
        ItemStack crossbow = shooter.func_184614_ca();
        if (shooter.field_70170_p.field_72995_K || crossbow.func_190926_b()
                || !(crossbow.func_77973_b() instanceof ItemCrossbow)
                || !isCharged(crossbow) || target == null || !target.func_70089_S()) {
            return false;
        }

        NBTTagList projectiles = getProjectiles(crossbow);
        int count = projectiles.func_74745_c();
        ItemCrossbow crossbowItem = (ItemCrossbow) crossbow.func_77973_b();
        boolean fired = false;
        boolean hasArrow = containsArrow(projectiles);
        // Vis is spent only when at least one arrow is loaded, and only once per volley rather
        // than once per arrow.
        boolean visPowered = hasArrow && crossbowItem.consumeVisBoost(crossbow, shooter);
        double dx = target.field_70165_t - shooter.field_70165_t;
        double dz = target.field_70161_v - shooter.field_70161_v;
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);
        float velocity = crossbowItem.arrowVelocity
                + (visPowered ? crossbowItem.getVisVelocityBonus() : 0.0F);
        // For example, a target 12.6 blocks away at velocity 3.15 gives a flight time of 4 ticks,
        // so the aim leads by four ticks of the target's motion.
        double flightTime = horizontalDistance / velocity;
        double aimX = dx + target.field_70159_w * flightTime;
        double aimZ = dz + target.field_70179_y * flightTime;
        double targetCenterY = target.func_174813_aQ().field_72338_b + target.field_70131_O * 0.5D;

        for (int i = 0; i < count; i++) {
            ItemStack ammo = new ItemStack(projectiles.func_150305_b(i));
            if (ammo.func_77973_b() instanceof ItemArrow) {
                ItemArrow arrowItem = (ItemArrow) ammo.func_77973_b();
                EntityArrow arrow = arrowItem.func_185052_a(shooter.field_70170_p, ammo, shooter);
                // For three projectiles the side arrows are offset along (-dz, dx), whose length
                // equals the distance. A factor of ±0.12 therefore keeps the same fan angle at any
                // range.
                double spread = count == 3 ? (i - 1) * 0.12D : 0.0D;
                double shotX = aimX - dz * spread;
                double shotZ = aimZ + dx * spread;
                // Adds the target's vertical motion and 0.025·t² for drop, so with t = 4 the aim
                // rises by a further 0.4.
                double aimY = targetCenterY - arrow.field_70163_u
                        + target.field_70181_x * flightTime
                        + 0.025D * flightTime * flightTime;
                // Unlike the player path, this sets an absolute damage: 2.8, plus 0.9 per step of
                // that world value, plus the crossbow bonus and, when vis was paid, the vis bonus.
                arrow.func_70239_b(2.8D + shooter.field_70170_p.func_175659_aa().func_151525_a() * 0.9D
                        + crossbowItem.arrowDamageBonus + (visPowered ? crossbowItem.getVisDamageBonus() : 0.0D));
                arrow.field_70251_a = EntityArrow.PickupStatus.DISALLOWED;
                arrow.func_70186_c(shotX, aimY, shotZ, velocity, 1.0F);
                shooter.field_70170_p.func_72838_d(arrow);
                fired = true;
            } else if (ammo.func_77973_b() == Items.field_151152_bP) {
                // Rockets get no drop correction and travel straight toward the target's vertical
                // center at speed 1.6.
                Vec3d direction = new Vec3d(aimX, targetCenterY - shooter.field_70163_u - shooter.func_70047_e(), aimZ)
                        .func_72432_b();
                EntityFireworkRocket rocket = new EntityFireworkRocket(shooter.field_70170_p,
                        shooter.field_70165_t, shooter.field_70163_u + shooter.func_70047_e() - 0.15D,
                        shooter.field_70161_v, ammo);
                rocket.field_70159_w = direction.field_72450_a * 1.6D;
                rocket.field_70181_x = direction.field_72448_b * 1.6D;
                rocket.field_70179_y = direction.field_72449_c * 1.6D;
                rocket.field_70177_z = shooter.field_70177_z;
                rocket.field_70125_A = shooter.field_70125_A;
                shooter.field_70170_p.func_72838_d(rocket);
                fired = true;
            }
        }

        // If no entry was an arrow or a rocket, the tag is left as it was, so the crossbow stays
        // loaded and keeps its durability.
        if (!fired) {
            return false;
        }

        shooter.field_70170_p.func_184148_a(null, shooter.field_70165_t, shooter.field_70163_u, shooter.field_70161_v,
                ModSounds.CROSSBOW_SHOOT, SoundCategory.HOSTILE, 1.0F,
                1.0F / (shooter.func_70681_au().nextFloat() * 0.4F + 1.2F));
        // Clearing the list and the flag unloads the crossbow, and each volley costs one point of
        // durability.
        NBTTagCompound tag = crossbow.func_190925_c("Crossbow");
        tag.func_82580_o(PROJECTILES_KEY);
        tag.func_74757_a(CHARGED_KEY, false);
        crossbow.func_77972_a(1, shooter);
        return true;
    }

    @Override
    public boolean func_77616_k(ItemStack stack) {
        return stack.func_190916_E() == 1;
    }

    @Override
    public int func_77619_b() {
        return 14;
    }

    /**
     * Quick Charge removes 5 ticks per level, down to a floor of 5. A base of 25 at level 3 gives
     * 10, and level 4 or higher gives 5. Stacks that are not crossbows use 25.
     */
    private static int getChargeTime(ItemStack stack) {
        int quickCharge = EnchantmentHelper.func_77506_a(ModCrossbowEnchantments.QUICK_CHARGE, stack);
        int baseTicks = stack.func_77973_b() instanceof ItemCrossbow
                ? ((ItemCrossbow) stack.func_77973_b()).chargeTicks
                : 25;
        return Math.max(5, baseTicks - quickCharge * 5);
    }

    /**
     * The base versions return zero cost and zero bonus, so consumeVisBoost never succeeds for the
     * plain crossbow.
     */
    protected int getVisShotCost() {
        return 0;
    }

    protected float getVisVelocityBonus() {
        return 0.0F;
    }

    protected double getVisDamageBonus() {
        return 0.0D;
    }

    /**
     * True only when the cost is positive and that much charge was actually taken from the item.
     */
    private boolean consumeVisBoost(ItemStack stack, EntityLivingBase shooter) {
        int cost = getVisShotCost();
        return cost > 0 && RechargeHelper.consumeCharge(stack, shooter, cost);
    }

    public static int getChargeDuration(ItemStack stack) {
        return getChargeTime(stack);
    }

    /**
     * The fraction comes from the active item's full duration minus its remaining ticks, divided
     * by this stack's charge time and clamped to 0..1.
     */
    public static float getChargeProgress(ItemStack stack, EntityLivingBase user) {
        if (!isActiveCrossbow(stack, user)) {
            return 0.0F;
        }
        int used = user.func_184607_cu().func_77988_m() - user.func_184605_cv();
        return MathHelper.func_76131_a((float) used / getChargeTime(stack), 0.0F, 1.0F);
    }

    public static float getInterpolatedChargeProgress(ItemStack stack, EntityLivingBase user, float partialTicks) {
        return Math.min(getInterpolatedChargeTicks(stack, user, partialTicks) / getChargeTime(stack), 1.0F);
    }

    /**
     * Adds the partial tick for smooth rendering and subtracts one. The result is unclamped;
     * getInterpolatedChargeProgress caps only the top at 1.
     */
    public static float getInterpolatedChargeTicks(ItemStack stack, EntityLivingBase user, float partialTicks) {
        if (!isActiveCrossbow(stack, user)) {
            return 0.0F;
        }
        return user.func_184607_cu().func_77988_m() - user.func_184605_cv() + partialTicks - 1.0F;
    }

    /**
     * The match is by item type, not by stack identity.
     */
    private static boolean isActiveCrossbow(ItemStack stack, EntityLivingBase user) {
        return user != null && !stack.func_190926_b() && user.func_184587_cr()
                && user.func_184607_cu().func_77973_b() == stack.func_77973_b();
    }

    /**
     * The tag must have the flag, a list (NBT type 9) under the projectiles key, and at least one
     * compound (type 10) entry in that list.
     */
    public static boolean isCharged(ItemStack stack) {
        NBTTagCompound tag = stack.func_179543_a("Crossbow");
        return tag != null && tag.func_74767_n(CHARGED_KEY)
                && tag.func_150297_b(PROJECTILES_KEY, 9)
                && tag.func_150295_c(PROJECTILES_KEY, 10).func_74745_c() > 0;
    }

    /**
     * Only the first loaded entry decides the firework property.
     */
    private static boolean isChargedWithFirework(ItemStack stack) {
        NBTTagList projectiles = getProjectiles(stack);
        return projectiles.func_74745_c() > 0
                && new ItemStack(projectiles.func_150305_b(0)).func_77973_b() == Items.field_151152_bP;
    }

    /**
     * Returns a new empty list when the sub-tag is missing, so callers can count entries without
     * null checks.
     */
    private static NBTTagList getProjectiles(ItemStack stack) {
        NBTTagCompound tag = stack.func_179543_a("Crossbow");
        return tag == null ? new NBTTagList() : tag.func_150295_c(PROJECTILES_KEY, 10);
    }

    private static boolean containsArrow(NBTTagList projectiles) {
        for (int i = 0; i < projectiles.func_74745_c(); i++) {
            if (new ItemStack(projectiles.func_150305_b(i)).func_77973_b() instanceof ItemArrow) {
                return true;
            }
        }
        return false;
    }

    /**
     * The offhand is checked first, then the main inventory in slot order. The live stack is
     * returned so the caller can shrink it, or the empty constant if none is found.
     */
    private static ItemStack findAmmo(EntityPlayer player) {
        ItemStack offhand = player.func_184592_cb();
        if (isAmmo(offhand)) {
            return offhand;
        }
        for (ItemStack stack : player.field_71071_by.field_70462_a) {
            if (isAmmo(stack)) {
                return stack;
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Accepts any ItemArrow subclass or the item that the fire paths launch as a rocket.
     */
    private static boolean isAmmo(ItemStack stack) {
        return !stack.func_190926_b() && (stack.func_77973_b() instanceof ItemArrow
                || stack.func_77973_b() == Items.field_151152_bP);
    }

    /**
     * A player volley along the look direction, with three-shot loads fanned at -10, 0 and +10
     * degrees of yaw. Unlike fireAtTarget, it clears the loaded state even when no entry fires,
     * and creative players lose no durability.
     */
    private static void fireProjectiles(World world, EntityPlayer player, EnumHand hand, ItemStack crossbow) {
        NBTTagList loaded = getProjectiles(crossbow);
        int count = loaded.func_74745_c();
        if (count == 0) {
            return;
        }

        ItemCrossbow crossbowItem = (ItemCrossbow) crossbow.func_77973_b();
        boolean hasArrow = containsArrow(loaded);
        boolean visPowered = hasArrow && crossbowItem.consumeVisBoost(crossbow, player);
        float velocity = crossbowItem.arrowVelocity
                + (visPowered ? crossbowItem.getVisVelocityBonus() : 0.0F);
        Vec3d look = player.func_70040_Z();
        boolean firedProjectile = false;

        for (int i = 0; i < count; i++) {
            ItemStack ammo = new ItemStack(loaded.func_150305_b(i));
            float spread = count == 3 ? (i - 1) * 10.0F : 0.0F;
            if (ammo.func_77973_b() == Items.field_151152_bP) {
                EntityFireworkRocket rocket = new EntityFireworkRocket(world, player.field_70165_t,
                        player.field_70163_u + player.func_70047_e() - 0.15D, player.field_70161_v, ammo);
                // The rocket's direction is rotated by the spread, converted from degrees to
                // radians with π/180.
                Vec3d direction = look.func_178785_b(spread * 0.017453292F);
                rocket.field_70159_w = direction.field_72450_a * 1.6D;
                rocket.field_70181_x = direction.field_72448_b * 1.6D;
                rocket.field_70179_y = direction.field_72449_c * 1.6D;
                rocket.field_70177_z = player.field_70177_z + spread;
                rocket.field_70125_A = player.field_70125_A;
                world.func_72838_d(rocket);
                firedProjectile = true;
            } else if (ammo.func_77973_b() instanceof ItemArrow) {
                ItemArrow arrowItem = (ItemArrow) ammo.func_77973_b();
                EntityArrow arrow = arrowItem.func_185052_a(world, ammo, player);
                arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z + spread, 0.0F, velocity, 1.0F);
                // The bonuses are added on top of the arrow's own base damage, where fireAtTarget
                // sets a fixed total.
                arrow.func_70239_b(arrow.func_70242_d() + crossbowItem.arrowDamageBonus
                        + (visPowered ? crossbowItem.getVisDamageBonus() : 0.0D));
                // Side arrows of a multishot volley, and every arrow a creative player fires, are
                // creative-only pickups. A survival player therefore gets back at most the one
                // arrow that was paid for.
                boolean sideProjectile = count == 3 && i != 1;
                arrow.field_70251_a = !player.field_71075_bZ.field_75098_d && !sideProjectile
                        ? EntityArrow.PickupStatus.ALLOWED
                        : EntityArrow.PickupStatus.CREATIVE_ONLY;
                world.func_72838_d(arrow);
                firedProjectile = true;
            }
        }

        if (firedProjectile) {
            world.func_184148_a(null, player.field_70165_t, player.field_70163_u, player.field_70161_v,
                    ModSounds.CROSSBOW_SHOOT, SoundCategory.PLAYERS, 1.0F,
                    1.0F / (field_77697_d.nextFloat() * 0.4F + 1.2F));
        }
        NBTTagCompound tag = crossbow.func_190925_c("Crossbow");
        tag.func_82580_o(PROJECTILES_KEY);
        tag.func_74757_a(CHARGED_KEY, false);

        if (!player.field_71075_bZ.field_75098_d) {
            crossbow.func_77972_a(1, player);
        }
        player.func_184609_a(hand);
    }
}
