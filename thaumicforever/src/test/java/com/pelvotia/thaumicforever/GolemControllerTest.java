/*
 * Tests the golem controller end to end on server and client. Using the item sends the list of
 * controllable golems in a PacketOpenGolemControllerGui and opens GuiGolemController. Choosing a
 * golem, from the screen or by PacketGolemControllerSelect, ties player and golem together through
 * NBT tags on both and moves the client camera to the golem, after which movement arrives as
 * PacketGolemControllerInput. standInTheArea and restore save and put back the shared player's
 * position, held item, view setting and yaw, and every golem spawned here is kept in golems for
 * removal.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;
import static thaumcraft.api.golems.EnumGolemTrait.*;

import com.pelvotia.thaumicforever.client.gui.GuiGolemController;
import com.pelvotia.thaumicforever.item.ItemGolemController;
import com.pelvotia.thaumicforever.network.PacketGolemControllerInput;
import com.pelvotia.thaumicforever.network.PacketGolemControllerSelect;
import com.pelvotia.thaumicforever.network.PacketOpenGolemControllerGui;
import com.pelvotia.thaumicforever.registry.ModItems;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.MovementInput;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.common.gameevent.PlayerEvent.PlayerLoggedOutEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.golems.EnumGolemTrait;
import thaumcraft.common.golems.EntityThaumcraftGolem;
import thaumcraft.common.golems.GolemProperties;

class GolemControllerTest {
    /**
     * Controlled golems stand at Y 65, so GROUND, the block at y 64 under z 1010, is the floor for
     * the golems spawned at dz 10. That floor is what makes the onGround check true.
     */
    private static final double X = 11000.5, Y = 65, Z = 1000.5;
    private static final BlockPos GROUND = new BlockPos(11000, 64, 1010);

    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    private final Minecraft mc = host.client();
    private final MovementInput input = host.clientPlayer().field_71158_b;
    private final List<EntityThaumcraftGolem> golems = new ArrayList<>();
    private double[] savedPos;
    private ItemStack savedHeld;
    private int savedView;
    private float savedYaw;

    @BeforeEach
    void standInTheArea() {
        savedPos = new double[] {player.field_70165_t, player.field_70163_u, player.field_70161_v};
        savedHeld = player.func_184614_ca();
        savedView = mc.field_71474_y.field_74320_O;
        // Sets the view to 2, so switching to 0 while driving and back to 2 on release can both be
        // seen.
        mc.field_71474_y.field_74320_O = 2;
        savedYaw = host.clientPlayer().field_70177_z;
        // Client yaw 0, so forward input maps to +z.
        host.clientPlayer().field_70177_z = 0;
        player.func_70012_b(X, Y, Z, 0, 0);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.GOLEM_CONTROLLER));
        world.func_175656_a(GROUND, Blocks.field_150348_b.func_176223_P());
    }

    @AfterEach
    void restore() {
        // Releases control before the golems are removed, so no release code runs against dead
        // golems.
        ItemGolemController.stopControl(player);
        input.field_192832_b = 0;
        input.field_78901_c = input.field_78899_d = false;
        mc.func_147108_a(null);
        golems.forEach(g -> g.func_70106_y());
        host.tick();
        world.func_175698_g(GROUND);
        player.func_184611_a(EnumHand.MAIN_HAND, savedHeld);
        player.func_70012_b(savedPos[0], savedPos[1], savedPos[2], 0, 0);
        mc.field_71474_y.field_74320_O = savedView;
        host.clientPlayer().field_70177_z = savedYaw;
    }

    private EntityThaumcraftGolem golem(double dx, double dz, UUID owner, EnumGolemTrait... traits) {
        EntityThaumcraftGolem g = new EntityThaumcraftGolem(world);
        g.func_70012_b(X + dx, Y, Z + dz, 0, 0);
        g.setOwnerId(owner);
        g.setProperties(new GolemProperties(traits));
        world.func_72838_d(g);
        golems.add(g);
        return g;
    }

    /**
     * Owned by the player and carrying both SCOUT and SMART, the combination the picker lists.
     */
    private EntityThaumcraftGolem mine(double dx, double dz) { return golem(dx, dz, player.func_110124_au(), SCOUT, SMART); }

    /**
     * Re-serializes the newest list packet and reads it back: a count byte, then one int per
     * golem. This relies on that layout.
     */
    private int[] lastListSent() {
        List<?> sent = ThaumicForever.network.deliveredToClient;
        PacketOpenGolemControllerGui last = null;
        for (Object m : sent) if (m instanceof PacketOpenGolemControllerGui) last = (PacketOpenGolemControllerGui) m;
        ByteBuf buf = Unpooled.buffer();
        last.toBytes(buf);
        int[] ids = new int[buf.readByte()];
        for (int i = 0; i < ids.length; i++) ids[i] = buf.readInt();
        return ids;
    }

    /**
     * Sends the selection straight to the server, without the screen.
     */
    private void select(EntityThaumcraftGolem g) { ThaumicForever.network.sendToServer(new PacketGolemControllerSelect(g.func_145782_y())); }

    /**
     * Control holds only when all three match: the player's tag holds the golem id, the golem's
     * tag holds the player's UUID string, and the golem flag that release clears is set.
     */
    private boolean controls(EntityThaumcraftGolem g) {
        return player.getEntityData().func_74762_e("thaumicforever_controlled_golem") == g.func_145782_y()
                && player.func_110124_au().toString().equals(g.getEntityData().func_74779_i("thaumicforever_controller"))
                && g.func_175446_cd();
    }

    /**
     * Release must also return the player to the origin X and Z and clear the flag that was set on
     * the player while driving.
     */
    private void assertReleased(EntityThaumcraftGolem g) {
        assertFalse(player.getEntityData().func_74764_b("thaumicforever_controlled_golem"));
        assertFalse(g.getEntityData().func_74764_b("thaumicforever_controller"));
        assertFalse(g.func_175446_cd());
        assertEquals(X, player.field_70165_t);
        assertEquals(Z, player.field_70161_v);
        assertFalse(player.field_70145_X);
    }

    @Test
    void pickListsOwnScoutSmartGolemsNearestFirstAtMostTwelve() {
        int[] expected = new int[12];
        // Spawns 13 golems 39 down to 3 blocks away in reverse order of distance, so a list in
        // spawn order would fail. Only the nearest 12 (3 to 36) are expected; the 39-block golem
        // falls beyond the cap.
        for (int i = 13; i >= 1; i--) {
            EntityThaumcraftGolem g = mine(i * 3, 0);
            if (i <= 12) expected[i - 1] = g.func_145782_y();
        }
        // Excluded: a stranger's golem, one without SMART, one without SCOUT, and an owned golem
        // already removed.
        golem(1, 1, UUID.randomUUID(), SCOUT, SMART);
        golem(0, 2, player.func_110124_au(), SCOUT);
        golem(0, -2, player.func_110124_au(), SMART, FIGHTER);
        mine(-1, 0).func_70106_y();

        ModItems.GOLEM_CONTROLLER.func_77659_a(world, player, EnumHand.MAIN_HAND);

        assertArrayEquals(expected, lastListSent());
        assertTrue(mc.field_71462_r instanceof GuiGolemController);
    }

    @Test
    void pickWithNoControllableGolemOnlySendsTheMessage() {
        golem(2, 0, UUID.randomUUID(), SCOUT, SMART);
        golem(3, 0, player.func_110124_au(), SMART);
        // The count taken before use proves that no list packet is sent when nothing qualifies.
        int sent = ThaumicForever.network.deliveredToClient.size();

        ModItems.GOLEM_CONTROLLER.func_77659_a(world, player, EnumHand.MAIN_HAND);

        TextComponentTranslation msg = (TextComponentTranslation) player.receivedMessages.get(player.receivedMessages.size() - 1);
        assertEquals("thaumicforever.golem_controller.none", msg.func_150268_i());
        assertEquals(sent, ThaumicForever.network.deliveredToClient.size());
        assertNull(mc.field_71462_r);
    }

    @Test
    void clickingAGolemWithTheControllerOpensTheListInsteadOfTheGolemsOwnInteraction() {
        EntityThaumcraftGolem other = golem(2, 0, player.func_110124_au(), SCOUT);
        // The owned golem lacks SMART, so clicking it returns PASS and no screen opens.
        assertEquals(EnumActionResult.PASS, player.func_190775_a(other, EnumHand.MAIN_HAND));
        assertNull(mc.field_71462_r);

        EntityThaumcraftGolem g = mine(3, 0);
        assertEquals(EnumActionResult.SUCCESS, player.func_190775_a(g, EnumHand.MAIN_HAND));
        // The list holds only g, since the SCOUT-only golem next to it does not qualify.
        assertArrayEquals(new int[] {g.func_145782_y()}, lastListSent());
        assertTrue(mc.field_71462_r instanceof GuiGolemController);

        mc.func_147108_a(null);
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        // With an empty hand the click returns PASS, so the golem's own interaction is what runs.
        assertEquals(EnumActionResult.PASS, player.func_190775_a(g, EnumHand.MAIN_HAND));
        assertNull(mc.field_71462_r);
    }

    @Test
    void choosingAGolemInTheScreenDrivesIt() throws Exception {
        EntityThaumcraftGolem g = mine(0, 10);
        // A pending path, following and combat are set first, so the test can show that taking
        // control clears all three.
        g.getGolemNavigator().func_75492_a(X, Y, Z + 20, 1);
        g.setFollowingOwner(true);
        g.setInCombat(true);
        ModItems.GOLEM_CONTROLLER.func_77659_a(world, player, EnumHand.MAIN_HAND);

        // One card: the panel is 112 + 24 wide and 94 + 44 high, centred; the card starts 12 and 30 inside it.
        int left = (mc.field_71462_r.field_146294_l - 136) / 2, top = (mc.field_71462_r.field_146295_m - 138) / 2;
        // Clicks 50 by 40 pixels into the only card.
        mc.field_71462_r.click(left + 12 + 50, top + 30 + 40, 0);

        assertTrue(controls(g));
        assertTrue(g.getGolemNavigator().func_75500_f());
        assertFalse(g.isFollowingOwner() || g.isInCombat());
        // The player is moved onto the golem's z and has the driving flag set. The screen closes
        // and the camera switches to the golem in first person.
        assertEquals(g.field_70161_v, player.field_70161_v);
        assertTrue(player.field_70145_X);
        assertNull(mc.field_71462_r);
        assertEquals(0, mc.field_71474_y.field_74320_O);
        assertSame(g, mc.func_175606_aa());

        input.field_192832_b = 1;
        host.tick();
        // One tick of full forward at yaw 0 moves the golem 0.1 along +z, from Z + 10 to Z + 10.1,
        // on the ground at Y.
        assertEquals(Z + 10.1, g.field_70161_v, 1e-6, "forward at yaw 0 is +z, at the fallback speed 0.1");
        assertEquals(Y, g.field_70163_u, 1e-9);
        assertTrue(g.field_70122_E);
        assertEquals(g.field_70161_v, player.field_70161_v);

        input.field_192832_b = 0;
        input.field_78901_c = true;
        host.tick();
        // One jump tick sets upward speed 0.42 and lifts the golem by the same 0.42.
        assertEquals(0.42, g.field_70181_x, 1e-9);
        assertEquals(Y + 0.42, g.field_70163_u, 1e-9);

        input.field_78901_c = false;
        // Sneaking releases the golem, restores view 2 and returns the camera to the player.
        input.field_78899_d = true;
        host.tick();
        assertReleased(g);
        assertEquals(2, mc.field_71474_y.field_74320_O);
        assertSame(host.clientPlayer(), mc.func_175606_aa());
    }

    @Test
    void inputIsClampedAndInputForAnotherGolemIsDropped() {
        EntityThaumcraftGolem g = mine(0, 10);
        EntityThaumcraftGolem idle = mine(3, 0);
        select(g);
        double z = g.field_70161_v;

        // Input naming a golem other than the controlled one moves neither golem.
        ThaumicForever.network.sendToServer(new PacketGolemControllerInput(idle.func_145782_y(), 0, 1, false, false, 0, 0));
        assertEquals(z, g.field_70161_v);
        assertEquals(Z, idle.field_70161_v);

        // Forward 5 is clamped, so the golem moves only the 0.1 of full forward input, and pitch
        // 120 is clamped to 90.
        ThaumicForever.network.sendToServer(new PacketGolemControllerInput(g.func_145782_y(), 0, 5, false, false, 0, 120));
        assertEquals(z + 0.1, g.field_70161_v, 1e-6);
        assertEquals(90.0F, g.field_70125_A);
    }

    @Test
    void aGolemMissingForMoreThanFortyClientTicksIsReleased() {
        EntityThaumcraftGolem g = mine(0, 10);
        select(g);
        // The golem disappears while it is controlled.
        g.func_70106_y();

        host.tick(40);
        // For 40 ticks the player stays on the missing golem's position. On the 41st the player
        // returns to Z, loses the tag, and the camera and view go back to normal.
        assertEquals(g.field_70161_v, player.field_70161_v, "still held after 40 ticks");
        host.tick();
        assertEquals(Z, player.field_70161_v);
        assertFalse(player.getEntityData().func_74764_b("thaumicforever_controlled_golem"));
        assertSame(host.clientPlayer(), mc.func_175606_aa());
        assertEquals(2, mc.field_71474_y.field_74320_O);
    }

    @Test
    void loggingOutOrDyingReleasesButReplacingThePlayerWithoutDeathDoesNot() {
        EntityThaumcraftGolem g = mine(0, 10);
        select(g);
        // Logging out releases the golem through the same path as stopControl.
        MinecraftForge.EVENT_BUS.post(new PlayerLoggedOutEvent(player));
        assertReleased(g);

        select(g);
        EntityPlayerMP copy = new EntityPlayerMP(host.server(), world, player.func_146103_bH());
        // A clone that is not from death (false) keeps control. A death clone (true) releases the
        // golem and resets the client camera and view.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(copy, player, false));
        assertTrue(controls(g));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(copy, player, true));
        assertReleased(g);
        assertSame(host.clientPlayer(), mc.func_175606_aa());
        assertEquals(2, mc.field_71474_y.field_74320_O);
    }

    @Test
    void choosingAnotherGolemReleasesTheFirstAndKeepsTheOrigin() {
        EntityThaumcraftGolem first = mine(0, 10);
        EntityThaumcraftGolem second = mine(0, -10);
        select(first);
        select(second);
        // Selecting a second golem releases the first, while assertReleased later shows the player
        // returns to the original origin, not to the first golem.
        assertFalse(first.getEntityData().func_74764_b("thaumicforever_controller"));
        assertFalse(first.func_175446_cd());
        assertTrue(controls(second));
        ItemGolemController.stopControl(player);
        assertReleased(second);
    }

    @Test
    void selectRechecksRangeAndDropsStaleClaims() {
        // At 40, 40 the golem is inside the list's search box but about 56.6 blocks away, so
        // selection must check the real distance.
        EntityThaumcraftGolem corner = mine(40, 40);
        select(corner);
        assertFalse(controls(corner), "inside the search box but 56 blocks away");

        EntityPlayerMP other = new EntityPlayerMP(host.server(), world, new GameProfile(UUID.randomUUID(), "Other"));
        world.func_72838_d(other);
        try {
            // Claims that are overridden on select: a UUID of no player present, a malformed
            // string, and a present player who controls no golem.
            for (String claim : new String[] {UUID.randomUUID().toString(), "not-a-uuid", other.func_110124_au().toString()}) {
                EntityThaumcraftGolem g = mine(2, 0);
                g.getEntityData().func_74778_a("thaumicforever_controller", claim);
                g.func_94061_f(true);
                select(g);
                assertTrue(controls(g), claim);
            }
            EntityThaumcraftGolem theirs = golem(-2, 0, other.func_110124_au(), SCOUT, SMART), held = mine(2, 2);
            // The other player's tag points at theirs, so their claim on held is still in force,
            // and held keeps their UUID.
            other.getEntityData().func_74768_a("thaumicforever_controlled_golem", theirs.func_145782_y());
            for (EntityThaumcraftGolem g : new EntityThaumcraftGolem[] {theirs, held}) g.getEntityData().func_74778_a("thaumicforever_controller", other.func_110124_au().toString());
            select(held);
            assertFalse(controls(held), "the other player still controls a golem");
            assertEquals(other.func_110124_au().toString(), held.getEntityData().func_74779_i("thaumicforever_controller"));
        } finally {
            // Always removes the extra player, even when an assertion fails, so later tests see
            // only the host player.
            world.func_72900_e(other);
        }
    }
}
