/*
 * Runs on the server each tick for each player and keeps flight from the flight potion or a flight
 * stone in step with the player's state. It first applies anti-flight stone restrictions. It then
 * reads two NBT flags from the player's entity data to decide whether to clear, keep or revoke
 * flight. While the potion is active, a 30-tick grace counter is refreshed. Once the potion ends,
 * the counter runs down, keeping flight and cancelling fall damage, and flight is then revoked.
 */
package com.pelvotia.thaumicforever.potion;

import com.pelvotia.thaumicforever.tile.TileEntityAntiFlightStone;
import com.pelvotia.thaumicforever.tile.TileEntityFlightStone;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class PotionFlightHandler {

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts only in the end phase, so it runs once per tick after the player's own update.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        EntityPlayer player = event.player;
        if (player == null || player.field_70170_p == null || player.field_70170_p.field_72995_K) {
            return;
        }

        TileEntityAntiFlightStone.updatePlayerFlightRestriction(player);

        NBTTagCompound data = player.getEntityData();
        boolean hasFlightOwnedTag = data.func_74767_n("thaumicforever_flight_owned");
        boolean fromFlightStone = data.func_74767_n("thaumicforever_flightstone_source");
        boolean insideFlightField = TileEntityFlightStone.isPlayerInsideAnyFlightField(player.field_70170_p, player, null);

        // Creative and spectator players can fly anyway, so for them only the mod's tags and fly
        // speed are tidied up, and revokeFlight is never called.
        if (player.field_71075_bZ.field_75098_d || player.func_175149_v()) {
            if (!insideFlightField && player.func_70644_a(PotionFlight.INSTANCE) && (fromFlightStone || hasFlightOwnedTag)) {
                if (player.func_70644_a(PotionFlight.INSTANCE)) {
                    player.func_184589_d(PotionFlight.INSTANCE);
                }
                PotionFlight.resetFlySpeed(player);
                PotionFlight.clearFlightTags(player);
                data.func_82580_o("thaumicforever_flightstone_source");
                return;
            }
            if ((hasFlightOwnedTag || fromFlightStone) && !player.func_70644_a(PotionFlight.INSTANCE)) {
                PotionFlight.resetFlySpeed(player);
            }
            PotionFlight.clearFlightTags(player);
            data.func_82580_o("thaumicforever_flightstone_source");
            return;
        }

        // Flight granted by a stone ends without the potion as soon as the player leaves every
        // flight field.
        if (fromFlightStone && !insideFlightField && !player.func_70644_a(PotionFlight.INSTANCE)) {
            PotionFlight.revokeFlight(player);
            data.func_82580_o("thaumicforever_flightstone_source");
            return;
        }

        if (!data.func_74767_n("thaumicforever_flight_owned")) {
            return;
        }

        if (player.func_70644_a(PotionFlight.INSTANCE)) {
            // The counter is refreshed every tick, so the countdown only starts once the potion
            // wears off.
            data.func_74768_a("thaumicforever_flight_grace", 30);
            return;
        }

        int grace = data.func_74762_e("thaumicforever_flight_grace");
        if (grace > 0) {
            if (TileEntityAntiFlightStone.isPlayerInsideAnyAntiFlightField(player)) {
                PotionFlight.revokeFlight(player);
                return;
            }

            data.func_74768_a("thaumicforever_flight_grace", grace - 1);
            // Clearing fall distance on each grace tick prevents damage from landing during the
            // countdown. Abilities are resent only when allowFlying had been turned off.
            player.field_70143_R = 0.0F;
            if (!player.field_71075_bZ.field_75101_c) {
                player.field_71075_bZ.field_75101_c = true;
                player.func_71016_p();
            }
            return;
        }

        // Grace has run out, so flight is revoked, unless a flight stone's field still holds it.
        if (fromFlightStone && insideFlightField) {
            PotionFlight.clearFlightTags(player);
            return;
        }
        PotionFlight.revokeFlight(player);
    }
}
