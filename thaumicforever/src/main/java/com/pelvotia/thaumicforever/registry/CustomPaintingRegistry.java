/*
 * Adds eight painting types to the vanilla painting enum at runtime and says which sprite sheet
 * each painting is drawn from. register fills the static fields once. getTexture then compares an
 * art value by identity against those fields: the added paintings use the mod's sheet, and every
 * other value uses the vanilla sheet.
 */
package com.pelvotia.thaumicforever.registry;

import net.minecraft.entity.item.EntityPainting.EnumArt;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.util.EnumHelper;

public final class CustomPaintingRegistry {

    public static final ResourceLocation VANILLA_TEXTURE =
            new ResourceLocation("minecraft", "textures/painting/paintings_kristoffer_zetterstrand.png");
    public static final ResourceLocation CUSTOM_TEXTURE =
            new ResourceLocation("thaumicforever", "textures/painting/custom_paintings.png");

    public static EnumArt MONO_PECH;
    public static EnumArt WIZARD_WITH_AURANODE;
    public static EnumArt SCARE;
    public static EnumArt SCARE_C;
    public static EnumArt VOID_TRAIDER;
    public static EnumArt DARK_CLOAK_HUNTER;
    public static EnumArt VAMPIRE_BAT;
    public static EnumArt GREATWOOD;

    private CustomPaintingRegistry() {
    }

    /**
     * The null check on the first field makes repeat calls return early, so the enum is extended
     * only once; all eight fields stay null until this runs.
     */
    public static void register() {
        if (MONO_PECH != null) {
            return;
        }

        // The arguments are enum name, title, width, height, and the u and v offsets of the sprite
        // on the sheet, all in pixels; 48 by 64 is three blocks wide and four tall at 16 pixels a
        // block.
        MONO_PECH = EnumHelper.addArt("MONO_PECH", "mono_pech", 48, 64, 0, 0);
        WIZARD_WITH_AURANODE = EnumHelper.addArt("WIZARD_WITH_AURANODE", "wizard_with_auranode", 48, 64, 48, 0);
        SCARE = EnumHelper.addArt("SCARE", "scare", 64, 64, 96, 0);

        // The second row starts at v 64, directly below the 64-pixel-tall sprites of the top row.
        SCARE_C = EnumHelper.addArt("SCARE_C", "scare_c", 64, 64, 0, 64);
        // This 32 by 32 sprite covers columns 224 to 255 of the top row, to the right of SCARE's
        // columns 96 to 159.
        VOID_TRAIDER = EnumHelper.addArt("VOID_TRAIDER", "void_traider", 32, 32, 224, 0);
        DARK_CLOAK_HUNTER = EnumHelper.addArt("DARK_CLOAK_HUNTER", "dark_cloak_hunter", 48, 64, 64, 64);
        VAMPIRE_BAT = EnumHelper.addArt("VAMPIRE_BAT", "vampire_bat", 48, 64, 112, 64);
        GREATWOOD = EnumHelper.addArt("GREATWOOD", "greatwood", 32, 32, 160, 64);
    }

    public static ResourceLocation getTexture(EnumArt art) {
        return isCustom(art) ? CUSTOM_TEXTURE : VANILLA_TEXTURE;
    }

    private static boolean isCustom(EnumArt art) {
        return art == MONO_PECH
                || art == WIZARD_WITH_AURANODE
                || art == SCARE
                || art == SCARE_C
                || art == VOID_TRAIDER
                || art == DARK_CLOAK_HUNTER
                || art == VAMPIRE_BAT
                || art == GREATWOOD;
    }
}
