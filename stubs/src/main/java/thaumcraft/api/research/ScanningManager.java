// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.research;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

/** The scannable things; what a scan unlocks is remembered in the player's knowledge. */
public class ScanningManager {
    private static final java.util.List<IScanThing> things = new java.util.ArrayList<>();

    static {
        // Thaumcraft's generic thing: each item with aspects is scanned once, under its own key.
        things.add(new IScanThing() {
            @Override
            public boolean checkThing(EntityPlayer player, Object obj) {
                return obj instanceof ItemStack && ThaumcraftCraftingManager.getObjectTags((ItemStack) obj).size() > 0;
            }
            @Override public String getResearchKey(EntityPlayer player, Object obj) { return "!" + ThaumcraftCraftingManager.key((ItemStack) obj); }
        });
    }

    public static void addScannableThing(IScanThing thing) { things.add(thing); }

    /** True while a stored thing that matches it unlocks research the player does not know yet. */
    public static boolean isThingStillScannable(EntityPlayer player, Object thing) {
        for (IScanThing t : things) {
            if (t.checkThing(player, thing) && !ThaumcraftCapabilities.getKnowledge(player).isResearchKnown(t.getResearchKey(player, thing))) return true;
        }
        return false;
    }

    /** Every stored thing that matches it unlocks its research. */
    public static void scanTheThing(EntityPlayer player, Object thing) {
        for (IScanThing t : things) {
            if (t.checkThing(player, thing)) ThaumcraftCapabilities.getKnowledge(player).addResearch(t.getResearchKey(player, thing));
        }
    }
}
