// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.capabilities;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;

/** Each player's research knowledge, kept with the player. */
public class ThaumcraftCapabilities {
    private static final Map<EntityPlayer, IPlayerKnowledge> KNOWLEDGE = new WeakHashMap<>();

    public static IPlayerKnowledge getKnowledge(EntityPlayer player) { return KNOWLEDGE.computeIfAbsent(player, p -> new Knowledge()); }

    private static class Knowledge implements IPlayerKnowledge {
        private final Set<String> research = new LinkedHashSet<>();

        @Override public boolean addResearch(String res) { return research.add(res); }
        @Override public boolean isResearchKnown(String res) { return research.contains(res); }

        /** The player's client gets a copy: the client player with the same id. */
        @Override public void sync(EntityPlayerMP player) {
            EntityPlayer client = Minecraft.func_71410_x().field_71439_g;
            if (client == null || client.func_145782_y() != player.func_145782_y()) return;
            Knowledge k = (Knowledge) getKnowledge(client);
            k.research.clear();
            k.research.addAll(research);
        }
    }
}
