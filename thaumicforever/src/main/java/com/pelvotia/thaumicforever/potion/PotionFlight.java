/*
 * Defines and registers a potion whose per-tick effect, on the server only, tags the player's
 * entity data as owning flight and switches on a flag in field_71075_bZ. It calls func_71016_p
 * only when that flag changes. The static helpers undo that work for the code that ends the
 * effect. resetFlySpeed restores the speed constant, clearFlightTags drops both flight tags, and
 * revokeFlight turns off two flags, calls func_71016_p, then clears the tags.
 */
package com.pelvotia.thaumicforever.potion;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.tile.TileEntityAntiFlightStone;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.Potion;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * While it lasts, the player may fly; the flight is marked as this mod's, so PotionFlightHandler can end it.
 */
@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class PotionFlight extends Potion {
    public static final Potion INSTANCE = new PotionFlight();

    /**
     * Only resetFlySpeed uses this value; the effect itself never changes speed.
     */
    private static final float DEFAULT_FLY_SPEED = 0.05F;

    private PotionFlight() {
        // The false marks the effect as not harmful, and the int is its particle colour as
        // 0xRRGGBB.
        super(false, 0xC8E6FF);
        setRegistryName(ThaumicForever.MODID, "flight");
    }

    @SubscribeEvent
    public static void registerPotions(RegistryEvent.Register<Potion> event) {
        event.getRegistry().register(INSTANCE);
    }

    @Override
    public boolean func_76397_a(int duration, int amplifier) {
        // Answers true for every duration and amplifier, so no tick is skipped.
        return true;
    }

    @Override
    public void func_76394_a(EntityLivingBase entity, int amplifier) {
        // Non-players and the client side are skipped, so only the server writes the tag and the
        // flag.
        if (!(entity instanceof EntityPlayer) || entity.field_70170_p.field_72995_K) {
            return;
        }
        EntityPlayer player = (EntityPlayer) entity;
        // Players caught by the first check, func_175149_v or an anti-flight field get neither tag
        // nor flag on this tick. The effect stays active and resumes once they leave.
        if (player.field_71075_bZ.field_75098_d || player.func_175149_v() || TileEntityAntiFlightStone.isPlayerInsideAnyAntiFlightField(player)) {
            return;
        }
        // The tag is written every tick before the flag check, so it is set even when the flag was
        // already true from another source.
        player.getEntityData().func_74757_a("thaumicforever_flight_owned", true);
        // Only a change is followed by func_71016_p, so a player who already has the flag gets no
        // repeat call every tick.
        if (!player.field_71075_bZ.field_75101_c) {
            player.field_71075_bZ.field_75101_c = true;
            player.func_71016_p();
        }
    }

    public static void resetFlySpeed(EntityPlayer player) {
        player.field_71075_bZ.func_75092_a(DEFAULT_FLY_SPEED);
        player.func_71016_p();
    }

    public static void clearFlightTags(EntityPlayer player) {
        NBTTagCompound data = player.getEntityData();
        data.func_82580_o("thaumicforever_flight_owned");
        data.func_82580_o("thaumicforever_flight_grace");
    }

    public static void revokeFlight(EntityPlayer player) {
        player.field_71075_bZ.field_75101_c = false;
        player.field_71075_bZ.field_75100_b = false;
        player.func_71016_p();
        // Speed is left as it is here; callers that also want the default speed call resetFlySpeed
        // separately.
        clearFlightTags(player);
    }
}
