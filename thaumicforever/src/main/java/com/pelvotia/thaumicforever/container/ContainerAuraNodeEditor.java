/*
 * Keeps the aura node editor open on the server only while the node exists and is alive, the
 * player is in creative mode and stands within 8 blocks of it.
 */
package com.pelvotia.thaumicforever.container;

import com.pelvotia.thaumicforever.entity.EntityAuraNode;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/**
 * Server side of the aura node editor (GUI 17). It has no slots; edits arrive as PacketAuraNodeEditor.
 */
public class ContainerAuraNodeEditor extends Container {
    private final EntityAuraNode node;

    public ContainerAuraNodeEditor(EntityPlayer player, EntityAuraNode node) {
        this.node = node;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // 64.0 is a squared distance, so 8 blocks.
        return node != null && !node.field_70128_L && player.field_71075_bZ.field_75098_d && player.func_70068_e(node) <= 64.0D;
    }
}
