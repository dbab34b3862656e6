/*
 * Covers an assortment of items and blocks on a live server: arcane turret placement, primal blade
 * durability, the debug stick's two-corner fill, the structure spawner's key cycling and
 * placement, and placing the pedestal and the defender. Each instance records the server player's
 * position and held item, and every test builds inside one box of coordinates. Cleanup restores
 * the player, removes entities in that box, clears its blocks and deletes every template in SAVED,
 * so a template saved by one test never serves another.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.entity.EntityArcaneTurret;
import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.tile.TileCvDefender;
import java.util.List;
import net.minecraft.block.Block;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.common.entities.monster.cult.EntityCultistCleric;

class MiscItemsAndBlocksTest {
    /**
     * These are the template keys the tests write through save; cleanup deletes each one.
     */
    private static final String[] SAVED = {"box", "traidervoid", "obsidian_totem_ch", "hilltop_stones"};
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    private final double x = player.field_70165_t, y = player.field_70163_u, z = player.field_70161_v;
    private final ItemStack held = player.func_184614_ca();
    /**
     * Every test stays inside this box; cleanup covers x 70000 to 70079, y 60 to 79 and z 0 to 79.
     */
    private final AxisAlignedBB area = new AxisAlignedBB(70000, 60, 0, 70080, 80, 80);

    @AfterEach
    void cleanUp() {
        player.func_70012_b(x, y, z, 0, 0);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        player.func_70095_a(false);
        for (Entity e : world.func_72839_b(player, area)) world.func_72900_e(e);
        // The loops are half-open like the box, so 80 by 20 by 80 gives 128000 positions cleared.
        for (int i = 70000; i < 70080; i++) for (int j = 60; j < 80; j++) for (int k = 0; k < 80; k++) world.func_175698_g(new BlockPos(i, j, k));
        for (String key : SAVED) world.func_72860_G().func_186340_h().func_189941_a(new ResourceLocation("thaumicforever", key));
    }

    private void stone(int i, int j, int k) { world.func_175656_a(new BlockPos(i, j, k), Blocks.field_150348_b.func_176223_P()); }

    private Block block(BlockPos p) { return world.func_180495_p(p).func_177230_c(); }

    private String lastMessage() { return player.receivedMessages.get(player.receivedMessages.size() - 1).func_150260_c(); }

    /**
     * Puts the stack in the main hand and right-clicks the given face through the interaction
     * manager, returning its result; taking the world as an argument lets a test try the client
     * world.
     */
    private EnumActionResult turret(World w, BlockPos pos, EnumFacing side, ItemStack stack) {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        return player.field_71134_c.func_187251_a(player, w, stack, EnumHand.MAIN_HAND, pos, side, 0.5F, 1F, 0.5F);
    }

    private List<EntityArcaneTurret> turretsAt(BlockPos p) { return world.func_72872_a(EntityArcaneTurret.class, new AxisAlignedBB(p)); }

    @Test
    void turretGoesOnTopOrSideAndIsOwnedByThePlayer() {
        stone(70002, 64, 2);
        ItemStack stack = new ItemStack(ModItems.TURRET_ARCANE, 16);
        // Placed on the UP face of stone at y 64, the turret appears at y 65, stands about two
        // blocks tall and uses one of the 16 items. The EAST face puts it at x + 1 instead.
        assertEquals(EnumActionResult.SUCCESS, turret(world, new BlockPos(70002, 64, 2), EnumFacing.UP, stack));
        EntityArcaneTurret placed = turretsAt(new BlockPos(70002, 65, 2)).get(0);
        assertEquals(player.func_110124_au(), placed.getOwnerId());
        assertTrue(placed.isOwned());
        assertEquals(2.0, placed.func_174813_aQ().field_72337_e - placed.func_174813_aQ().field_72338_b, 0.1);
        assertEquals(15, stack.func_190916_E());
        assertEquals(EnumActionResult.SUCCESS, turret(world, new BlockPos(70002, 64, 2), EnumFacing.EAST, stack));
        assertEquals(1, turretsAt(new BlockPos(70003, 64, 2)).size());
    }

    @Test
    void turretRefusesBottomFaceBlockedSpaceAndEntities() {
        stone(70010, 64, 2);
        // Stone at y 66 leaves only one free block above the stone at y 64, too little for a
        // two-tall turret. The item entity occupies the space above the second stone.
        stone(70010, 66, 2);
        stone(70014, 64, 2);
        world.func_72838_d(new EntityItem(world, 70014.5, 65.5, 2.5));
        stone(70018, 64, 2);
        ItemStack stack = new ItemStack(ModItems.TURRET_ARCANE, 16);
        assertEquals(EnumActionResult.PASS, turret(world, new BlockPos(70010, 64, 2), EnumFacing.DOWN, stack));
        assertEquals(EnumActionResult.PASS, turret(world, new BlockPos(70010, 64, 2), EnumFacing.UP, stack), "second block taken");
        assertEquals(EnumActionResult.PASS, turret(world, new BlockPos(70014, 64, 2), EnumFacing.UP, stack), "an entity there");
        assertEquals(EnumActionResult.PASS, turret(host.clientWorld(), new BlockPos(70018, 64, 2), EnumFacing.UP, stack), "client side");
        // None of the four refused attempts used an item or left a turret anywhere in the box.
        assertEquals(16, stack.func_190916_E());
        assertTrue(world.func_72872_a(EntityArcaneTurret.class, area).isEmpty());
    }

    @Test
    void primalBladeNeverTakesDamage() {
        ItemStack blade = new ItemStack(ModItems.PRIMAL_BLADE);
        blade.func_77972_a(40, null);
        assertEquals(0, blade.func_77952_i());
    }

    private void click(BlockPos pos) {
        ModItems.DEBUG_STICK.func_180614_a(player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F);
    }

    @Test
    void debugStickFillsTheAirBetweenTwoCornersWithStructureVoid() {
        stone(70021, 64, 20);
        // The first click only records a corner and answers with its own message prefix; nothing
        // is placed.
        click(new BlockPos(70022, 65, 21));
        assertTrue(lastMessage().startsWith("\u00a7a"));
        assertTrue(world.func_175623_d(new BlockPos(70021, 65, 20)), "nothing changes on the first corner");
        // Worked count: corners 70022,65,21 and 70020,64,20 span 3 by 2 by 2 = 12 positions. The
        // stone at 70021,64,20 is kept, so 11 are filled, and 70023 just outside stays air. After
        // a fill, the next click starts a new selection.
        click(new BlockPos(70020, 64, 20));
        assertTrue(lastMessage().startsWith("\u00a7e") && lastMessage().endsWith("replaced: 11"), lastMessage());
        assertSame(Blocks.field_189881_dj, block(new BlockPos(70020, 64, 20)));
        assertSame(Blocks.field_189881_dj, block(new BlockPos(70022, 65, 21)));
        assertSame(Blocks.field_150348_b, block(new BlockPos(70021, 64, 20)));
        assertTrue(world.func_175623_d(new BlockPos(70023, 65, 21)));
        click(new BlockPos(70030, 64, 20));
        assertTrue(lastMessage().startsWith("\u00a7a"), "the selection starts over");
    }

    /**
     * Captures the region into a thaumicforever template, passing structure void to the capture,
     * then clears the region so only the spawner can bring those blocks back.
     */
    private void save(String key, BlockPos from, BlockPos size) {
        world.func_72860_G().func_186340_h().func_186237_a(host.server(), new ResourceLocation("thaumicforever", key))
                .func_186254_a(world, from, size, false, Blocks.field_189881_dj);
        for (int i = 0; i < size.func_177958_n(); i++) for (int j = 0; j < size.func_177956_o(); j++) for (int k = 0; k < size.func_177952_p(); k++) world.func_175698_g(from.func_177982_a(i, j, k));
    }

    /**
     * A fresh stack's StructureIndex tag picks the template, and the player is moved to 70040.5,
     * 64, 40.5 before use, so every placement below is relative to that spot.
     */
    private EnumActionResult spawn(int index, boolean sneak) {
        ItemStack stack = new ItemStack(ModItems.STRUCTURE_SPAWNER);
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74768_a("StructureIndex", index);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        player.func_70095_a(sneak);
        player.func_70012_b(70040.5, 64, 40.5, 0, 0);
        return ModItems.STRUCTURE_SPAWNER.func_77659_a(world, player, EnumHand.MAIN_HAND).func_188397_a();
    }

    @Test
    void spawnerSneakCyclesTheKeysAndWraps() {
        // A sneaking use advances the index by one and wraps. From 24 it goes to 0, whose key is
        // 1saved_structure, and from 17 it selects thaumic_house.
        spawn(24, true);
        assertEquals(0, player.func_184614_ca().func_77978_p().func_74762_e("StructureIndex"));
        assertEquals("Selected structure: 1saved_structure", lastMessage());
        spawn(17, true);
        assertEquals("Selected structure: thaumic_house", lastMessage());
    }

    @Test
    void spawnerPlacesASavedStructureAtThePlayerOrSaysItIsMissing() {
        // The box template is stone followed by structure void along x. Placed from the player's
        // spot, its stone lands at 70040,65,40, while the stone set earlier at 70041,65,40
        // survives under the void.
        stone(70030, 64, 30);
        world.func_175656_a(new BlockPos(70031, 64, 30), Blocks.field_189881_dj.func_176223_P());
        save("box", new BlockPos(70030, 64, 30), new BlockPos(2, 1, 1));
        stone(70041, 65, 40);
        assertEquals(EnumActionResult.SUCCESS, spawn(2, false));
        assertEquals("Spawned structure: box", lastMessage());
        assertSame(Blocks.field_150348_b, block(new BlockPos(70040, 65, 40)));
        assertSame(Blocks.field_150348_b, block(new BlockPos(70041, 65, 40)), "structure void leaves the world's block");

        // Index 24 names a key with no saved template, so the use returns FAIL.
        assertEquals(EnumActionResult.FAIL, spawn(24, false));
        assertEquals("Structure not found or is empty: web", lastMessage());
    }

    @Test
    void traiderVoidGetsABarrierShellOpenToTheNorth() {
        stone(70030, 64, 30);
        save("traidervoid", new BlockPos(70030, 64, 30), new BlockPos(3, 2, 3));
        // The 3 by 2 by 3 template covers x 70040 to 70042, y 65 to 66 and z 40 to 42. The barrier
        // shell lies one block out on every side: x 70039 to 70043, y 64 to 67, z 39 to 43. The
        // north row at z 39 is the exception: a barrier set there beforehand is removed, and other
        // blocks, such as this stone, stay.
        world.func_175656_a(new BlockPos(70041, 65, 39), Blocks.field_180401_cv.func_176223_P());
        stone(70042, 66, 39);
        assertEquals(EnumActionResult.SUCCESS, spawn(19, false));
        Block barrier = Blocks.field_180401_cv;
        assertTrue(world.func_175623_d(new BlockPos(70041, 65, 39)), "north barrier removed");
        assertSame(Blocks.field_150348_b, block(new BlockPos(70042, 66, 39)));
        assertSame(barrier, block(new BlockPos(70039, 66, 43)), "south wall with its corner");
        assertSame(barrier, block(new BlockPos(70039, 65, 41)));
        assertSame(barrier, block(new BlockPos(70043, 66, 42)));
        assertSame(barrier, block(new BlockPos(70041, 64, 39)), "floor");
        assertSame(barrier, block(new BlockPos(70043, 67, 43)), "ceiling");
        assertSame(Blocks.field_150348_b, block(new BlockPos(70040, 65, 40)));
    }

    @Test
    void chTotemsSitOneLowerAndHilltopStonesTagTheirClerics() {
        stone(70030, 64, 30);
        save("obsidian_totem_ch", new BlockPos(70030, 64, 30), new BlockPos(1, 1, 1));
        // The ch totem lands one block lower than other templates: its stone is at y 64, and y 65
        // stays empty.
        assertEquals(EnumActionResult.SUCCESS, spawn(11, false));
        assertSame(Blocks.field_150348_b, block(new BlockPos(70040, 64, 40)));
        assertTrue(world.func_175623_d(new BlockPos(70040, 65, 40)));
        assertEquals(EnumActionResult.FAIL, spawn(10, false), "the plain totem is not saved");

        // save cleared the region, so the stone is set again before the next capture.
        stone(70030, 64, 30);
        save("hilltop_stones", new BlockPos(70030, 64, 30), new BlockPos(3, 2, 3));
        // The cleric at 70041.5, 41.5 lies inside the area the 3 by 2 by 3 template covers from
        // the player's spot and gets the ThaumicForeverHilltopGuard flag. The one at 70050.5, 50.5
        // does not.
        EntityCultistCleric inside = new EntityCultistCleric(world), outside = new EntityCultistCleric(world);
        inside.func_70012_b(70041.5, 65, 41.5, 0, 0);
        outside.func_70012_b(70050.5, 65, 50.5, 0, 0);
        world.func_72838_d(inside);
        world.func_72838_d(outside);
        assertEquals(EnumActionResult.SUCCESS, spawn(6, false));
        assertTrue(inside.getEntityData().func_74767_n("ThaumicForeverHilltopGuard"));
        assertFalse(outside.getEntityData().func_74767_n("ThaumicForeverHilltopGuard"));
    }

    @Test
    void pedestalAndCvDefenderPlaceFromTheirItems() {
        stone(70060, 64, 60);
        Item pedestal = Item.func_150898_a(ModBlocks.ANCIENT_PEDESTAL), defender = Item.func_150898_a(ModBlocks.CV_DEFENDER);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(pedestal));
        // The pedestal goes on top of the stone at y 65, and the defender then goes on top of the
        // pedestal at y 66, where a TileCvDefender must exist.
        pedestal.func_180614_a(player, world, new BlockPos(70060, 64, 60), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F);
        assertSame(ModBlocks.ANCIENT_PEDESTAL, block(new BlockPos(70060, 65, 60)));

        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(defender));
        defender.func_180614_a(player, world, new BlockPos(70060, 65, 60), EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1F, 0.5F);
        assertTrue(world.func_175625_s(new BlockPos(70060, 66, 60)) instanceof TileCvDefender);
    }
}
