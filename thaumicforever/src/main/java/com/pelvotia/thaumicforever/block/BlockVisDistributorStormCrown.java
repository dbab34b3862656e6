/*
 * Defines a horizontally facing metal block with a TileVisDistributorStormCrown tile. A player
 * cycles the tile's range by clicking a small gear area on one face. The facing is chosen at
 * placement, stored in the low two metadata bits, and follows rotation and mirroring. On the
 * server a gear click calls cycleRange with the sneaking flag, plays a clack whose pitch rises
 * with the returned radius, and shows that radius to the player. The block selects as two blocks
 * tall but collides as one.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.tile.TileVisDistributorStormCrown;

import net.minecraft.block.Block;
import net.minecraft.block.BlockHorizontal;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

import thaumcraft.common.lib.SoundsTC;

public class BlockVisDistributorStormCrown extends Block {
  public static final PropertyDirection FACING = BlockHorizontal.field_185512_D;

  /**
   * The outline covers two blocks of height so the upper part can be targeted, while only the
   * lower block is solid.
   */
  private static final AxisAlignedBB SELECTION_AABB = new AxisAlignedBB(0D, 0D, 0D, 1D, 2D, 1D);
  private static final AxisAlignedBB COLLISION_AABB = new AxisAlignedBB(0D, 0D, 0D, 1D, 1D, 1D);

  public BlockVisDistributorStormCrown() {
    super(Material.field_151573_f);
    setRegistryName("thaumicforever", "vis_distributor_storm_crown");
    func_149663_c("thaumicforever.vis_distributor_storm_crown");
    func_149711_c(3.0F);
    func_149752_b(12.0F);
    setHarvestLevel("pickaxe", 2);
    func_149672_a(SoundType.field_185852_e);
    func_180632_j(field_176227_L.func_177621_b().func_177226_a(FACING, EnumFacing.SOUTH));
  }

  @Override
  protected BlockStateContainer func_180661_e() {
    return new BlockStateContainer(this, FACING);
  }

  @Override
  public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
    // The block faces back toward the placer: a player looking north gives SOUTH. SOUTH is also
    // used when there is no placer.
    EnumFacing placing = placer == null ? EnumFacing.SOUTH : placer.func_174811_aO().func_176734_d();
    return func_176223_P().func_177226_a(FACING, placing);
  }

  @Override
  public IBlockState func_176203_a(int meta) {
    // Only the low two bits hold the horizontal index, so any higher bits in meta are ignored.
    return func_176223_P().func_177226_a(FACING, EnumFacing.func_176731_b(meta & 3));
  }

  @Override
  public int func_176201_c(IBlockState state) {
    return state.func_177229_b(FACING).func_176736_b();
  }

  @Override
  public IBlockState func_185499_a(IBlockState state, Rotation rot) {
    return state.func_177226_a(FACING, rot.func_185831_a(state.func_177229_b(FACING)));
  }

  @Override
  public IBlockState func_185471_a(IBlockState state, Mirror mirror) {
    return state.func_185907_a(mirror.func_185800_a(state.func_177229_b(FACING)));
  }

  @Override
  public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing side, float hitX, float hitY, float hitZ) {
    // Only the face opposite FACING counts, so FACING SOUTH accepts clicks on the north face only.
    // Returning false lets the click fall through to the held item.
    if (side != state.func_177229_b(FACING).func_176734_d() || !isGearHit(side, hitX, hitY, hitZ)) {
      return false;
    }

    TileEntity tile = world.func_175625_s(pos);
    if (!(tile instanceof TileVisDistributorStormCrown)) {
      // Without the expected tile the click is still consumed but does nothing.
      return true;
    }

    if (!world.field_72995_K) {
      int radius = ((TileVisDistributorStormCrown) tile).cycleRange(player.func_70093_af());
      // Pitch rises with the radius: a radius of 16 gives 0.8 + 16/160 = 0.9.
      world.func_184133_a(null, pos, SoundsTC.clack, SoundCategory.BLOCKS, 0.45F, 0.8F + radius / 160.0F);
      // The true flag shows the message above the hotbar rather than in chat.
      player.func_146105_b(new TextComponentTranslation("message.thaumicforever.storm_crown.radius", radius), true);
    }

    return true;
  }

  // Whether the click lands on the gear area of the clicked face
  private static boolean isGearHit(EnumFacing side, float hitX, float hitY, float hitZ) {
    // North and south faces run along X, and east and west faces run along Z, so the position
    // across the face is read from that coordinate.
    float tangential = side.func_176740_k() == EnumFacing.Axis.Z ? hitX : hitZ;
    // Example: a hit 0.4 high and 0.5 across is inside the gear area, while one 0.6 high is above
    // the 0.55 limit.
    return hitY >= 0.20F && hitY <= 0.55F && tangential >= 0.30F && tangential <= 0.70F;
  }

  @Override
  public boolean hasTileEntity(IBlockState state) {
    return true;
  }

  @Override
  public TileEntity createTileEntity(World world, IBlockState state) {
    return new TileVisDistributorStormCrown();
  }

  @Override
  public boolean func_149662_c(IBlockState state) {
    return false;
  }

  @Override
  public boolean func_149686_d(IBlockState state) {
    return false;
  }

  @Override
  public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
    return SELECTION_AABB;
  }

  @Override
  public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
    return COLLISION_AABB;
  }

  @Override
  public EnumBlockRenderType func_149645_b(IBlockState state) {
    // Animated entity-block rendering means the block is not drawn from the static model.
    return EnumBlockRenderType.ENTITYBLOCK_ANIMATED;
  }
}
