/*
 * Each tick walks the world's players and gives flight to those within FIELD_RADIUS, except those
 * in creative or spectator mode or inside an anti-flight field. Each player covered is tagged
 * thaumicforever_flightstone_source. isPlayerInsideAnyFlightField walks the world's loaded tiles
 * and can skip one stone, so a caller can ask whether any other stone still covers a player.
 */
package com.pelvotia.thaumicforever.tile;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.world.World;

/**
 * Lets players within its field fly, marking that flight with thaumicforever_flightstone_source, also
 * for a player who may already fly.
 */
public class TileEntityFlightStone extends TileEntity implements ITickable {
    public static final double FIELD_RADIUS = 16.0D;

    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K) {
            return;
        }
        for (EntityPlayer player : field_145850_b.field_73010_i) {
            if (!covers(player) || player.field_71075_bZ.field_75098_d || player.func_175149_v()
                    || TileEntityAntiFlightStone.isPlayerInsideAnyAntiFlightField(player)) {
                continue;
            }
            // field_75101_c is only set, and func_71016_p only called, when it is not already set,
            // so players who have it cause no extra call.
            if (!player.field_71075_bZ.field_75101_c) {
                player.field_71075_bZ.field_75101_c = true;
                player.func_71016_p();
            }
            player.getEntityData().func_74757_a("thaumicforever_flightstone_source", true);
        }
    }

    boolean covers(EntityPlayer player) {
        // Compared against FIELD_RADIUS squared, 256.
        return player.func_174831_c(field_174879_c) <= FIELD_RADIUS * FIELD_RADIUS;
    }

    public static boolean isPlayerInsideAnyFlightField(World world, EntityPlayer player, @Nullable TileEntityFlightStone exclude) {
        for (TileEntity tile : world.field_147482_g) {
            if (tile instanceof TileEntityFlightStone && tile != exclude && !tile.func_145837_r() && ((TileEntityFlightStone) tile).covers(player)) {
                return true;
            }
        }
        return false;
    }
}
