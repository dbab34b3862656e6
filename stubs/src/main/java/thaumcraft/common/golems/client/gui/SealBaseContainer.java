// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.golems.client.gui;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.world.World;
import thaumcraft.api.golems.seals.ISealEntity;

/** The container behind a seal's screen: the player's inventory laid out below the seal's panels. */
public class SealBaseContainer extends Container {
    public SealBaseContainer(InventoryPlayer inventory, World world, ISealEntity seal) {
        for (int i = 0; i < 36; i++) func_75146_a(new Slot(inventory, i, 12 + i % 9 * 16, i < 9 ? 202 : 146 + (i / 9 - 1) * 18));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) { return true; }
}
