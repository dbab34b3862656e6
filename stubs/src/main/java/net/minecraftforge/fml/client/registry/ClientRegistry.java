// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.tileentity.TileEntity;

public class ClientRegistry {
    private static final Map<Class<? extends TileEntity>, TileEntitySpecialRenderer<?>> TESRS = new LinkedHashMap<>();

    public static <T extends TileEntity> void bindTileEntitySpecialRenderer(Class<T> cls, TileEntitySpecialRenderer<? super T> renderer) {
        // Only kept here; Forge hands it to the game's renderer dispatcher.
        TESRS.put(cls, renderer);
    }

    public static TileEntitySpecialRenderer<?> rendererFor(Class<? extends TileEntity> cls) { return TESRS.get(cls); }
}
