/*
 * Tests the void trader entity against a server world and its client copy from StandInHost. It
 * covers opening the trade screen, the fixed sale stock, saving and loading, ignoring damage and
 * pushes, and rerolling the stock with a RE_TRADE item. spawn places the trader and player and
 * stores the trader in a field that restore later removes, so every test must call spawn. Stocks
 * are compared as NBT from getSaleItems, on the server, on a loaded copy and on the client copy
 * found by entity id. restore also empties both inventories and clears held keys, the open
 * container and the screen, then ticks once.
 */
package com.pelvotia.thaumicforever.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.client.gui.GuiVoidTraider;
import com.pelvotia.thaumicforever.container.ContainerVoidTraider;
import com.pelvotia.thaumicforever.registry.ModItems;
import java.io.IOException;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class VoidTraiderTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    private final double px = player.field_70165_t, py = player.field_70163_u, pz = player.field_70161_v;
    /**
     * Set by spawn and read by restore; a test that replaces the trader must assign the
     * replacement here so restore removes it.
     */
    private EntityVoidTraider traider;

    @AfterEach
    void restore() {
        traider.func_70106_y();
        player.func_70012_b(px, py, pz, 0, 0);
        player.field_71075_bZ.field_75098_d = false;
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.field_71071_by.func_174888_l();
        host.clientPlayer().field_71071_by.func_174888_l();
        GuiScreen.heldKeys.clear();
        player.field_71070_bA = null;
        host.client().func_147108_a(null);
        host.tick();
    }

    private EntityVoidTraider spawn() {
        traider = new EntityVoidTraider(world);
        traider.func_70107_b(61600.5, 65, 600.5);
        world.func_72838_d(traider);
        // The player stands three blocks from the trader along x, 61597.5 against 61600.5, on the
        // same z with yaw -90.
        player.func_70012_b(61597.5, 65, 600.5, -90, 0);
        return traider;
    }

    /**
     * The sale inventory in NBT form, so whole stocks compare with assertEquals.
     */
    private static NBTTagCompound stock(EntityVoidTraider t) { return t.getSaleItems().serializeNBT(); }

    private EntityVoidTraider clientCopy() { return (EntityVoidTraider) host.clientWorld().func_73045_a(traider.func_145782_y()); }

    /**
     * The first nine container slots must hold the trader's nine sale stacks, none of them empty,
     * each matching under ItemStack.func_77989_b.
     */
    private static void assertShows(Container c, EntityVoidTraider t) {
        for (int i = 0; i < 9; i++) {
            assertFalse(c.func_75139_a(i).func_75211_c().func_190926_b());
            assertTrue(ItemStack.func_77989_b(t.getSaleItems().getStackInSlot(i), c.func_75139_a(i).func_75211_c()));
        }
    }

    @Test
    void rightClickOpensTheTradeScreenOnTheStockFilledOnce() {
        spawn();
        NBTTagCompound first = stock(traider);

        assertEquals(EnumActionResult.SUCCESS, player.func_190775_a(traider, EnumHand.MAIN_HAND));
        ContainerVoidTraider container = (ContainerVoidTraider) player.field_71070_bA;
        // Nine sale slots plus 36 for the player's inventory.
        assertEquals(9 + 36, container.field_75151_b.size());
        assertShows(container, traider);
        assertFalse(container.func_75139_a(0).func_82869_a(player), "no price is set, so nothing is taken");
        GuiVoidTraider gui = (GuiVoidTraider) host.client().field_71462_r;
        // The client screen's container must show the client copy's stock, which only works if the
        // stock has reached the client.
        assertShows(gui.field_147002_h, clientCopy());

        // A second right-click and five more ticks must leave the stock as it was, so the stock is
        // filled once, not each time the screen opens.
        player.func_190775_a(traider, EnumHand.MAIN_HAND);
        host.tick(5);
        assertEquals(first, stock(traider));

        // The container and screen are cleared by hand so the off-hand check starts with nothing
        // open.
        player.field_71070_bA = null;
        host.client().func_147108_a(null);
        assertEquals(EnumActionResult.SUCCESS, player.func_190775_a(traider, EnumHand.OFF_HAND));
        assertNull(player.field_71070_bA, "the off hand does nothing");
    }

    /**
     * The ten-second timeout runs the test on its own thread, so a click that never returns fails
     * the test instead of stalling the run.
     */
    @Test
    @Timeout(value = 10, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void shiftClickMovesNothing() throws IOException {
        spawn();
        NBTTagCompound first = stock(traider);
        player.field_71071_by.func_70299_a(9, new ItemStack(ModItems.RE_TRADE, 3));
        player.func_190775_a(traider, EnumHand.MAIN_HAND);
        GuiContainer screen = (GuiContainer) host.client().field_71462_r;
        Container shown = screen.field_147002_h;
        // The screen is taken as 176 by 166 and centred; on a 427-wide window, left is (427 - 176)
        // / 2 = 125. Adding a slot's offset plus 8 clicks the middle of that slot.
        int left = (screen.field_146294_l - 176) / 2, top = (screen.field_146295_m - 166) / 2;
        // Key 42 stays held through both clicks below; restore clears heldKeys.
        GuiScreen.heldKeys.add(42);

        // Slot 9 holds the player's stack, slot 0 a sale item.
        screen.click(left + shown.func_75139_a(9).field_75223_e + 8, top + shown.func_75139_a(9).field_75221_f + 8, 0);
        screen.click(left + shown.func_75139_a(0).field_75223_e + 8, top + shown.func_75139_a(0).field_75221_f + 8, 0);
        // Neither click moves anything: the three RE_TRADE items stay in slot 9 and the stock is
        // unchanged.
        assertEquals(3, player.field_71071_by.func_70301_a(9).func_190916_E());
        assertEquals(first, stock(traider));
        assertShows(player.field_71070_bA, traider);
    }

    @Test
    void stockSurvivesSaveAndLoadAndReachesTheClient() {
        spawn();
        // The saved NBT, loaded into a new trader, must give the same stock.
        NBTTagCompound saved = traider.func_189511_e(new NBTTagCompound());
        EntityVoidTraider loaded = new EntityVoidTraider(world);
        loaded.func_70020_e(saved);
        assertEquals(stock(traider), stock(loaded));

        assertNotSame(traider, clientCopy());
        assertEquals(stock(traider), stock(clientCopy()));

        // The old trader is removed and a tick passed before the loaded one is spawned; assigning
        // it to traider lets restore remove it.
        traider.func_70106_y();
        host.tick();
        traider = loaded;
        world.func_72838_d(loaded);
        assertEquals(stock(loaded), stock(clientCopy()), "a loaded trader shows its saved stock");
    }

    @Test
    void cannotBeHurtOrPushed() {
        spawn();
        // Damage is refused; velocity, motion and health are then changed so one tick can show the
        // trader undoing them.
        assertFalse(traider.func_70097_a(DamageSource.field_180137_b, 10.0F));
        traider.func_70024_g(1.0D, 0.5D, 1.0D);
        traider.field_70159_w = 0.4D;
        traider.func_70606_j(5.0F);
        host.tick();
        // Health is back to 40 after the tick, and all three motion values are 0.
        assertEquals(40.0F, traider.func_110143_aJ(), "heals to its own maximum");
        assertEquals(0.0D, traider.field_70159_w);
        assertEquals(0.0D, traider.field_70181_x);
        assertEquals(0.0D, traider.field_70179_y);
    }

    @Test
    void reTradeRerollsTheStockAndIsUsedUpOutsideCreative() {
        spawn();
        NBTTagCompound first = stock(traider);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.RE_TRADE, 2));

        // Using RE_TRADE on the trader rerolls the stock, takes one of the two items and opens no
        // container.
        assertEquals(EnumActionResult.SUCCESS, player.func_190775_a(traider, EnumHand.MAIN_HAND));
        NBTTagCompound second = stock(traider);
        assertNotEquals(first, second);
        assertEquals(1, player.func_184614_ca().func_190916_E());
        assertNull(player.field_71070_bA);
        host.tick();
        // The client copy shows the new stock after one tick.
        assertEquals(second, stock(clientCopy()), "through the data parameter");

        // In creative the stock rerolls again, but the held count stays at 1.
        player.field_71075_bZ.field_75098_d = true;
        player.func_190775_a(traider, EnumHand.MAIN_HAND);
        assertNotEquals(second, stock(traider));
        assertEquals(1, player.func_184614_ca().func_190916_E());
    }
}
