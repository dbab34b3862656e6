// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityTippedArrow;
import net.minecraft.init.Items;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;

/** Use starts the draw when the player has arrows (or is in creative); releasing posts ArrowLooseEvent and shoots an arrow. */
public class ItemBow extends Item {
    public ItemBow() {
        this.field_77777_bU = 1;
        this.func_77656_e(384);
    }

    /**
     * Only the plain arrow item counts here, unlike the game, which accepts any ItemArrow,
     * including tipped and spectral arrows.
     */
    private ItemStack findAmmo(EntityPlayer player) {
        if (player.func_184592_cb().func_77973_b() == Items.field_151032_g) return player.func_184592_cb();
        if (player.func_184614_ca().func_77973_b() == Items.field_151032_g) return player.func_184614_ca();
        for (ItemStack s : player.field_71071_by.field_70462_a) if (s.func_77973_b() == Items.field_151032_g) return s;
        return ItemStack.field_190927_a;
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack bow = player.func_184586_b(hand);
        if (!player.field_71075_bZ.field_75098_d && findAmmo(player).func_190926_b()) return new ActionResult<>(EnumActionResult.FAIL, bow);
        // No ArrowNockEvent is posted before the draw, unlike the game.
        player.func_184598_c(hand);
        return new ActionResult<>(EnumActionResult.SUCCESS, bow);
    }

    @Override
    public void func_77615_a(ItemStack stack, World world, EntityLivingBase entity, int timeLeft) {
        if (!(entity instanceof EntityPlayer)) return;
        EntityPlayer player = (EntityPlayer) entity;
        boolean free = player.field_71075_bZ.field_75098_d;
        ItemStack ammo = findAmmo(player);
        ArrowLooseEvent event = new ArrowLooseEvent(player, stack, world, func_77626_a(stack) - timeLeft, free || !ammo.func_190926_b());
        if (MinecraftForge.EVENT_BUS.post(event) || (ammo.func_190926_b() && !free)) return;
        float velocity = func_185059_b(event.getCharge());
        if (velocity < 0.1F) return;
        // Always a tipped arrow, unlike the game: no Power, Punch, Flame or Infinity, no bow
        // damage and no sound.
        if (!world.field_72995_K) {
            EntityArrow arrow = new EntityTippedArrow(world, player);
            arrow.func_184547_a(player, player.field_70125_A, player.field_70177_z, 0.0F, velocity * 3.0F, 1.0F);
            if (velocity == 1.0F) arrow.func_70243_d(true);
            if (free) arrow.field_70251_a = EntityArrow.PickupStatus.CREATIVE_ONLY;
            world.func_72838_d(arrow);
        }
        if (!free) ammo.func_190918_g(1);
    }

    @Override
    public int func_77626_a(ItemStack stack) { return 72000; }

    public static float func_185059_b(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
