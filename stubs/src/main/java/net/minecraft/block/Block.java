// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block extends IForgeRegistryEntry.Impl<Block> {
    protected final Material field_149764_J;
    protected final BlockStateContainer field_176227_L;
    private IBlockState defaultState;
    private String unlocalizedName = "";
    private CreativeTabs displayOnCreativeTab;
    protected float field_149782_v;
    protected float field_149781_w;

    public Block(Material material) {
        this.field_149764_J = material;
        this.field_176227_L = func_180661_e();
        this.defaultState = field_176227_L.func_177621_b();
    }

    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this); }

    public final IBlockState func_176223_P() { return defaultState; }

    protected final void func_180632_j(IBlockState state) { defaultState = state; }

    public IBlockState func_176203_a(int meta) { return func_176223_P(); }

    /**
     * This always returns 0 here; Minecraft's version throws IllegalArgumentException for a state
     * with properties unless a subclass overrides it.
     */
    public int func_176201_c(IBlockState state) { return 0; }

    public Material func_149688_o(IBlockState state) { return field_149764_J; }

    public Block func_149663_c(String name) { unlocalizedName = "tile." + name; return this; }

    public String func_149739_a() { return unlocalizedName; }

    public Block func_149647_a(CreativeTabs tab) { displayOnCreativeTab = tab; return this; }

    public Block func_149711_c(float hardness) { field_149782_v = hardness; if (field_149781_w < hardness * 5) field_149781_w = hardness * 5; return this; }

    public Block func_149752_b(float resistance) { field_149781_w = resistance * 3; return this; }

    public boolean hasTileEntity(IBlockState state) { return this instanceof ITileEntityProvider; }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, func_176201_c(state)) : null;
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_180633_a(World world, BlockPos pos, IBlockState state, net.minecraft.entity.EntityLivingBase placer, net.minecraft.item.ItemStack stack) {}

    public void func_176213_c(World world, BlockPos pos, IBlockState state) {}

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {}

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor, BlockPos fromPos) {}

    public Item func_180660_a(IBlockState state, java.util.Random rand, int fortune) { return Item.func_150898_a(this); }

    public int func_180651_a(IBlockState state) { return 0; }

    /**
     * This adds at most one stack and uses a fresh Random; Forge's version asks quantityDropped
     * for the count and uses the world's random when given a World.
     */
    public java.util.List<net.minecraft.item.ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        java.util.List<net.minecraft.item.ItemStack> out = new java.util.ArrayList<>();
        Item item = func_180660_a(state, new java.util.Random(), fortune);
        if (item != net.minecraft.init.Items.field_190931_a) out.add(new net.minecraft.item.ItemStack(item, 1, func_180651_a(state)));
        return out;
    }

    public void func_149666_a(CreativeTabs tab, net.minecraft.util.NonNullList<net.minecraft.item.ItemStack> items) {
        items.add(new net.minecraft.item.ItemStack(this));
    }

    public IBlockState func_180642_a(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, net.minecraft.entity.EntityLivingBase placer) {
        return func_176203_a(meta);
    }

    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, net.minecraft.entity.EntityLivingBase placer, EnumHand hand) {
        return func_180642_a(world, pos, facing, hitX, hitY, hitZ, meta, placer);
    }

    public net.minecraft.util.EnumBlockRenderType func_149645_b(IBlockState state) { return net.minecraft.util.EnumBlockRenderType.MODEL; }

    public boolean func_149662_c(IBlockState state) { return true; }

    public boolean func_149686_d(IBlockState state) { return true; }

    /**
     * This ignores the sound and returns this; Minecraft stores it as the block's sound type.
     */
    public Block func_149672_a(SoundType sound) { return this; }

    /**
     * This does nothing here; Forge records the tool and level for every state of the block.
     */
    public void setHarvestLevel(String tool, int level) {}

    public boolean func_149740_M(IBlockState state) { return false; }

    public int func_180641_l(IBlockState state, World world, BlockPos pos) { return 0; }

    /**
     * This always returns 0 here; Minecraft returns the level set through setLightLevel.
     */
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) { return 0; }

    public boolean func_189539_a(IBlockState state, World world, BlockPos pos, int id, int param) { return false; }

    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) { return this == net.minecraft.init.Blocks.field_150350_a; }

    public boolean func_176200_f(IBlockAccess world, BlockPos pos) { return field_149764_J.func_76222_j(); }

    public net.minecraft.util.math.AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) { return new net.minecraft.util.math.AxisAlignedBB(0, 0, 0, 1, 1, 1); }

    @Override public String toString() { return "Block{" + getRegistryName() + "}"; }

    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) { return 0; }

    public boolean func_176196_c(World world, BlockPos pos) { return world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos); }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, java.util.Random rand) {}

    public net.minecraft.util.BlockRenderLayer func_180664_k() { return net.minecraft.util.BlockRenderLayer.SOLID; }

    public boolean canRenderInLayer(IBlockState state, net.minecraft.util.BlockRenderLayer layer) { return func_180664_k() == layer; }

    private boolean needsRandomTick;
    public Block func_149675_a(boolean ticks) { needsRandomTick = ticks; return this; }

    public boolean func_149653_t() { return needsRandomTick; }

    public void func_180645_a(World world, BlockPos pos, IBlockState state, java.util.Random random) { func_180650_b(world, pos, state, random); }

    public final void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) { func_180653_a(world, pos, state, 1.0F, fortune); }

    public void func_180653_a(World world, BlockPos pos, IBlockState state, float chance, int fortune) {
        // Unlike Forge, no harvest-drops event fires here that could change the drops or the
        // chance.
        if (world.field_72995_K) return;
        for (net.minecraft.item.ItemStack s : getDrops(world, pos, state, fortune)) if (world.field_73012_v.nextFloat() <= chance) func_180635_a(world, pos, s);
    }

    public static void func_180635_a(World world, BlockPos pos, net.minecraft.item.ItemStack stack) {
        // Drops spawn at the exact block centre with no doTileDrops check; Minecraft honours that
        // gamerule and randomises each coordinate within the inner half of the block.
        if (!world.field_72995_K && !stack.func_190926_b()) world.func_72838_d(new net.minecraft.entity.item.EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
    }

    @javax.annotation.Nullable
    public static Block func_149684_b(String name) { return net.minecraftforge.registries.ForgeRegistries.BLOCKS.getValue(new net.minecraft.util.ResourceLocation(name)); }

    @javax.annotation.Nullable
    public net.minecraft.util.math.AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) { return func_185496_a(state, world, pos); }

    public IBlockState func_185499_a(IBlockState state, net.minecraft.util.Rotation rot) { return state; }

    public IBlockState func_185471_a(IBlockState state, net.minecraft.util.Mirror mirror) { return state; }

    public void func_180655_c(IBlockState state, World world, BlockPos pos, java.util.Random rand) {}
}
