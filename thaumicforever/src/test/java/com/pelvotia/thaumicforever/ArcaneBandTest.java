/*
 * Checks on a started host that arcane bands worn as baubles raise the damage of a hit only while
 * a player is the innermost caster on FocusCasterContext. Each test fills bauble slots and enters
 * and exits casters around calls to hit. clear empties the slots, removes the target and ticks the
 * host so nothing carries into the next test.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import baubles.api.BaublesApi;
import baubles.api.cap.IBaublesItemHandler;
import com.pelvotia.thaumicforever.focus.FocusCasterContext;
import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import thaumcraft.api.casters.FocusPackage;

class ArcaneBandTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final EntityPlayerMP player = host.serverPlayer();
    private final IBaublesItemHandler baubles = BaublesApi.getBaublesHandler(player);
    /**
     * The same Target type ElementalBowTest uses, placed in the server world.
     */
    private final ElementalBowTest.Target target = new ElementalBowTest.Target(host.serverWorld(), 51000.5D, 64.0D, 1000.5D);

    @AfterEach
    void clear() {
        while (FocusCasterContext.getCaster() != null) FocusCasterContext.exit();
        for (int i = 0; i < baubles.getSlots(); i++) baubles.setStackInSlot(i, ItemStack.field_190927_a);
        target.func_70106_y();
        host.tick();
    }

    /** Health the target loses from a fresh 10-point hit. */
    private float hit() {
        target.func_70606_j(20.0F);
        target.field_70172_ad = 0;
        target.func_70097_a(DamageSource.field_76376_m, 10.0F);
        return 20.0F - target.func_110143_aJ();
    }

    @Test
    void aPlayersFocusHitsHarderPerBandWorn() {
        baubles.setStackInSlot(1, new ItemStack(ModItems.ARCANE_BAND));
        FocusCasterContext.enter(new FocusPackage(player));
        // One band turns the 10-point hit into 12.2, that is 2.2 more.
        assertEquals(12.2F, hit(), 1e-4);
        FocusCasterContext.exit();
        assertEquals(10.0F, hit(), 0.0F, "damage outside a cast is untouched");
    }

    @Test
    void bandsAddUpAndOnlyTheInnermostPlayerCasterCounts() {
        baubles.setStackInSlot(1, new ItemStack(ModItems.ARCANE_BAND));
        baubles.setStackInSlot(2, new ItemStack(ModItems.ARCANE_BAND));
        FocusCasterContext.enter(new FocusPackage(player));
        // Two bands add up rather than compound: 10 + 2 × 2.2 = 14.4, while applying 1.22 twice
        // would give about 14.88.
        assertEquals(14.4F, hit(), 1e-4);

        FocusCasterContext.enter(new FocusPackage(target));
        assertEquals(10.0F, hit(), 0.0F, "a cast by a non-player gains nothing");
        // A null caster on top also hides the player below it.
        FocusCasterContext.enter(null);
        assertEquals(10.0F, hit(), 0.0F);
        FocusCasterContext.exit();
        FocusCasterContext.exit();
        assertEquals(14.4F, hit(), 1e-4, "the outer caster is back");

        FocusCasterContext.enter(new FocusPackage(host.clientPlayer()));
        assertEquals(10.0F, hit(), 0.0F, "a client-side caster gains nothing");
    }
}
