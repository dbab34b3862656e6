/*
 * When OldResearchToggle reports the competing mod present, saved registry entries for this mod's
 * old research table and research note are remapped to the same-named entries in the oldresearch
 * namespace. register subscribes the class itself, which lets the two static handlers receive
 * Forge's missing-mapping events; it has to run before those events fire. Blocks remap only the
 * table, while items remap both the table and the note.
 */
package com.pelvotia.thaumicforever.compat;

import com.pelvotia.thaumicforever.oldresearch.core.OldResearchToggle;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public final class OldResearchRebornCompat {
    private static final ResourceLocation LEGACY_TABLE =
            new ResourceLocation("thaumicforever", "research_table_old");
    private static final ResourceLocation LEGACY_NOTE =
            new ResourceLocation("thaumicforever", "researchnote");

    private OldResearchRebornCompat() {
    }

    public static void register() {
        // Registering the class object rather than an instance is what lets the static
        // @SubscribeEvent methods receive events.
        MinecraftForge.EVENT_BUS.register(OldResearchRebornCompat.class);
    }

    @SubscribeEvent
    public static void remapBlocks(RegistryEvent.MissingMappings<Block> event) {
        if (!OldResearchToggle.isCompetingModPresent()) {
            return;
        }

        // If the target block cannot be found, every mapping is left alone and Forge's default
        // handling applies.
        Block replacement = Block.func_149684_b("oldresearch:research_table_old");
        if (replacement == null) {
            return;
        }

        // Only the table key is remapped here; the note has no block form in this handler.
        for (RegistryEvent.MissingMappings.Mapping<Block> mapping : event.getAllMappings()) {
            if (LEGACY_TABLE.equals(mapping.key)) {
                mapping.remap(replacement);
            }
        }
    }

    @SubscribeEvent
    public static void remapItems(RegistryEvent.MissingMappings<Item> event) {
        if (!OldResearchToggle.isCompetingModPresent()) {
            return;
        }

        // Both lookups are done once, before the loop; each is null-checked on its own, so one can
        // be remapped even when the other cannot be found.
        Item tableReplacement = Item.func_111206_d("oldresearch:research_table_old");
        Item noteReplacement = Item.func_111206_d("oldresearch:researchnote");

        for (RegistryEvent.MissingMappings.Mapping<Item> mapping : event.getAllMappings()) {
            if (LEGACY_TABLE.equals(mapping.key) && tableReplacement != null) {
                mapping.remap(tableReplacement);
            } else if (LEGACY_NOTE.equals(mapping.key) && noteReplacement != null) {
                mapping.remap(noteReplacement);
            }
        }
    }
}
