// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.research;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;

/** A scanned thing is remembered in the player's knowledge; until then it can still be scanned. */
public class ScanningManager {
    private static final java.util.List<IScanThing> things = new java.util.ArrayList<>();

    public static void addScannableThing(IScanThing thing) { things.add(thing); }

    public static boolean isThingStillScannable(EntityPlayer player, Object thing) {
        return !ThaumcraftCapabilities.getKnowledge(player).isResearchKnown(key(thing));
    }

    public static void scanTheThing(EntityPlayer player, Object thing) {
        ThaumcraftCapabilities.getKnowledge(player).addResearch(key(thing));
    }

    private static String key(Object thing) {
        if (thing instanceof ItemStack) {
            ItemStack s = (ItemStack) thing;
            return "!" + s.func_77973_b().getRegistryName() + "@" + s.func_77960_j();
        }
        return "!" + thing;
    }
}
