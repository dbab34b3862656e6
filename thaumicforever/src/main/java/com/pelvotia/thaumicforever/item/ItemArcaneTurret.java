/*
 * Places a two-block-tall arcane turret from the held item. It first checks the clicked face, the
 * player's edit rights, that both cells are free and that no entity is in the space. Only the
 * server then clears the cells, spawns the turret owned by the player and plays a sound.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.entity.EntityArcaneTurret;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import thaumcraft.common.entities.construct.EntityOwnedConstruct;

public class ItemArcaneTurret extends Item {

    public ItemArcaneTurret() {
        this.func_77655_b("turret_arcane");
        this.setRegistryName("turret_arcane");
        func_77625_d(16);
    }

    @Override
    public EnumActionResult onItemUseFirst(EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        // Clicking a block's underside never places a turret.
        if (side == EnumFacing.DOWN) return EnumActionResult.PASS;

        ItemStack held = player.func_184586_b(hand);
        IBlockState clicked = world.func_180495_p(pos);
        boolean replace = clicked.func_177230_c().func_176200_f(world, pos);
        // A replaceable clicked block is taken over in place. Otherwise the turret goes on the
        // neighbour across the clicked face, e.g. clicking the top of a block at y=64 places it at
        // y=65.
        BlockPos placePos = replace ? pos : pos.func_177972_a(side);

        if (!player.func_175151_a(placePos, side, held)) return EnumActionResult.PASS;

        // The turret occupies two blocks; both must be free or replaceable
        BlockPos above = placePos.func_177984_a();
        if (!world.func_175623_d(placePos) && !world.func_180495_p(placePos).func_177230_c().func_176200_f(world, placePos)) {
            return EnumActionResult.PASS;
        }
        if (!world.func_175623_d(above) && !world.func_180495_p(above).func_177230_c().func_176200_f(world, above)) {
            return EnumActionResult.PASS;
        }

        // The box covers both cells: placePos (10,64,-3) gives (10,64,-3) to (11,66,-2), and any
        // entity inside blocks placement.
        AxisAlignedBB checkBox = new AxisAlignedBB(
            placePos.func_177958_n(),
            placePos.func_177956_o(),
            placePos.func_177952_p(),
            placePos.func_177958_n() + 1,
            placePos.func_177956_o() + 2,
            placePos.func_177952_p() + 1
        );
        List<Entity> collided = world.func_72839_b(null, checkBox);
        if (!collided.isEmpty()) return EnumActionResult.PASS;

        // The client stops here with PASS after running the same checks, so only the server
        // changes the world.
        if (world.field_72995_K) return EnumActionResult.PASS;

        // Clearing both cells removes replaceable blocks such as tall grass before the entity
        // appears.
        world.func_175698_g(placePos);
        world.func_175698_g(above);

        EntityOwnedConstruct turret = new EntityArcaneTurret(world, placePos);
        world.func_72838_d(turret);
        // Ownership and the owner id are set after spawning, on the live entity.
        turret.setOwned(true);
        turret.setValidSpawn();
        turret.setOwnerId(player.func_110124_au());
        world.func_184148_a(null, turret.field_70165_t, turret.field_70163_u, turret.field_70161_v,
            SoundEvents.field_187710_m, SoundCategory.BLOCKS, 0.75F, 0.8F);

        // Creative players keep the item; others lose one from the stack.
        if (!player.field_71075_bZ.field_75098_d) held.func_190918_g(1);
        return EnumActionResult.SUCCESS;
    }
}
