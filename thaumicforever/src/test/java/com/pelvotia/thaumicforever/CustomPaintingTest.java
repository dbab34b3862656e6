/*
 * Checks the eight paintings the mod adds to EnumArt and the renderer that draws them. The first
 * test pins the arts, one art's layout numbers, their texture sheet and that a second register
 * call adds nothing. The second renders through a subclass that records, for each draw, the art
 * and the sheet resolved at that moment, with and without goggles on the client player's head.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;
import static com.pelvotia.thaumicforever.registry.CustomPaintingRegistry.*;

import com.pelvotia.thaumicforever.client.render.CustomPaintingRenderer;
import com.pelvotia.thaumicforever.registry.CustomPaintingRegistry;
import com.pelvotia.thaumicforever.registry.ModItems;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.item.EntityPainting.EnumArt;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import org.junit.jupiter.api.Test;

class CustomPaintingTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);

    @Test
    void eightCustomArtsExistOnTheirOwnSheetAndRegisterRunsOnce() {
        List<EnumArt> all = Arrays.asList(EnumArt.values());
        // These eight must use CUSTOM_TEXTURE, and any vanilla art such as KEBAB must keep
        // VANILLA_TEXTURE.
        List<EnumArt> custom = Arrays.asList(MONO_PECH, WIZARD_WITH_AURANODE, SCARE, SCARE_C, VOID_TRAIDER, DARK_CLOAK_HUNTER, VAMPIRE_BAT, GREATWOOD);
        assertTrue(all.containsAll(custom));
        EnumArt bat = VAMPIRE_BAT;
        // Pins VAMPIRE_BAT's four layout values to 48, 64, 112 and 64, so a change to its region
        // on the sheet fails here.
        assertArrayEquals(new int[] {48, 64, 112, 64}, new int[] {bat.field_75703_B, bat.field_75704_C, bat.field_75699_D, bat.field_75700_E});
        assertEquals("void_traider", VOID_TRAIDER.field_75702_A);
        for (EnumArt art : custom) assertEquals(CUSTOM_TEXTURE, CustomPaintingRegistry.getTexture(art), art.name());
        assertEquals(VANILLA_TEXTURE, CustomPaintingRegistry.getTexture(EnumArt.KEBAB));
        // The host has already run registration at startup. Calling register again must leave the
        // number of EnumArt values unchanged, so repeat calls add no duplicate arts.
        CustomPaintingRegistry.register();
        assertEquals(all.size(), EnumArt.values().length);
    }

    @Test
    void scarePaintingShowsItsColouredArtOnlyThroughTheGoggles() {
        assertTrue(RenderingRegistry.rendererFor(EntityPainting.class) instanceof CustomPaintingRenderer);
        List<EnumArt> drawn = new ArrayList<>();
        List<ResourceLocation> sheets = new ArrayList<>();
        // The override records entity.field_70522_e while the draw is in progress, which can
        // differ from the stored art. It returns the sheet from super unchanged, so rendering is
        // not altered.
        CustomPaintingRenderer renderer = new CustomPaintingRenderer(new RenderManager()) {
            @Override
            protected ResourceLocation func_110775_a(EntityPainting entity) {
                drawn.add(entity.field_70522_e);
                sheets.add(super.func_110775_a(entity));
                return sheets.get(sheets.size() - 1);
            }
        };
        EntityPainting painting = new EntityPainting(host.clientWorld());
        EntityPlayerSP player = host.clientPlayer();

        painting.field_70522_e = SCARE_C;
        // Without goggles, a painting stored as SCARE_C is drawn as SCARE. The entity still holds
        // SCARE_C afterwards, so the swap is limited to the draw.
        renderer.func_76986_a(painting, 0, 0, 0, 0, 0);
        assertEquals(SCARE, drawn.get(0), "plain art without goggles, even when stored coloured");
        assertSame(SCARE_C, painting.field_70522_e, "the entity keeps its art");

        // The finally block empties the head slot so the goggles cannot leak into later tests on
        // the shared client player.
        player.func_184201_a(EntityEquipmentSlot.HEAD, new ItemStack(ModItems.AQUAREIA_GOGGLES));
        try {
            painting.field_70522_e = SCARE;
            renderer.func_76986_a(painting, 0, 0, 0, 0, 0);
            painting.field_70522_e = EnumArt.KEBAB;
            renderer.func_76986_a(painting, 0, 0, 0, 0, 0);
        } finally {
            player.func_184201_a(EntityEquipmentSlot.HEAD, ItemStack.field_190927_a);
        }
        // With goggles, SCARE is drawn as SCARE_C, while KEBAB is left alone and still comes from
        // the vanilla sheet.
        assertEquals(Arrays.asList(SCARE, SCARE_C, EnumArt.KEBAB), drawn);
        assertEquals(Arrays.asList(CUSTOM_TEXTURE, CUSTOM_TEXTURE, VANILLA_TEXTURE), sheets);
    }
}
