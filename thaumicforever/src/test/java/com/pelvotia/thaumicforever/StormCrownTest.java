/*
 * Exercises the storm crown vis distributor in a running host. It pulls Potentia from an adjacent
 * essentia transport and spends it charging IRechargable items in chests, on the ground and on
 * players inside a spherical radius. That radius cycles when the player clicks the gear face.
 * Helpers place blocks and entities and record them in placed and dropped, while remember and
 * cleanUp save and restore the shared player, so no test leaks state into the next. Tests advance
 * time with host.tick and then read the crown's container, the items' charge and the client's
 * particle list.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.block.BlockVisDistributorStormCrown;
import com.pelvotia.thaumicforever.network.PacketLightningFX;
import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.tile.TileVisDistributorStormCrown;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IEssentiaTransport;
import thaumcraft.api.items.IRechargable;
import thaumcraft.api.items.RechargeHelper;

class StormCrownTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();
    private final EntityPlayerMP player = host.serverPlayer();
    /**
     * Every test builds around this one position; the helpers place sources and chests at offsets
     * from it.
     */
    private final BlockPos crownPos = new BlockPos(30100, 64, 100);
    /**
     * Every helper that sets a block or tile adds its position here so cleanUp can clear it, even
     * when a test fails midway.
     */
    private final List<BlockPos> placed = new ArrayList<>();
    private final List<EntityItem> dropped = new ArrayList<>();
    private double px, py, pz;
    private float yaw;
    /**
     * Values saved by remember and written back by cleanUp, because tests move the player and
     * change its hand and inventory slot 9.
     */
    private ItemStack held, slot9;

    /** A vis item that holds up to 3 charge. */
    static class Wand extends Item implements IRechargable {
        /**
         * A maximum of 3 lets the upkeep test fill a wand completely and check that a full item
         * draws no essentia.
         */
        @Override public int getMaxCharge(ItemStack stack, EntityLivingBase player) { return 3; }
        @Override public EnumChargeDisplay showInHud(ItemStack stack, EntityLivingBase player) { return EnumChargeDisplay.NORMAL; }
    }

    /** An essentia transport holding Potentia that gives it to anything with suction. */
    static class Source extends TileEntity implements IEssentiaTransport {
        /**
         * Counts down as takeEssentia hands essentia out; tests read it to see how much the crown
         * pulled.
         */
        int amount;
        Source(int amount) { this.amount = amount; }
        @Override public boolean isConnectable(EnumFacing face) { return true; }
        @Override public boolean canInputFrom(EnumFacing face) { return false; }
        @Override public boolean canOutputTo(EnumFacing face) { return true; }
        @Override public void setSuction(Aspect aspect, int amount) {}
        @Override public Aspect getSuctionType(EnumFacing face) { return null; }
        @Override public int getSuctionAmount(EnumFacing face) { return 0; }
        /**
         * Gives at most what is left, so amount never goes below zero; once empty, a request
         * returns 0.
         */
        @Override public int takeEssentia(Aspect aspect, int n, EnumFacing face) { int t = Math.min(n, amount); amount -= t; return t; }
        @Override public int addEssentia(Aspect aspect, int n, EnumFacing face) { return 0; }
        /**
         * Reports no type once empty, so a drained source offers nothing to pull.
         */
        @Override public Aspect getEssentiaType(EnumFacing face) { return amount > 0 ? Aspect.ENERGY : null; }
        @Override public int getEssentiaAmount(EnumFacing face) { return amount; }
        @Override public int getMinimumSuction() { return 0; }
    }

    /**
     * One Item instance backs every wand stack the helpers create.
     */
    private static final Wand WAND = new Wand();

    @BeforeEach
    void remember() {
        // Runs before each test and saves exactly the player values that cleanUp restores.
        px = player.field_70165_t; py = player.field_70163_u; pz = player.field_70161_v; yaw = player.field_70177_z;
        held = player.func_184614_ca();
        slot9 = player.field_71071_by.func_70301_a(9);
    }

    @AfterEach
    void cleanUp() {
        // Undoes each recorded block or tile, so the next test starts with an empty crownPos and
        // no leftover sources or chests.
        for (BlockPos p : placed) { world.func_175713_t(p); world.func_175698_g(p); }
        for (EntityItem e : dropped) e.func_70106_y();
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        player.field_71071_by.func_70299_a(9, slot9);
        player.func_70095_a(false);
        player.func_70012_b(px, py, pz, yaw, 0.0F);
        // A final tick lets the host run once with the restored state before the next test starts.
        host.tick();
    }

    /**
     * Sets the crown block's default state and returns the tile the world holds there; the cast
     * fails if the block made any other tile.
     */
    private TileVisDistributorStormCrown placeCrown() {
        world.func_175656_a(crownPos, ModBlocks.VIS_DISTRIBUTOR_STORM_CROWN.func_176223_P());
        placed.add(crownPos);
        return (TileVisDistributorStormCrown) world.func_175625_s(crownPos);
    }

    /**
     * Puts a Source tile directly at the neighbour on the given side with no block under it, so
     * only the tile's transport methods matter.
     */
    private Source placeSource(EnumFacing side, int amount) {
        BlockPos p = crownPos.func_177972_a(side);
        Source s = new Source(amount);
        world.func_175690_a(p, s);
        placed.add(p);
        return s;
    }

    /**
     * The test later reads charge through the returned stack, so it relies on the chest keeping
     * this same instance in slot 0.
     */
    private ItemStack wandInChest(BlockPos p) {
        world.func_175656_a(p, Blocks.CHEST.func_176223_P());
        placed.add(p);
        ItemStack wand = new ItemStack(WAND);
        ((TileEntityChest) world.func_175625_s(p)).func_70299_a(0, wand);
        return wand;
    }

    /**
     * Spawns the wand as an item entity, records it for cleanUp, and returns the stack the entity
     * reports so charge can be read later.
     */
    private ItemStack dropWand(double x, double y, double z) {
        EntityItem e = new EntityItem(world, x, y, z, new ItemStack(WAND));
        world.func_72838_d(e);
        dropped.add(e);
        return e.func_92059_d();
    }


    @Test
    void potentiaFromATransportChargesItemsInTilesOnTheGroundAndOnPlayers() {
        TileVisDistributorStormCrown crown = placeCrown();
        // The source sits east of the crown with 10 Potentia; the chest three blocks east lies
        // beyond it.
        Source source = placeSource(EnumFacing.EAST, 10);
        ItemStack inChest = wandInChest(crownPos.func_177982_a(3, 0, 0));
        ItemStack onGround = dropWand(30100.5D, 65.0D, 103.5D);
        // The player stands a few blocks from the crown, carrying the third wand in inventory slot
        // 9.
        player.func_70012_b(30102.5D, 64.0D, 102.5D, 0.0F, 0.0F);
        ItemStack carried = new ItemStack(WAND);
        player.field_71071_by.func_70299_a(9, carried);

        // Over 20 ticks the crown pulls one essentia every 5 ticks, 4 in all, leaving 10 - 4 = 6
        // in the source. It spends one essentia per charge on each of the three wands, so 4 - 3 =
        // 1 stays in the crown.
        host.tick(20);

        assertEquals(6, source.amount, "one essentia pulled every 5 ticks");
        assertEquals(1, RechargeHelper.getCharge(inChest));
        assertEquals(1, RechargeHelper.getCharge(onGround));
        assertEquals(1, RechargeHelper.getCharge(carried));
        assertEquals(1, crown.containerContains(Aspect.ENERGY), "one essentia per charge");
        assertTrue(crown.isWorking());

        // Snapshot the particle list so that only sparks added by the next four ticks are counted.
        List<Particle> before = new ArrayList<>(host.client().field_71452_i.particles());
        host.tick(4);
        assertEquals(6, host.client().field_71452_i.particles().stream().filter(p -> p instanceof PacketLightningFX.Spark && !before.contains(p)).count(),
                "a working crown sends a burst of six sparks to the player near it");
    }

    @Test
    void holdsAtMostSixtyFourAndPullsNothingWhenFull() {
        TileVisDistributorStormCrown crown = placeCrown();
        // addEssentia reports how much it took: of 70 offered, 64 fits and the rest is refused.
        assertEquals(64, crown.addEssentia(Aspect.ENERGY, 70, EnumFacing.UP));
        // A full crown reports zero suction, so the source placed next keeps all 10 over the
        // following ticks.
        assertEquals(0, crown.getSuctionAmount(EnumFacing.EAST));
        Source source = placeSource(EnumFacing.EAST, 10);
        host.tick(10);
        assertEquals(10, source.amount);
        assertEquals(64, crown.containerContains(Aspect.ENERGY));
    }

    @Test
    void withoutEssentiaNothingIsChargedAndUpkeepDrainsOneEvery200Ticks() {
        TileVisDistributorStormCrown crown = placeCrown();
        ItemStack onGround = dropWand(30100.5D, 65.0D, 102.5D);
        // With an empty container the crown charges nothing and reports that it is not working.
        host.tick(20);
        assertEquals(0, RechargeHelper.getCharge(onGround));
        assertFalse(crown.isWorking());

        // Fills the ground wand to its maximum of 3; the player argument is null.
        RechargeHelper.rechargeItemBlindly(onGround, null, 3);
        crown.setAspects(new AspectList().add(Aspect.ENERGY, 3));
        // These 180 ticks bring the crown to 200 since placement. The full wand draws nothing, so
        // the only drop, from 3 to 2, is upkeep.
        host.tick(180);
        assertEquals(2, crown.containerContains(Aspect.ENERGY), "a full item costs nothing; upkeep takes one at tick 200");
        assertFalse(crown.isWorking());
    }

    @Test
    void aStackReachedTwiceIsChargedOncePerPassAndRangeIsASphere() {
        TileVisDistributorStormCrown crown = placeCrown();
        crown.setAspects(new AspectList().add(Aspect.ENERGY, 10));
        // The player stands beside the crown holding the wand in the main hand, so the stack can
        // be reached both through the inventory and through the hand.
        player.func_70012_b(30101.5D, 64.0D, 101.5D, 0.0F, 0.0F);
        ItemStack held = new ItemStack(WAND);
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        // 30 + 30 across: inside the 36 box, outside the 36 sphere.
        ItemStack corner = wandInChest(crownPos.func_177982_a(30, 0, 30));

        // At radius 36 the chest at dx 30, dz 30 is sqrt(1800), about 42.4 blocks away, so it gets
        // no charge; at 48 it does.
        host.tick(20);

        // One charge, not two, shows that a stack found by two routes in the same pass is charged
        // only once.
        assertEquals(1, RechargeHelper.getCharge(held), "inventory and main hand are one stack");
        assertEquals(0, RechargeHelper.getCharge(corner));
        assertEquals(36, crown.getRangeBlocks());
        // Stepping forward once moves the radius from 36 to 48.
        crown.cycleRange(false);
        host.tick(20);
        assertEquals(1, RechargeHelper.getCharge(corner), "inside the 48 sphere");
    }

    @Test
    void theGearOnTheBackCyclesTheRadiusAndItSurvivesASave() {
        // The player stands south-to-north of crownPos at lower z, which is north in Minecraft, so
        // placement should make the crown face north.
        player.func_70012_b(30100.5D, 64.0D, 98.5D, 0.0F, 0.0F);
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(ModBlocks.VIS_DISTRIBUTOR_STORM_CROWN));
        // Places the crown through the block's own item, as a player click would, so FACING is set
        // from the placer rather than defaulting.
        Item.func_150898_a(ModBlocks.VIS_DISTRIBUTOR_STORM_CROWN).func_180614_a(player, world, crownPos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.0F, 0.5F);
        placed.add(crownPos);
        assertEquals(EnumFacing.NORTH, world.func_180495_p(crownPos).func_177229_b(BlockVisDistributorStormCrown.FACING), "faces back toward the placer");
        TileVisDistributorStormCrown crown = (TileVisDistributorStormCrown) world.func_175625_s(crownPos);
        BlockVisDistributorStormCrown block = (BlockVisDistributorStormCrown) ModBlocks.VIS_DISTRIBUTOR_STORM_CROWN;

        // With the crown facing north, south is its back; a hitY of 0.3 lands on the gear, which
        // moves the radius from 36 to 48, sends a translated radius message with 48 as its first
        // argument, and plays a clack sound.
        assertTrue(click(block, EnumFacing.SOUTH, 0.5F, 0.3F));
        assertEquals(48, crown.getRangeBlocks());
        ITextComponent msg = player.receivedMessages.get(player.receivedMessages.size() - 1);
        assertEquals("message.thaumicforever.storm_crown.radius", ((TextComponentTranslation) msg).func_150268_i());
        assertEquals(48, ((TextComponentTranslation) msg).func_150271_j()[0]);
        assertTrue(world.playedSounds.get(world.playedSounds.size() - 1).startsWith("thaumcraft:clack@"));
        // A second forward click wraps from 48 to 16.
        assertTrue(click(block, EnumFacing.SOUTH, 0.5F, 0.3F));
        assertEquals(16, crown.getRangeBlocks());
        // While sneaking, a click steps backward, taking 16 to 48.
        player.func_70095_a(true);
        assertTrue(click(block, EnumFacing.SOUTH, 0.5F, 0.3F));
        assertEquals(48, crown.getRangeBlocks(), "sneaking steps back");

        // Clicks that miss the gear, either too high on the back or on another face, return false
        // and leave the radius unchanged.
        assertFalse(click(block, EnumFacing.SOUTH, 0.5F, 0.7F), "above the gear");
        assertFalse(click(block, EnumFacing.NORTH, 0.5F, 0.3F), "the front face");
        assertEquals(48, crown.getRangeBlocks());

        // With 5 essentia and one wand in hand, 20 ticks spend one charge and leave 4, which the
        // saved NBT must carry along with the radius and the working flag.
        crown.setAspects(new AspectList().add(Aspect.ENERGY, 5));
        player.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(WAND));
        host.tick(20);
        assertTrue(crown.isWorking());
        NBTTagCompound saved = crown.writeToNBT(new NBTTagCompound());
        // A fresh tile with no world reads the tag back, so everything asserted afterward comes
        // from NBT alone.
        TileVisDistributorStormCrown loaded = new TileVisDistributorStormCrown();
        loaded.readFromNBT(saved);
        assertEquals(48, loaded.getRangeBlocks());
        assertTrue(loaded.isWorking());
        assertEquals(4, loaded.containerContains(Aspect.ENERGY));
    }

    /**
     * Builds the hit vector for a horizontal face: across becomes hitX on north and south faces
     * and hitZ on east and west faces, and the other coordinate stays 0, before calling the
     * block's activation method at crownPos.
     */
    private boolean click(BlockVisDistributorStormCrown block, EnumFacing side, float across, float hitY) {
        float hitX = side.func_176740_k() == EnumFacing.Axis.Z ? across : 0.0F;
        float hitZ = side.func_176740_k() == EnumFacing.Axis.X ? across : 0.0F;
        return block.func_180639_a(world, crownPos, world.func_180495_p(crownPos), player, EnumHand.MAIN_HAND, side, hitX, hitY, hitZ);
    }
}
