/*
 * Drives the aura node editor end to end in a running host. A creative player uses the editor item
 * on an EntityAuraNode in sight, GuiAuraNodeEditor opens on the client, and its apply button sends
 * a PacketAuraNodeEditor that the server validates, clamps and applies before the node syncs back
 * to the client. Further tests cover sinister nodes (type 1): their periodic event spreads the
 * EERIE biome, spawns a zombie and a skeleton at a chance that depends on the biome, and their
 * strength follows moon phase and cover. All tests work inside area, and save and restore put back
 * the player, time, config, entities, blocks and chunk biomes that the tests change.
 */
package com.pelvotia.thaumicforever.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.config.ModConfig;
import com.pelvotia.thaumicforever.container.ContainerAuraNodeEditor;
import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.entity.EntitySkeletonAngry;
import com.pelvotia.thaumicforever.network.PacketAuraNodeEditor;
import com.pelvotia.thaumicforever.node.NodeType;
import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.common.entities.monster.EntityGiantBrainyZombie;
import thaumcraft.common.world.biomes.BiomeHandler;

class AuraNodeEditorTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    /**
     * Every node, block and mob in these tests lies inside this box, so restore can remove all
     * non-player entities found in it.
     */
    private final AxisAlignedBB area = new AxisAlignedBB(60000, 0, 0, 60400, 256, 400);
    private final List<BlockPos> placed = new ArrayList<>();
    private double px, py, pz;
    private long time;

    @BeforeEach
    void save() {
        px = player.field_70165_t; py = player.field_70163_u; pz = player.field_70161_v;
        // World time is saved because the strength test sets moon phases by moving the clock.
        time = world.func_72820_D();
    }

    @AfterEach
    void restore() {
        player.func_70012_b(px, py, pz, 0, 0);
        player.field_71075_bZ.field_75098_d = false;
        player.func_184611_a(EnumHand.MAIN_HAND, ItemStack.field_190927_a);
        player.field_71070_bA = null;
        host.client().func_147108_a(null);
        ModConfig.sinisterNodeSpreadsEerieBiome = true;
        world.func_72877_b(time);
        // Kills every non-player entity in area, which removes nodes and spawned mobs but never
        // the shared player.
        for (Entity e : world.func_72872_a(Entity.class, area)) if (!(e instanceof EntityPlayerMP)) e.func_70106_y();
        for (BlockPos p : placed) world.func_175698_g(p);
        // Chunks 3750 to 3764 by 0 to 14 cover x 60000 to 60239 and z 0 to 239 (3750 * 16 =
        // 60000), resetting the biome that spreading or the eerie fill changed.
        for (int cx = 3750; cx < 3765; cx++) for (int cz = 0; cz < 15; cz++) fill(cx, cz, Biomes.field_76772_c);
        host.tick();
    }

    private void fill(int cx, int cz, Biome biome) {
        // Overwrites the chunk's whole biome byte array with one biome's id.
        Arrays.fill(world.func_72964_e(cx, cz).func_76605_m(), (byte) Biome.func_185362_a(biome));
    }

    private void stone(int x, int y, int z) {
        BlockPos p = new BlockPos(x, y, z);
        world.func_175656_a(p, Blocks.field_150348_b.func_176223_P());
        placed.add(p);
    }

    private EntityAuraNode node(double x, double y, double z, int type) {
        EntityAuraNode node = new EntityAuraNode(world);
        node.func_70107_b(x, y, z);
        // Starts every node with 25 fire and 5 light, which is why aspect tags read ignis:25 and
        // lux:5 before any edit.
        node.setAspectAmount(Aspect.FIRE, 25);
        node.setAspectAmount(Aspect.LIGHT, 5);
        node.setNodeType(type);
        // Syncs the aspects before spawning, so the entity enters the world with its sync data
        // already matching.
        node.updateSyncAspects();
        world.func_72838_d(node);
        return node;
    }

    /** Stands the creative player at x 60000.5 looking east, editor in hand. */
    private EnumActionResult useEditor(float yaw) {
        // Yaw -90 faces east, toward nodes placed at higher x on the same row, and yaw 90 faces
        // away from them.
        player.func_70012_b(60000.5, 64, 10.5, yaw, 0);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModItems.AURA_NODE_EDITOR));
        return ModItems.AURA_NODE_EDITOR.func_77659_a(world, player, EnumHand.MAIN_HAND).func_188397_a();
    }

    private static GuiButton button(GuiAuraNodeEditor gui, int id) {
        for (GuiButton b : gui.field_146292_n) if (b.field_146127_k == id) return b;
        // Fails the test when the screen has no button with that id.
        throw new AssertionError("no button " + id);
    }

    private static void click(GuiAuraNodeEditor gui, int x, int y) throws Exception { gui.func_73864_a(x, y, 0); }
    /**
     * Clicks one pixel inside the button's stored corner, with mouse button 0.
     */
    private static void click(GuiAuraNodeEditor gui, GuiButton b) throws Exception { click(gui, b.field_146128_h + 1, b.field_146129_i + 1); }

    @Test
    void creativeEditorOpensTheNodeInSight() {
        // The node floats 4 blocks east of the player, within reach and in line of sight.
        node(60004.5, 65.4, 10.5, 0);
        player.field_71075_bZ.field_75098_d = true;

        assertEquals(EnumActionResult.SUCCESS, useEditor(-90));
        assertTrue(player.field_71070_bA instanceof ContainerAuraNodeEditor);
        assertTrue(host.client().field_71462_r instanceof GuiAuraNodeEditor);
        assertTrue(player.field_71070_bA.func_75145_c(player));
    }

    @Test
    void editorGivesNothingToSurvivalOrWithoutANodeInSight() {
        player.field_71075_bZ.field_75098_d = true;
        // Creative mode stays on for the first three calls, so each PASS comes from distance,
        // direction or a blocking block, not from game mode.
        node(60009.5, 65.4, 10.5, 0);
        assertEquals(EnumActionResult.PASS, useEditor(-90), "9 blocks away is out of reach");
        node(60004.5, 65.4, 10.5, 0);
        assertEquals(EnumActionResult.PASS, useEditor(90), "looking away");
        stone(60002, 65, 10);
        assertEquals(EnumActionResult.PASS, useEditor(-90), "a block in front hides the node");
        world.func_175698_g(new BlockPos(60002, 65, 10));
        // In survival the same clear view returns FAIL and opens neither a screen nor a container.
        player.field_71075_bZ.field_75098_d = false;
        assertEquals(EnumActionResult.FAIL, useEditor(-90));
        assertNull(host.client().field_71462_r);
        assertNull(player.field_71070_bA);
    }

    @Test
    void applySendsTheEditAndTheServerSetsAndSyncsIt() throws Exception {
        EntityAuraNode node = node(60004.5, 65.4, 10.5, 0);
        player.field_71075_bZ.field_75098_d = true;
        useEditor(-90);
        GuiAuraNodeEditor gui = (GuiAuraNodeEditor) host.client().field_71462_r;
        GuiButton add = button(gui, 2);

        // The click to the right of button 2 focuses the input that the keys go to; two backspaces
        // followed by 4000 produce the amount that apply sends as ignis:4000.
        click(gui, add.field_146128_h + 113, add.field_146129_i + 1);
        gui.func_73869_a('\b', 14);
        gui.func_73869_a('\b', 14);
        for (char c : "4000".toCharArray()) gui.func_73869_a(c, 0);
        // One press of button 5 moves the type to Sinister, and two presses of button 6 reach
        // Slow, which the server stores as regen type 2.
        click(gui, button(gui, 5));
        click(gui, button(gui, 6));
        click(gui, button(gui, 6));
        assertEquals("Node type: Sinister", button(gui, 5).field_146126_j);
        assertEquals("Regeneration: Slow", button(gui, 6).field_146126_j);
        // Apply closes the screen, and the server has already applied the edit by the time the
        // next assertion runs.
        click(gui, button(gui, 7));

        assertNull(host.client().field_71462_r);
        assertEquals("ignis:4000", node.getAspectTag());
        assertEquals("lux:5", node.getAspectTag2());
        assertEquals(1, node.getNodeType());
        assertEquals(2, node.getRegenType());
        host.tick();
        EntityAuraNode seen = (EntityAuraNode) host.clientWorld().func_73045_a(node.func_145782_y());
        // seen is the client's entity found by the same id; it must be a separate object, so
        // matching values prove a sync rather than a shared reference.
        assertNotSame(node, seen);
        assertEquals("ignis:4000", seen.getAspectTag());
        assertEquals(1, seen.getNodeType());
        assertEquals(2, seen.getRegenType());
        assertSame(Aspect.FIRE, seen.getMainAspect());
    }

    @Test
    void serverClampsAndRejects() {
        EntityAuraNode node = node(60004.5, 65.4, 10.5, 0);
        player.field_71075_bZ.field_75098_d = true;
        // Stands the creative player in reach facing the node, so only the packet's values decide
        // the outcome.
        player.func_70012_b(60000.5, 64, 10.5, -90, 0);

        // Packets are handled before sendToServer returns here. An amount of 2000000 clamps to
        // 1000000 and is added beside ignis:25, type 9 clamps to 5, and regen -1 clamps to 0.
        ThaumicForever.network.sendToServer(new PacketAuraNodeEditor(node.func_145782_y(), "aqua", 2000000, 9, -1));
        assertEquals("ignis:25,aqua:1000000", node.getAspectTag());
        assertEquals(5, node.getNodeType());
        assertEquals(0, node.getRegenType());
        // A negative amount clamps to 0, which removes ignis, leaving aqua as the node's main
        // aspect; type 0 and regen 3 are accepted.
        ThaumicForever.network.sendToServer(new PacketAuraNodeEditor(node.func_145782_y(), "ignis", -5, 0, 3));
        assertEquals("aqua:1000000", node.getAspectTag(), "amount 0 removes the aspect");
        assertSame(Aspect.WATER, node.getMainAspect());

        // Three packets that must all be rejected: an unknown aspect name, a player 9 blocks from
        // the node, and a player no longer in creative.
        ThaumicForever.network.sendToServer(new PacketAuraNodeEditor(node.func_145782_y(), "nothing", 7, 2, 2));
        player.func_70012_b(60013.5, 64, 10.5, -90, 0);
        ThaumicForever.network.sendToServer(new PacketAuraNodeEditor(node.func_145782_y(), "aqua", 7, 2, 2));
        player.func_70012_b(60000.5, 64, 10.5, -90, 0);
        player.field_71075_bZ.field_75098_d = false;
        ThaumicForever.network.sendToServer(new PacketAuraNodeEditor(node.func_145782_y(), "aqua", 7, 2, 2));
        assertEquals("aqua:1000000", node.getAspectTag());
        assertEquals(0, node.getNodeType());
        assertEquals(3, node.getRegenType());
    }

    /**
     * Counts the columns whose biome is EERIE in the (2r + 1) by (2r + 1) square around c at c's
     * height.
     */
    private int eerieColumns(BlockPos c, int r) {
        int n = 0;
        for (int dx = -r; dx <= r; dx++) for (int dz = -r; dz <= r; dz++) if (world.func_180494_b(c.func_177982_a(dx, 0, dz)) == BiomeHandler.EERIE) n++;
        return n;
    }

    @Test
    void sinisterNodeSpreadsEerieWhenTheConfigAllows() {
        EntityAuraNode node = node(60100.5, 70, 100.5, 1);
        // After 20 ticks exactly one column has turned eerie, and it lies within 10 blocks,
        // because the count at radius 20 is the same.
        host.tick(20);
        assertEquals(1, eerieColumns(new BlockPos(node), 10), "one column per periodic event, within 9 + sqrt(size)");
        assertEquals(1, eerieColumns(new BlockPos(node), 20));

        // With the config off, 40 more ticks add no eerie column.
        ModConfig.sinisterNodeSpreadsEerieBiome = false;
        host.tick(40);
        assertEquals(1, eerieColumns(new BlockPos(node), 20));
        ModConfig.sinisterNodeSpreadsEerieBiome = true;
        node.setNodeType(0);
        host.tick(40);
        assertEquals(1, eerieColumns(new BlockPos(node), 20), "a normal node spreads nothing");
    }

    /** Calls of the periodic event until the first spawn, checked against the chance the rule gives. */
    private void spawnsAtTheRolledCall(EntityAuraNode node, double chance) {
        // Seeding the world's random and a twin Random with the same seed predicts the call that
        // spawns. This holds only if each periodic event draws exactly one nextDouble from the
        // world's random for its spawn roll before anything else uses it.
        world.field_73012_v.setSeed(7);
        Random twin = new Random(7);
        // expected is the first call whose draw falls below chance. For example, if draws one and
        // two are at or above chance and draw three is below it, expected is 3.
        int expected = 1;
        while (twin.nextDouble() >= chance) expected++;
        for (int call = 1; call <= expected; call++) {
            assertTrue(world.func_72872_a(EntityGiantBrainyZombie.class, area).isEmpty(), "nothing before call " + expected);
            NodeType.nodeTypes[1].performPeriodicEvent(node);
        }
        EntityGiantBrainyZombie zombie = world.func_72872_a(EntityGiantBrainyZombie.class, area).get(0);
        EntitySkeletonAngry skeleton = world.func_72872_a(EntitySkeletonAngry.class, area).get(0);
        // Both mobs appear at y 65, on top of the stone at y 64 below the node, not at the node's
        // own height of 68.
        assertEquals(new BlockPos(60200, 65, 200), new BlockPos(zombie));
        assertEquals(new BlockPos(60200, 65, 200), new BlockPos(skeleton));
        zombie.func_70106_y();
        skeleton.func_70106_y();
        host.tick();
    }

    @Test
    void sinisterNodeSpawnsMobsOnTheGroundWithTheEerieChance() {
        // Turning spreading off keeps the biome around the node as restore left it, so the first
        // run tests the plain chance alone.
        ModConfig.sinisterNodeSpreadsEerieBiome = false;
        stone(60200, 64, 200);
        EntityAuraNode node = node(60200.5, 68, 200.5, 1);

        spawnsAtTheRolledCall(node, 0.001);
        // Chunks 3761 to 3763 by 11 to 13 cover x 60176 to 60223 and z 176 to 223, the 3 by 3
        // chunks around the node at 60200, 200, making its surroundings eerie for the higher
        // chance.
        for (int cx = 3761; cx <= 3763; cx++) for (int cz = 11; cz <= 13; cz++) fill(cx, cz, BiomeHandler.EERIE);
        spawnsAtTheRolledCall(node, 0.016);
    }

    @Test
    void sinisterStrengthFollowsMoonAndBrightness() {
        EntityAuraNode node = node(60300.5, 66, 300.5, 1);
        NBTTagCompound tag = new NBTTagCompound();
        // Writes the node to NBT, sets NodeSize to 48, and reads it back, which sets the size
        // without any setter.
        node.func_189511_e(tag);
        tag.func_74768_a("NodeSize", 48);
        node.func_70020_e(tag);

        // A time of 4 * 24000 puts the moon at phase 4. The formula gives about 6.27, which
        // truncates to 6; at phase 0 it gives about 3.07, which becomes 3.
        world.func_72877_b(4 * 24000L);
        assertEquals(6, node.getNodeStrength(), "moon 4, open sky: 4 * (1.4 + 0.5 / 3)");
        world.func_72877_b(0L);
        assertEquals(3, node.getNodeStrength(), "moon 0: 4 * (0.6 + 0.5 / 3)");
        // The stone 4 blocks above the node blocks the open sky. The formula then gives about
        // 4.93, and the asserted 4 shows the value is truncated rather than rounded.
        stone(60300, 70, 300);
        world.func_72877_b(4 * 24000L);
        assertEquals(4, node.getNodeStrength(), "under a block: 4 * (1.4 - 0.5 / 3)");
    }
}
