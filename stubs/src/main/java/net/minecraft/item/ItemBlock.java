// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.item;

import java.util.IdentityHashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlock extends Item {
    static final Map<Block, Item> BLOCK_TO_ITEM = new IdentityHashMap<>();
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    @Override
    public String func_77667_c(ItemStack stack) { return field_150939_a.func_149739_a(); }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        ItemStack stack = player.func_184586_b(hand);
        BlockPos target = world.func_180495_p(pos).func_177230_c().func_149688_o(world.func_180495_p(pos)).func_76222_j() ? pos : pos.func_177972_a(facing);
        // Only replaceable material is checked, unlike the game, which also needs edit permission
        // and no entity in the way, and plays the place sound.
        if (stack.func_190926_b() || !world.func_180495_p(target).func_177230_c().func_149688_o(world.func_180495_p(target)).func_76222_j()) return EnumActionResult.FAIL;
        IBlockState state = field_150939_a.getStateForPlacement(world, target, facing, hitX, hitY, hitZ, func_77647_b(stack.func_77960_j()), player, hand);
        world.func_180501_a(target, state, 3);
        field_150939_a.func_180633_a(world, target, state, player, stack);
        if (!player.field_71075_bZ.field_75098_d) stack.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
