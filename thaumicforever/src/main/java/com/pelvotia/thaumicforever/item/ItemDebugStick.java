/*
 * Lets a player mark two block corners by using the item on blocks. On the second use it fills
 * every air block in the inclusive box between the corners with the default state of
 * Blocks.field_189881_dj, then reports how many blocks changed. The corner maps belong to the
 * single item object, so they are keyed only by player name and shared across all worlds. A
 * finished fill clears both corners, so the next use starts a new selection.
 */
package com.pelvotia.thaumicforever.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;

public class ItemDebugStick extends Item {

    /**
     * Corner state per player name: an entry in pos1 without one in pos2 means the player is
     * between the first and second click.
     */
    private final Map<String, BlockPos> pos1 = new HashMap<>();
    private final Map<String, BlockPos> pos2 = new HashMap<>();

    public ItemDebugStick() {
        this.func_77625_d(1);
    }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
                                      EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The corner maps are only read or changed when field_72995_K is false.
        if (world.field_72995_K) return EnumActionResult.SUCCESS;

        String playerName = player.func_70005_c_();

        if (!pos1.containsKey(playerName)) {
            pos1.put(playerName, pos);
            player.func_145747_a(new TextComponentString("§aПозиція 1 встановлена: " + pos));
        } else if (!pos2.containsKey(playerName)) {
            pos2.put(playerName, pos);
            player.func_145747_a(new TextComponentString("§bПозиція 2 встановлена: " + pos));
            // Called right after the second corner is stored. It removes both entries, so the next
            // click sets corner one again.
            replaceAirWithStructureVoid(world, playerName);
        } else {
            pos1.remove(playerName);
            pos2.remove(playerName);
            player.func_145747_a(new TextComponentString("§cВиділення скинуто."));
        }

        return EnumActionResult.SUCCESS;
    }

    private void replaceAirWithStructureVoid(World world, String playerName) {
        BlockPos first = pos1.get(playerName);
        BlockPos second = pos2.get(playerName);

        // Min and max per axis make the box independent of click order. Corners (5,64,2) and
        // (1,60,4) give x 1..5, y 60..64 and z 2..4, which is 5*5*3 = 75 positions.
        int minX = Math.min(first.func_177958_n(), second.func_177958_n());
        int minY = Math.min(first.func_177956_o(), second.func_177956_o());
        int minZ = Math.min(first.func_177952_p(), second.func_177952_p());
        int maxX = Math.max(first.func_177958_n(), second.func_177958_n());
        int maxY = Math.max(first.func_177956_o(), second.func_177956_o());
        int maxZ = Math.max(first.func_177952_p(), second.func_177952_p());

        int replaced = 0;

        // Bounds are inclusive, so equal corners still check one block. The whole box is processed
        // in this one call, with no size limit.
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockPos current = new BlockPos(x, y, z);
                    IBlockState state = world.func_180495_p(current);
                    // Only air positions are changed and counted; any other block is left as it
                    // is.
                    if (state.func_177230_c().isAir(state, world, current)) {
                        world.func_180501_a(current, Blocks.field_189881_dj.func_176223_P(), 2);
                        replaced++;
                    }
                }
            }
        }

        pos1.remove(playerName);
        pos2.remove(playerName);

        // The report goes to the player found by name in the server's player list, not to the
        // object that clicked.
        world.func_73046_m().func_184103_al()
                .func_152612_a(playerName)
                .func_145747_a(new TextComponentString("§eЗаміна завершена. replaced: " + replaced));
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }
}
