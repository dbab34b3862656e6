/*
 * Registers four legacy aspects (energy, mattery, day and night) into each Thaumcraft table
 * removal is expected to clean: object and entity tags, crucible, infusion and arcane recipes, and
 * scannable things. Kept aspects are mixed in beside them. It then runs
 * AspectRemoval.removeLegacyAspects once and checks that only the legacy entries are gone and that
 * the potentia scanner still works.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import com.pelvotia.thaumicforever.aspect.AspectRemoval;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.StandInHost;
import org.junit.jupiter.api.Test;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.api.crafting.CrucibleRecipe;
import thaumcraft.api.crafting.IArcaneRecipe;
import thaumcraft.api.crafting.InfusionRecipe;
import thaumcraft.api.internal.CommonInternals;
import thaumcraft.api.research.ScanAspect;
import thaumcraft.api.research.ScanningManager;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

class AspectRemovalTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);

    @Test
    void legacyAspectsLeaveEveryTableAndPotentiaStays() throws Exception {
        // New aspects under the legacy tags; energy is a different object from Aspect.ENERGY,
        // whose tag the assertions show to be potentia.
        Aspect energy = new Aspect("energy", 1);
        Aspect mattery = new Aspect("mattery", 2, Aspect.EARTH, Aspect.ORDER);
        Aspect day = new Aspect("day", 3);
        Aspect night = new Aspect("night", 4);
        // Legacy and kept aspects share one list, so removal has to strip single entries rather
        // than drop the whole list.
        AspectList mixed = new AspectList().add(energy, 2).add(Aspect.ENERGY, 3).add(mattery, 1);
        ThaumcraftApi.registerObjectTag(new ItemStack(Items.field_151152_bP), mixed);
        ThaumcraftApi.registerEntityTag("legacy_mob", new AspectList().add(day, 4).add(Aspect.AIR, 1));
        AspectList crucible = new AspectList().add(night, 5).add(Aspect.ENERGY, 1);
        AspectList infusion = new AspectList().add(day, 2).add(Aspect.FIRE, 2);
        AspectList crystals = new AspectList().add(energy, 1).add(Aspect.WATER, 1);
        ThaumcraftApi.getCraftingRecipes().put(new ResourceLocation("test", "crucible"), new CrucibleRecipe("R", ItemStack.field_190927_a, null, crucible));
        ThaumcraftApi.getCraftingRecipes().put(new ResourceLocation("test", "infusion"), new InfusionRecipe("R", null, 0, infusion, null));
        // The lambda returns crystals itself, so the assertion on crystals sees any change made
        // through the recipe.
        ThaumcraftApi.getCraftingRecipes().put(new ResourceLocation("test", "arcane"), (IArcaneRecipe) () -> crystals);
        ScanningManager.addScannableThing(new ScanAspect("!night", night));
        ScanningManager.addScannableThing(new ScanAspect("!potentia", Aspect.ENERGY));

        AspectRemoval.removeLegacyAspects();

        // All four legacy tags stop resolving, while potentia still returns the kept ENERGY.
        for (String tag : Arrays.asList("energy", "mattery", "day", "night")) assertNull(Aspect.getAspect(tag), tag);
        assertSame(Aspect.ENERGY, Aspect.getAspect("potentia"));
        // The compound mattery is gone from both the mix table and the compound list.
        assertFalse(Aspect.mixList.containsValue(mattery));
        assertFalse(Aspect.getCompoundAspects().contains(mattery));
        assertArrayEquals(new Aspect[] {Aspect.ENERGY}, ThaumcraftCraftingManager.getObjectTags(new ItemStack(Items.field_151152_bP)).getAspects());
        // The legacy_mob tag is the newest scanEntities entry, and only AIR is left in it.
        assertArrayEquals(new Aspect[] {Aspect.AIR}, CommonInternals.scanEntities.get(CommonInternals.scanEntities.size() - 1).aspects.getAspects());
        // These are the same list objects handed to the recipes, so they show removal changed them
        // in place.
        assertArrayEquals(new Aspect[] {Aspect.ENERGY}, crucible.getAspects());
        assertArrayEquals(new Aspect[] {Aspect.FIRE}, infusion.getAspects());
        assertArrayEquals(new Aspect[] {Aspect.WATER}, crystals.getAspects());
        ItemStack nightItem = new ItemStack(Items.field_151032_g);
        // Tagging an item with night after removal and scanning it must not unlock the !night
        // research.
        ThaumcraftApi.registerObjectTag(nightItem, new AspectList().add(night, 1));
        ScanningManager.scanTheThing(host.clientPlayer(), nightItem);
        assertFalse(ThaumcraftCapabilities.getKnowledge(host.clientPlayer()).isResearchKnown("!night"), "the night scanner is gone");
        // An ENERGY-tagged item still unlocks !potentia, so only the legacy scanner was dropped.
        ThaumcraftApi.registerObjectTag(nightItem, new AspectList().add(Aspect.ENERGY, 1));
        ScanningManager.scanTheThing(host.clientPlayer(), nightItem);
        assertTrue(ThaumcraftCapabilities.getKnowledge(host.clientPlayer()).isResearchKnown("!potentia"), "the potentia scanner stays");
    }
}
