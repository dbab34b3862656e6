// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.research;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import thaumcraft.api.aspects.Aspect;
import thaumcraft.common.lib.crafting.ThaumcraftCraftingManager;

/** Scanning an item whose aspects hold the aspect unlocks the research. */
public class ScanAspect implements IScanThing {
    private final String research;
    private final Aspect aspect;

    public ScanAspect(String research, Aspect aspect) { this.research = research; this.aspect = aspect; }

    @Override
    public boolean checkThing(EntityPlayer player, Object obj) {
        return obj instanceof ItemStack && ThaumcraftCraftingManager.getObjectTags((ItemStack) obj).getAmount(aspect) > 0;
    }
    @Override public String getResearchKey(EntityPlayer player, Object object) { return research; }
}
