/*
 * Lets a player link ports with the Thaumcraft resonator. Sneak-right-clicking a port saves its
 * position and dimension into the held stack's NBT; a later plain right-click on a second port, or
 * on the wand charger workbench, links that saved source to the target. After any link attempt,
 * successful or not, the saved source is removed. The handler runs at HIGHEST priority and cancels
 * every resonator click on these blocks, so the blocks' own activation never runs; as an instance
 * method it needs an instance registered on the event bus.
 */
package com.pelvotia.thaumicforever.event;

import com.pelvotia.thaumicforever.block.PortBlock;
import com.pelvotia.thaumicforever.registry.ModBlocks;
import com.pelvotia.thaumicforever.tile.TilePort;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import thaumcraft.api.items.ItemsTC;

public final class PortLinkHandler {

    /**
     * Four int keys in the resonator's own tag; all three coordinates must be present, and the
     * dimension must match the current world, for a source to count.
     */
    private static final String TAG_LINK_X = "tf_link_x";
    private static final String TAG_LINK_Y = "tf_link_y";
    private static final String TAG_LINK_Z = "tf_link_z";
    private static final String TAG_LINK_DIM = "tf_link_dim";

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        ItemStack stack = event.getItemStack();
        if (stack.func_190926_b() || stack.func_77973_b() != ItemsTC.resonator) {
            return;
        }

        IBlockState state = event.getWorld().func_180495_p(event.getPos());
        Block block = state.func_177230_c();
        boolean isPort = block instanceof PortBlock;
        boolean isCharger = block == ModBlocks.ARCANE_WORKBENCH_WAND_CHARGER;
        if (!isPort && !isCharger) {
            return;
        }

        // The click is cancelled before the client-side return so that neither side runs the
        // block's own use action.
        event.setCanceled(true);
        event.setCancellationResult(EnumActionResult.SUCCESS);

        if (event.getWorld().field_72995_K) {
            return;
        }

        EntityPlayer player = event.getEntityPlayer();
        World world = event.getWorld();
        ItemStack held = player.func_184586_b(event.getHand());

        // Sneaking selects a source, and only a port can be a source; a charger is valid only as a
        // target.
        if (player.func_70093_af()) {
            if (!isPort) {
                sendMessage(player, "Source must be a Port.");
                return;
            }
            setLinkSource(held, world, event.getPos());
            sendMessage(player, "Source port saved.");
            return;
        }

        BlockPos linkSource = getLinkSource(held, world);
        if (linkSource == null) {
            sendMessage(player, "No source port selected.");
            return;
        }

        // The squared distance is compared with the squared limit: with the source at (0,64,0), a
        // port at (6,64,8) is at 100 and allowed, while one at (6,64,9) is at 117 and rejected.
        int maxDistance = isCharger ? 32 : 10;
        if (linkSource.func_177951_i(event.getPos()) > maxDistance * maxDistance) {
            sendMessage(player, "Target too far away.");
            clearLinkSource(held);
            return;
        }

        TileEntity sourceTile = world.func_175625_s(linkSource);
        TileEntity targetTile = world.func_175625_s(event.getPos());

        // A port-to-port link sets both ends and clears any charger target, so the source keeps
        // just one kind of target.
        if (sourceTile instanceof TilePort && targetTile instanceof TilePort) {
            TilePort source = (TilePort) sourceTile;
            TilePort target = (TilePort) targetTile;
            source.setTargetPort(event.getPos());
            source.clearTargetCharger();
            target.setSourcePort(linkSource);
            sendMessage(player, "Ports linked!");
        } else if (sourceTile instanceof TilePort && isCharger) {
            ((TilePort) sourceTile).setTargetCharger(event.getPos());
            sendMessage(player, "Port linked to charger!");
        } else {
            // Reached when the saved source no longer holds a port tile, or when the target is a
            // port block without a port tile.
            sendMessage(player, "Invalid link target!");
        }

        clearLinkSource(held);
    }

    private static void setLinkSource(ItemStack stack, World world, BlockPos pos) {
        // An existing tag is reused so that other data on the resonator is kept.
        NBTTagCompound tag = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        tag.func_74768_a(TAG_LINK_X, pos.func_177958_n());
        tag.func_74768_a(TAG_LINK_Y, pos.func_177956_o());
        tag.func_74768_a(TAG_LINK_Z, pos.func_177952_p());
        tag.func_74768_a(TAG_LINK_DIM, world.field_73011_w.getDimension());
        stack.func_77982_d(tag);
    }

    private static BlockPos getLinkSource(ItemStack stack, World world) {
        if (stack.func_190926_b() || !stack.func_77942_o()) {
            return null;
        }

        NBTTagCompound tag = stack.func_77978_p();
        // A missing dimension key reads as 0, so such a source matches only dimension 0.
        if (!tag.func_74764_b(TAG_LINK_X) || !tag.func_74764_b(TAG_LINK_Y) || !tag.func_74764_b(TAG_LINK_Z)) {
            return null;
        }
        if (tag.func_74762_e(TAG_LINK_DIM) != world.field_73011_w.getDimension()) {
            return null;
        }

        return new BlockPos(
                tag.func_74762_e(TAG_LINK_X),
                tag.func_74762_e(TAG_LINK_Y),
                tag.func_74762_e(TAG_LINK_Z));
    }

    private static void clearLinkSource(ItemStack stack) {
        if (stack.func_190926_b() || !stack.func_77942_o()) {
            return;
        }
        NBTTagCompound tag = stack.func_77978_p();
        tag.func_82580_o(TAG_LINK_X);
        tag.func_82580_o(TAG_LINK_Y);
        tag.func_82580_o(TAG_LINK_Z);
        tag.func_82580_o(TAG_LINK_DIM);
        // If nothing else was stored, the tag is dropped, so the stack ends up with no tag at all
        // rather than an empty one.
        if (tag.func_150296_c().isEmpty()) {
            stack.func_77982_d(null);
        }
    }

    private static void sendMessage(EntityPlayer player, String message) {
        // True sends the text to the action bar instead of chat.
        player.func_146105_b(new TextComponentString(message), true);
    }
}
