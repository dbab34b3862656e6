// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems;

import java.util.ArrayList;
import java.util.HashMap;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import thaumcraft.api.golems.seals.ISealEntity;

public class GolemHelper {
    /** Open provisioning requests by dimension. */
    public static HashMap<Integer, ArrayList<ProvisionRequest>> provisionRequests = new HashMap<>();

    public static void requestProvisioning(World world, ISealEntity seal, ItemStack stack) {
        provisionRequests.computeIfAbsent(world.field_73011_w.getDimension(), d -> new ArrayList<>()).add(new ProvisionRequest(seal, stack.func_77946_l()));
    }
}
