// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world.gen.structure.template;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;

/** The structures saved with the world, by name. Asking for an unknown one gives a new empty template. */
public class TemplateManager {
    private final Map<ResourceLocation, Template> templates = new HashMap<>();

    /**
     * Nothing is read from disk in this stub, unlike Minecraft, which tries saved files first.
     */
    public Template func_186237_a(MinecraftServer server, ResourceLocation id) { return templates.computeIfAbsent(id, k -> new Template()); }


    public void func_189941_a(ResourceLocation id) { templates.remove(id); }
}
