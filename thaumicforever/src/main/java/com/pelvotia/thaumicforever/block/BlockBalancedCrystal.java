/*
 * Crystal block on Thaumcraft's BlockCrystal with the AURA aspect, whose drops are replaced with
 * balanced shards.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.common.blocks.world.ore.BlockCrystal;

public class BlockBalancedCrystal extends BlockCrystal {
    public BlockBalancedCrystal() {
        super("balanced_crystal", Aspect.AURA);
        func_149663_c("thaumicforever.balanced_crystal");
        func_149675_a(false);
    }

    /**
     * Empty, so the inherited func_180650_b behaviour never runs for this block.
     */
    @Override
    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
    }

    /**
     * Drops one SHARD_BALANCED per growth stage plus one, whatever the fortune: growth 0 gives 1
     * shard, growth 3 gives 4.
     */
    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<ItemStack>();
        int count = getGrowth(state) + 1;
        for (int i = 0; i < count; ++i) {
            drops.add(new ItemStack(ModItems.SHARD_BALANCED));
        }
        return drops;
    }
}
