// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.client.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.Entity;

public class RenderingRegistry {
    private static final Map<Class<? extends Entity>, Render<?>> RENDERERS = new LinkedHashMap<>();
    private static final RenderManager MANAGER = new RenderManager();

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
        // Builds at once with a private manager; Forge defers to the game's.
        RENDERERS.put(entityClass, factory.createRenderFor(MANAGER));
    }

    public static Render<?> rendererFor(Class<? extends Entity> entityClass) { return RENDERERS.get(entityClass); }
}
