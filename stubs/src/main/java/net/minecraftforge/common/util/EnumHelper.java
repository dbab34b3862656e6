// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.common.util;

import net.minecraft.entity.item.EntityPainting.EnumArt;

public class EnumHelper {
    public static EnumArt addArt(String name, String tile, int sizeX, int sizeY, int offsetX, int offsetY) {
        return new EnumArt(name, tile, sizeX, sizeY, offsetX, offsetY);
    }
}
