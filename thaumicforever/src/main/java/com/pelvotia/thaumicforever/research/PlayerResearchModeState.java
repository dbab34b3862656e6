/*
 * Stores a player's chosen PlayerResearchMode in the player's entity data as its id string, and
 * reads it back with TC6 as the fallback. Whether players may choose at all depends on config
 * alone.
 */
package com.pelvotia.thaumicforever.research;

import com.pelvotia.thaumicforever.config.ModConfig;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/** Each player's research mode, kept in the player's entity data. */
public final class PlayerResearchModeState {
    private static final String MODE_TAG = "thaumicforever_research_mode";

    private PlayerResearchModeState() {}

    public static boolean isSelectionEnabled(EntityPlayerMP player) {
        // The player argument is never consulted, so every player gets the same answer from
        // config.
        return ModConfig.allowResearchModeSelection;
    }

    public static void setMode(EntityPlayer player, PlayerResearchMode mode) {
        player.getEntityData().func_74778_a(MODE_TAG, mode.getId());
    }

    // A player who never chose has the Thaumcraft 6 mode.
    public static PlayerResearchMode getMode(EntityPlayer player) {
        // An unrecognised stored id also falls back to TC6; for example, "tc5" reads as TC6.
        PlayerResearchMode mode = PlayerResearchMode.fromId(player.getEntityData().func_74779_i(MODE_TAG));
        return mode == null ? PlayerResearchMode.TC6 : mode;
    }
}
