// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.server.management;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/** The server's handling of a player's right click on a block. */
public class PlayerInteractionManager {
    /**
     * Forge's RightClickBlock event goes first; a cancelled event ends the click with its result.
     * Then the held item's onItemUseFirst, whose result other than PASS ends the click.
     * Then the block is activated, unless the player sneaks holding something; failing that the held
     * item is used on the block.
     */
    public EnumActionResult func_187251_a(EntityPlayer player, World world, ItemStack stack, EnumHand hand, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ) {
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, facing);
        // The event's useBlock and useItem results are ignored here; in Forge they can deny or
        // force the steps below.
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        EnumActionResult first = stack.func_190926_b() ? EnumActionResult.PASS : stack.func_77973_b().onItemUseFirst(player, world, pos, facing, hitX, hitY, hitZ, hand);
        if (first != EnumActionResult.PASS) return first;
        boolean handsEmpty = player.func_184614_ca().func_190926_b() && player.func_184592_cb().func_190926_b();
        // Forge also activates the block for a sneaking player when each hand is empty or its
        // item's doesSneakBypassUse allows it.
        if (!player.func_70093_af() || handsEmpty) {
            IBlockState state = world.func_180495_p(pos);
            if (state.func_177230_c().func_180639_a(world, pos, state, player, hand, facing, hitX, hitY, hitZ)) return EnumActionResult.SUCCESS;
        }
        if (stack.func_190926_b()) return EnumActionResult.PASS;
        return stack.func_77973_b().func_180614_a(player, world, pos, hand, facing, hitX, hitY, hitZ);
    }
}
