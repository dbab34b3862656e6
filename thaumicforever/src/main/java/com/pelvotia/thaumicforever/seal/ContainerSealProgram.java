/*
 * Server-side container for the programmable seal's editor. It allows access only while the player
 * is near the seal in the same world, and it turns each GUI button id into one node edit on the
 * seal. After each edit it pushes the seal's new state to clients.
 */
package com.pelvotia.thaumicforever.seal;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import thaumcraft.api.golems.seals.ISealEntity;
import thaumcraft.common.golems.client.gui.SealBaseContainer;

public class ContainerSealProgram extends SealBaseContainer {
    private final World world;
    private final ISealEntity seal;

    public ContainerSealProgram(InventoryPlayer inventory, World world, ISealEntity seal) {
        super(inventory, world, seal);
        this.world = world;
        this.seal = seal;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // Access is refused if any piece is missing or the player is in another world. Otherwise
        // the player's distance value to the seal's block must be at most 64.0.
        if (player == null || player.field_70170_p != this.world || this.seal == null || this.seal.getSealPos() == null) {
            return false;
        }
        BlockPos pos = this.seal.getSealPos().pos;
        return player.func_174831_c(pos) <= 64.0D;
    }

    @Override
    public boolean func_75140_a(EntityPlayer player, int buttonId) {
        // Button ids encode nodeIndex * 16 + operation
        int node = buttonId / 16;
        // For example, id 37 gives node 2 and action 5, which lowers that node's true-branch
        // target. The check below rejects node numbers past the last node and actions above 8.
        int action = buttonId % 16;
        if (node < 0 || node >= SealProgrammable.NODE_COUNT || action > 8 || this.seal == null
                || !(this.seal.getSeal() instanceof SealProgrammable)) {
            return false;
        }
        ((SealProgrammable) this.seal.getSeal()).applyButton(node, action);
        // The seal is synced after every applied edit so the open screen redraws the changed node.
        this.seal.syncToClient(this.world);
        return true;
    }
}
