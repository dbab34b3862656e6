/*
 * Keeps static client state for steering one Thaumcraft golem by entity id, shared by every
 * caller. setControlledId saves the view setting once and forces it to 0, and clear restores it
 * and resets the id to -1, which turns the tick handler off. At the end of each tick, while an id
 * is held, the handler forces the setting back to 0 and passes the golem to mc.func_175607_a. It
 * copies the player's field_70177_z and field_70125_A onto the golem and sends the movement input
 * to the server. Sneaking, or the golem staying absent or dead for over 40 ticks, sends a deselect
 * packet with id -1.
 */
package com.pelvotia.thaumicforever.client.golem;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.network.PacketGolemControllerInput;
import com.pelvotia.thaumicforever.network.PacketGolemControllerSelect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.entity.Entity;
import net.minecraft.util.MovementInput;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.common.golems.EntityThaumcraftGolem;

@SideOnly(Side.CLIENT)
public final class GolemControllerClient {
    /**
     * -1 means no golem is held; onClientTick returns at once on any negative id.
     */
    private static int controlledId = -1;
    private static boolean lastSneak;
    private static int missingTicks;
    private static int previousThirdPersonView;
    /**
     * Stops a second setControlledId call, such as switching golems, from saving the forced 0 over
     * the original setting.
     */
    private static boolean viewModeSaved;

    private GolemControllerClient() {}

    public static void setControlledId(int entityId) {
        Minecraft mc = Minecraft.func_71410_x();
        if (!viewModeSaved) {
            previousThirdPersonView = mc.field_71474_y.field_74320_O;
            viewModeSaved = true;
        }
        mc.field_71474_y.field_74320_O = 0;
        controlledId = entityId;
        lastSneak = false;
        missingTicks = 0;
    }

    public static void clear() {
        if (viewModeSaved) {
            Minecraft.func_71410_x().field_71474_y.field_74320_O = previousThirdPersonView;
            viewModeSaved = false;
        }
        controlledId = -1;
        lastSneak = false;
        missingTicks = 0;
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END || controlledId < 0) {
            return;
        }
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayerSP player = mc.field_71439_g;
        if (mc.field_71441_e == null || player == null || player.field_71158_b == null) {
            return;
        }
        if (mc.field_71474_y.field_74320_O != 0) {
            mc.field_71474_y.field_74320_O = 0;
        }

        Entity target = mc.field_71441_e.func_73045_a(controlledId);
        if (!(target instanceof EntityThaumcraftGolem) || target.field_70128_L) {
            // Allows up to 40 ticks in a row in which the id does not resolve to a live golem; on
            // the 41st it gives the view back to the player, deselects on the server and clears.
            if (++missingTicks > 40) {
                mc.func_175607_a(player);
                ThaumicForever.network.sendToServer(new PacketGolemControllerSelect(-1));
                clear();
            }
            return;
        }

        missingTicks = 0;
        if (mc.func_175606_aa() != target) {
            mc.func_175607_a(target);
        }

        MovementInput input = player.field_71158_b;
        if (input.field_78899_d) {
            // Sends the deselect only on the tick sneak is first pressed; the return also stops
            // input packets for as long as sneak is held.
            if (!lastSneak) {
                ThaumicForever.network.sendToServer(new PacketGolemControllerSelect(-1));
            }
            lastSneak = true;
            return;
        }
        lastSneak = false;

        EntityThaumcraftGolem golem = (EntityThaumcraftGolem) target;
        golem.field_70177_z = player.field_70177_z;
        golem.field_70759_as = player.field_70177_z;
        golem.field_70125_A = player.field_70125_A;

        ThaumicForever.network.sendToServer(new PacketGolemControllerInput(
                controlledId,
                input.field_78902_a,
                input.field_192832_b,
                input.field_78901_c,
                false,
                player.field_70177_z,
                player.field_70125_A));
    }
}
