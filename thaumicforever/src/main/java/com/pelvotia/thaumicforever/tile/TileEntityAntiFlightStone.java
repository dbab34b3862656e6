/*
 * Keeps players out of flight within FIELD_RADIUS blocks of any loaded anti-flight stone. The
 * flight stone also asks isPlayerInsideAnyAntiFlightField, so where fields overlap, flight is
 * refused.
 */
package com.pelvotia.thaumicforever.tile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

/**
 * Players within its field cannot fly, unless they are in creative or spectator mode.
 */
public class TileEntityAntiFlightStone extends TileEntity {
    public static final double FIELD_RADIUS = 16.0D;

    public static boolean isPlayerInsideAnyAntiFlightField(EntityPlayer player) {
        for (TileEntity tile : player.field_70170_p.field_147482_g) {
            // Comparing squared distances against 16 squared, 256, avoids a square root.
            if (tile instanceof TileEntityAntiFlightStone && !tile.func_145837_r()
                    && player.func_174831_c(tile.func_174877_v()) <= FIELD_RADIUS * FIELD_RADIUS) {
                return true;
            }
        }
        return false;
    }

    public static void updatePlayerFlightRestriction(EntityPlayer player) {
        if (player.field_71075_bZ.field_75098_d || player.func_175149_v() || !isPlayerInsideAnyAntiFlightField(player)) {
            return;
        }
        // The flags are only written, and func_71016_p only called, when one of them is set, so a
        // grounded player is left alone.
        if (player.field_71075_bZ.field_75101_c || player.field_71075_bZ.field_75100_b) {
            player.field_71075_bZ.field_75101_c = false;
            player.field_71075_bZ.field_75100_b = false;
            player.func_71016_p();
        }
    }
}
