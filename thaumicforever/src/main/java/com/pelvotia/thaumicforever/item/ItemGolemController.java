/*
 * Lets a player steer one owned golem directly. Using the item finds nearby golems that pass
 * isControllable, sorts them nearest first, and sends their entity ids in a packet. selectGolem
 * then saves the player's position once and links player and golem through entity-data tags: the
 * golem's id on the player and the player's UUID string on the golem. It also tells the client to
 * view from the golem. Each applyInput call rotates and moves the golem by hand and keeps the
 * player placed on it. Sneaking, a negative id or stopControl breaks the link and returns the
 * player to the saved spot.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.network.NetworkHandler;
import com.pelvotia.thaumicforever.network.PacketGolemControllerView;
import com.pelvotia.thaumicforever.network.PacketOpenGolemControllerGui;

import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.Entity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;

import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.common.golems.EntityThaumcraftGolem;

public class ItemGolemController extends Item {
    /**
     * Radius of the search area around the player. Squared (48*48 = 2304), it is also the distance
     * limit checked in selectGolem.
     */
    public static final double CONTROL_RANGE = 48.0D;

    /**
     * Holds the controlling player's UUID string on the golem; isGolemControlled checks only
     * whether it is present.
     */
    private static final String CONTROLLED_GOLEM_TAG = "thaumicforever_controller";
    /**
     * Holds the golem's entity id on the player; it is looked up in the player's current world.
     */
    private static final String CONTROLLED_GOLEM_ID_TAG = "thaumicforever_controlled_golem";
    /**
     * The five origin tags record where the player was before control began; the X tag also serves
     * as the marker that an origin is saved.
     */
    private static final String CONTROL_ORIGIN_X_TAG = "thaumicforever_control_origin_x";
    private static final String CONTROL_ORIGIN_Y_TAG = "thaumicforever_control_origin_y";
    private static final String CONTROL_ORIGIN_Z_TAG = "thaumicforever_control_origin_z";
    private static final String CONTROL_ORIGIN_YAW_TAG = "thaumicforever_control_origin_yaw";
    private static final String CONTROL_ORIGIN_PITCH_TAG = "thaumicforever_control_origin_pitch";

    public ItemGolemController() {
        func_77655_b("golem_controller");
        setRegistryName("golem_controller");
        func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // While a link is valid, use only returns SUCCESS, so the golem list is not reopened
        // during control.
        if (!world.field_72995_K && player instanceof EntityPlayerMP && !isControlling(player)) {
            openControllerGui((EntityPlayerMP) player);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    public static void openControllerGui(EntityPlayerMP player) {
        List<EntityThaumcraftGolem> golems = findControllableGolems(player);
        // With no candidates the player gets a message and no packet is sent.
        if (golems.isEmpty()) {
            player.func_145747_a(new TextComponentTranslation("thaumicforever.golem_controller.none"));
            return;
        }
        // Only entity ids are sent, nearest first; one of them is expected back in selectGolem.
        int[] entityIds = new int[golems.size()];
        for (int i = 0; i < golems.size(); i++) {
            entityIds[i] = golems.get(i).func_145782_y();
        }
        NetworkHandler.INSTANCE.sendTo(new PacketOpenGolemControllerGui(entityIds), player);
    }

    public static List<EntityThaumcraftGolem> findControllableGolems(EntityPlayer player) {
        AxisAlignedBB area = player.func_174813_aQ().func_186662_g(CONTROL_RANGE);
        List<EntityThaumcraftGolem> golems = player.field_70170_p.func_175647_a(
                EntityThaumcraftGolem.class,
                area,
                golem -> isControllable(golem, player)
        );
        // Sorted by distance from the player, so index 0 is the closest golem.
        golems.sort(Comparator.comparingDouble(player::func_70032_d));
        return golems;
    }

    public static void selectGolem(EntityPlayerMP player, int entityId) {
        // Any negative id ends control without choosing a golem.
        if (entityId < 0) {
            stopControl(player);
            return;
        }

        Entity entity = player.field_70170_p.func_73045_a(entityId);
        if (!(entity instanceof EntityThaumcraftGolem)) {
            return;
        }

        EntityThaumcraftGolem golem = (EntityThaumcraftGolem) entity;
        // Ownership, traits, range and any competing claim are checked again here, whatever list
        // was sent earlier. A failed check returns silently.
        if (!isControllable(golem, player)
                || player.func_70068_e(golem) > CONTROL_RANGE * CONTROL_RANGE
                || isControlledByAnotherPlayer(golem, player)) {
            return;
        }

        // Releasing the old golem also moves the player back to the stored origin and clears it.
        // The origin saved next is therefore that same original spot.
        if (isControlling(player)) {
            stopControl(player);
        }
        saveControlOrigin(player);

        // Clears path, following, combat and movement inputs before the player takes over. The
        // flag set true by func_94061_f is set false again whenever a claim is cleared.
        golem.getGolemNavigator().func_75499_g();
        golem.setFollowingOwner(false);
        golem.setInCombat(false);
        golem.func_94061_f(true);
        golem.func_184646_p(0.0F);
        golem.func_191989_p(0.0F);
        golem.func_70637_d(false);

        // Both tags are needed; getControlledGolem accepts the link only when the golem's tag
        // names this player.
        player.getEntityData().func_74768_a(CONTROLLED_GOLEM_ID_TAG, golem.func_145782_y());
        golem.getEntityData().func_74778_a(CONTROLLED_GOLEM_TAG, player.func_110124_au().toString());
        syncPlayerToGolem(player, golem, golem.field_70177_z, golem.field_70125_A);
        NetworkHandler.INSTANCE.sendTo(new PacketGolemControllerView(golem.func_145782_y()), player);
    }

    public static void applyInput(EntityPlayerMP player, int entityId, float strafe, float forward,
                                  boolean jumping, boolean sneaking, float yaw, float pitch) {
        EntityThaumcraftGolem golem = getControlledGolem(player);
        // Input for another golem, or for one that is no longer controllable, is dropped. Only a
        // missing golem also clears the player's link and restores the origin.
        if (golem == null || golem.func_145782_y() != entityId || !isControllable(golem, player)) {
            if (golem == null) {
                clearControlData(player, null);
            }
            return;
        }

        golem.field_70177_z = yaw;
        golem.field_70126_B = yaw;
        golem.field_70759_as = yaw;
        golem.field_70758_at = yaw;
        // Pitch is clamped to -90..90, and strafe and forward to -1..1, so a forward of 2.5 is
        // applied as 1.0.
        golem.field_70125_A = Math.max(-90.0F, Math.min(90.0F, pitch));
        golem.func_184646_p(Math.max(-1.0F, Math.min(1.0F, strafe)));
        golem.func_191989_p(Math.max(-1.0F, Math.min(1.0F, forward)));
        golem.func_70637_d(jumping);

        // Rotation and inputs are applied before this check, but a sneaking input ends control
        // without moving the golem.
        if (sneaking) {
            stopControl(player);
            return;
        }

        moveControlledGolem(golem, strafe, forward, jumping);
        syncPlayerToGolem(player, golem, yaw, pitch);
    }

    public static boolean isControlling(EntityPlayer player) {
        EntityThaumcraftGolem golem = getControlledGolem(player);
        // A stored id is not enough: the golem must exist, name this player in its tag and pass
        // isControllable.
        return golem != null && isControllable(golem, player);
    }

    public static void stopControl(EntityPlayerMP player) {
        // Also sends id -1 so the client leaves the golem view; releaseControl below clears the
        // same data without that packet.
        clearControlData(player, getControlledGolem(player));
        NetworkHandler.INSTANCE.sendTo(new PacketGolemControllerView(-1), player);
    }

    public static void releaseControl(EntityPlayer player) {
        clearControlData(player, getControlledGolem(player));
    }

    public static boolean isGolemControlled(EntityThaumcraftGolem golem) {
        return golem != null && golem.getEntityData().func_74764_b(CONTROLLED_GOLEM_TAG);
    }

    public static boolean isControllable(EntityThaumcraftGolem golem, EntityPlayer player) {
        // Requires field_70128_L to be false, properties present, ownership by this player and
        // both the SCOUT and SMART traits.
        return golem != null && !golem.field_70128_L
                && golem.getProperties() != null
                && golem.isOwner(player)
                && golem.getProperties().hasTrait(EnumGolemTrait.SCOUT)
                && golem.getProperties().hasTrait(EnumGolemTrait.SMART);
    }

    private static EntityThaumcraftGolem getControlledGolem(EntityPlayer player) {
        if (!player.getEntityData().func_74764_b(CONTROLLED_GOLEM_ID_TAG)) return null;
        Entity entity = player.field_70170_p.func_73045_a(player.getEntityData().func_74762_e(CONTROLLED_GOLEM_ID_TAG));
        if (!(entity instanceof EntityThaumcraftGolem)) return null;
        EntityThaumcraftGolem golem = (EntityThaumcraftGolem) entity;
        // Returns null when the golem's tag names someone else, even if the player's id tag is
        // still set.
        return player.func_110124_au().toString().equals(golem.getEntityData().func_74779_i(CONTROLLED_GOLEM_TAG)) ? golem : null;
    }

    private static boolean isControlledByAnotherPlayer(EntityThaumcraftGolem golem, EntityPlayer player) {
        String controller = golem.getEntityData().func_74779_i(CONTROLLED_GOLEM_TAG);
        // No claim, or a claim by this same player, does not block selection.
        if (controller.isEmpty()) return false;
        if (controller.equals(player.func_110124_au().toString())) return false;

        try {
            // The claim blocks only if the lookup finds that player and their link is still valid.
            // A malformed UUID string falls through to clearing the claim.
            EntityPlayer controllingPlayer = golem.field_70170_p.func_152378_a(UUID.fromString(controller));
            if (controllingPlayer != null && isControlling(controllingPlayer)) {
                return true;
            }
        } catch (IllegalArgumentException ignored) {}

        // The previous controller is gone, so the stale claim is dropped
        golem.getEntityData().func_82580_o(CONTROLLED_GOLEM_TAG);
        golem.func_94061_f(false);
        return false;
    }

    private static void clearControlData(EntityPlayer player, EntityThaumcraftGolem golem) {
        player.getEntityData().func_82580_o(CONTROLLED_GOLEM_ID_TAG);
        // The golem is reset only if its tag still names this player, so another player's claim
        // survives. The player's id tag and origin are cleared either way.
        if (golem != null && player.func_110124_au().toString().equals(golem.getEntityData().func_74779_i(CONTROLLED_GOLEM_TAG))) {
            golem.getEntityData().func_82580_o(CONTROLLED_GOLEM_TAG);
            golem.func_94061_f(false);
            golem.func_184646_p(0.0F);
            golem.func_191989_p(0.0F);
            golem.func_70637_d(false);
        }
        restoreControlOrigin(player);
    }

    private static void moveControlledGolem(EntityThaumcraftGolem golem, float strafe, float forward, boolean jumping) {
        float speed = golem.func_70689_ay();
        // A speed of zero or less is replaced by 0.1, so input still moves the golem.
        if (speed <= 0.0F) speed = 0.1F;

        // The golem's AI is off while controlled, so gravity and jumping are applied here
        golem.field_70159_w = 0.0D;
        golem.field_70179_y = 0.0D;
        // Vertical motion is 0.42 on a jump and 0 otherwise while field_70122_E is true. In the
        // air, each call subtracts 0.08 and keeps 98%: 0 becomes -0.0784, then about -0.155.
        if (golem.field_70122_E) {
            golem.field_70181_x = jumping ? 0.42D : 0.0D;
        } else {
            golem.field_70181_x = (golem.field_70181_x - 0.08D) * 0.98D;
        }
        // Horizontal motion was zeroed above, so what is passed to func_70091_d comes only from
        // this call's clamped input.
        golem.func_191958_b(
                Math.max(-1.0F, Math.min(1.0F, strafe)),
                0.0F,
                Math.max(-1.0F, Math.min(1.0F, forward)),
                speed
        );
        double motionX = golem.field_70159_w;
        double motionY = golem.field_70181_x;
        double motionZ = golem.field_70179_y;
        golem.func_70091_d(MoverType.SELF, motionX, motionY, motionZ);
        // Horizontal motion is cleared after the move so it does not carry into the next input,
        // and downward motion stops once field_70122_E is true.
        golem.field_70159_w = 0.0D;
        golem.field_70179_y = 0.0D;
        if (golem.field_70122_E && golem.field_70181_x < 0.0D) {
            golem.field_70181_x = 0.0D;
        }
    }

    private static void saveControlOrigin(EntityPlayer player) {
        // An existing origin is kept, so repeated selections return the player to where control
        // first began.
        if (player.getEntityData().func_74764_b(CONTROL_ORIGIN_X_TAG)) return;
        player.getEntityData().func_74780_a(CONTROL_ORIGIN_X_TAG, player.field_70165_t);
        player.getEntityData().func_74780_a(CONTROL_ORIGIN_Y_TAG, player.field_70163_u);
        player.getEntityData().func_74780_a(CONTROL_ORIGIN_Z_TAG, player.field_70161_v);
        player.getEntityData().func_74776_a(CONTROL_ORIGIN_YAW_TAG, player.field_70177_z);
        player.getEntityData().func_74776_a(CONTROL_ORIGIN_PITCH_TAG, player.field_70125_A);
    }

    private static void syncPlayerToGolem(EntityPlayerMP player, EntityThaumcraftGolem golem, float yaw, float pitch) {
        // Set true for the whole session and set false only in restoreControlOrigin. The player is
        // moved onto the golem and their motion zeroed on every input.
        player.field_70145_X = true;
        player.func_70080_a(golem.field_70165_t, golem.field_70163_u, golem.field_70161_v, yaw, pitch);
        player.field_70159_w = 0.0D;
        player.field_70181_x = 0.0D;
        player.field_70179_y = 0.0D;
    }

    private static void restoreControlOrigin(EntityPlayer player) {
        // Without a saved origin, only the flag is reset and the player stays where they are.
        if (!player.getEntityData().func_74764_b(CONTROL_ORIGIN_X_TAG)) {
            player.field_70145_X = false;
            return;
        }
        player.field_70145_X = false;
        player.func_70080_a(
                player.getEntityData().func_74769_h(CONTROL_ORIGIN_X_TAG),
                player.getEntityData().func_74769_h(CONTROL_ORIGIN_Y_TAG),
                player.getEntityData().func_74769_h(CONTROL_ORIGIN_Z_TAG),
                player.getEntityData().func_74760_g(CONTROL_ORIGIN_YAW_TAG),
                player.getEntityData().func_74760_g(CONTROL_ORIGIN_PITCH_TAG)
        );
        // Removing the tags lets the next selection record a fresh origin.
        player.getEntityData().func_82580_o(CONTROL_ORIGIN_X_TAG);
        player.getEntityData().func_82580_o(CONTROL_ORIGIN_Y_TAG);
        player.getEntityData().func_82580_o(CONTROL_ORIGIN_Z_TAG);
        player.getEntityData().func_82580_o(CONTROL_ORIGIN_YAW_TAG);
        player.getEntityData().func_82580_o(CONTROL_ORIGIN_PITCH_TAG);
    }

    @Override
    public void func_77624_a(ItemStack stack, World world, List<String> tooltip, ITooltipFlag flag) {
        String key = func_77658_a() + ".desc";
        // A description line is added only if a translation exists for the item's key plus
        // ".desc".
        if (I18n.func_94522_b(key)) {
            tooltip.add(I18n.func_74838_a(key));
        }
    }
}
