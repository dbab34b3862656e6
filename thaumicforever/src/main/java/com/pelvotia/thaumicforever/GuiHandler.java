/*
 * Maps GUI ids to a container on the server and a screen on the client, and both methods must use
 * the same ids so the pair matches. Ids 17 and 14 are entity screens: the entity id travels in x,
 * and y and z are ignored. Ids 16 and 18 are tile screens that read x, y and z as a block
 * position. Every case checks the type of what it finds and returns null on a mismatch, so nothing
 * opens. For example, BlockAuraTotemPole opens id 18 with the totem's coordinates.
 */
package com.pelvotia.thaumicforever;

import com.pelvotia.thaumicforever.client.gui.GuiAuraNodeEditor;
import com.pelvotia.thaumicforever.client.gui.GuiAuraTotemInfo;
import com.pelvotia.thaumicforever.client.gui.GuiBalancedCvGenerator;
import com.pelvotia.thaumicforever.client.gui.GuiVoidTraider;
import com.pelvotia.thaumicforever.container.ContainerAuraNodeEditor;
import com.pelvotia.thaumicforever.container.ContainerAuraTotemInfo;
import com.pelvotia.thaumicforever.container.ContainerBalancedCvGenerator;
import com.pelvotia.thaumicforever.container.ContainerVoidTraider;
import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.entity.EntityVoidTraider;
import com.pelvotia.thaumicforever.tile.TileAuraTotem;
import com.pelvotia.thaumicforever.tile.TileBalancedCvGenerator;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
            case 17: {
                // Here x carries the entity id, not a coordinate.
                Entity entity = world.func_73045_a(x);
                // A missing entity, or one of another type, gives null, and then no screen opens.
                return entity instanceof EntityAuraNode ? new ContainerAuraNodeEditor(player, (EntityAuraNode) entity) : null;
            }
            case 14: {
                Entity entity = world.func_73045_a(x);
                return entity instanceof EntityVoidTraider ? new ContainerVoidTraider(player.field_71071_by, (EntityVoidTraider) entity) : null;
            }
            case 16: {
                TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
                return tile instanceof TileBalancedCvGenerator ? new ContainerBalancedCvGenerator(player.field_71071_by, (TileBalancedCvGenerator) tile) : null;
            }
            case 18: {
                TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
                // The totem container takes only the tile, with no player inventory.
                return tile instanceof TileAuraTotem ? new ContainerAuraTotemInfo((TileAuraTotem) tile) : null;
            }
            // Unknown ids open nothing.
            default:
                return null;
        }
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        switch (id) {
            case 17: {
                // This must match the server case for 17, or the two sides build different
                // screens.
                Entity entity = world.func_73045_a(x);
                return entity instanceof EntityAuraNode ? new GuiAuraNodeEditor(player, (EntityAuraNode) entity) : null;
            }
            case 14: {
                Entity entity = world.func_73045_a(x);
                return entity instanceof EntityVoidTraider ? new GuiVoidTraider(player.field_71071_by, (EntityVoidTraider) entity) : null;
            }
            case 16: {
                TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
                return tile instanceof TileBalancedCvGenerator ? new GuiBalancedCvGenerator(player.field_71071_by, (TileBalancedCvGenerator) tile) : null;
            }
            case 18: {
                TileEntity tile = world.func_175625_s(new BlockPos(x, y, z));
                // The client screen wraps a fresh container built from the client's copy of the
                // tile.
                return tile instanceof TileAuraTotem ? new GuiAuraTotemInfo(new ContainerAuraTotemInfo((TileAuraTotem) tile)) : null;
            }
            default:
                return null;
        }
    }
}
