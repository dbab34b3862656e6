/*
 * Defines a totem block with two variants, push and pull, whose type is stored in block metadata
 * and matches the ordinal used as item damage. Every totem block has a TileAuraTotem, but clicks
 * are resolved through findController. It takes the tile at the clicked position, or else the
 * first one found by climbing up to five blocks through an unbroken stack of totem and pole
 * blocks. Clicking with a valid crystal inserts it into that controller, and sneaking with an
 * empty hand takes one crystal back. Breaking the block spills the tile's inventory.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.tile.TileAuraTotem;

import java.util.Locale;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockAuraTotem extends Block {
    public static final PropertyEnum<TotemType> TYPE = PropertyEnum.func_177709_a("type", TotemType.class);

    public BlockAuraTotem() {
        super(Material.field_151576_e);
        this.setRegistryName("thaumicforever", "aura_totem");
        this.func_149663_c("aura_totem");
        this.func_149711_c(0.5F);
        this.func_149752_b(5.0F);
        this.func_149647_a(ThaumicForever.CREATIVE_TAB);
        // New blocks default to PUSH; the PULL variant comes only from metadata, for example
        // placing the meta 1 item.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(TYPE, TotemType.PUSH));
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        return new TileAuraTotem();
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Item damage equals the type ordinal, so PUSH drops meta 0 and PULL drops meta 1,
        // matching the creative-tab stacks and the metadata mapping below.
        return state.func_177229_b(TYPE).ordinal();
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        for (TotemType t : new TotemType[]{TotemType.PUSH, TotemType.PULL}) {
            list.add(new ItemStack(this, 1, t.ordinal()));
        }
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return handleTotemInteraction(world, pos, player, hand);
    }

    /**
     * Returns whether the click is consumed: false when no controller is found or a non-crystal
     * item is held, and true otherwise on both sides.
     */
    public static boolean handleTotemInteraction(World world, BlockPos pos, EntityPlayer player, EnumHand hand) {
        ItemStack held = player.func_184586_b(hand);
        TileAuraTotem controller = findController(world, pos);
        if (controller == null) {
            return false;
        }
        if (TileAuraTotem.isValidCrystal(held)) {
            // Inventory changes happen only on the server; the client still returns true, so both
            // sides treat the click as handled.
            if (!world.field_72995_K) {
                // The held crystal shrinks only when insertCrystal accepted it and the player is
                // not in creative mode, so a rejected insert leaves the stack untouched.
                if (controller.insertCrystal(held) && !player.field_71075_bZ.field_75098_d) {
                    held.func_190918_g(1);
                }
            }
            return true;
        }
        if (player.func_70093_af() && held.func_190926_b()) {
            if (!world.field_72995_K) {
                ItemStack removed = controller.removeOneCrystal();
                if (!removed.func_190926_b()) {
                    // If the player's inventory cannot take the removed crystal, it is dropped as
                    // an item at the player's position instead of being lost.
                    if (!player.field_71071_by.func_70441_a(removed)) {
                        InventoryHelper.func_180173_a(world, player.field_70165_t, player.field_70163_u,
                                player.field_70161_v, removed);
                    }
                }
            }
            return true;
        }
        // Other held items return false so their normal use still happens; an empty hand without
        // sneaking falls through and is consumed.
        if (!held.func_190926_b()) {
            return false;
        }
        return true;
    }

    // Looks for the controlling tile at pos, then up to 5 blocks above through a continuous totem/pole stack.
    public static TileAuraTotem findController(World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileAuraTotem) {
            return (TileAuraTotem) tile;
        }
        // Example: clicking a pole with a controller three blocks up checks pole, then pole, then
        // finds the tile at i=3. A controller six blocks up is never reached.
        for (int i = 1; i <= 5; i++) {
            BlockPos up = pos.func_177981_b(i);
            IBlockState state = world.func_180495_p(up);
            // The first block in the column that is neither a totem nor a pole ends the search, so
            // a gap disconnects the stack.
            if (!(state.func_177230_c() instanceof BlockAuraTotem)
                    && !(state.func_177230_c() instanceof BlockAuraTotemPole)) {
                break;
            }
            TileEntity te = world.func_175625_s(up);
            if (te instanceof TileAuraTotem) {
                return (TileAuraTotem) te;
            }
        }
        return null;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileAuraTotem) {
            // The contents are dropped before the super call so the tile's inventory can still be
            // read.
            InventoryHelper.func_180175_a(world, pos, (TileAuraTotem) tile);
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata outside the known range falls back to PUSH through byMeta rather than failing.
        return this.func_176223_P().func_177226_a(TYPE, TotemType.byMeta(meta));
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(TYPE).ordinal();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{TYPE});
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    public enum TotemType implements IStringSerializable {
        PUSH, PULL;

        public static TotemType byMeta(int meta) {
            TotemType[] values = TotemType.values();
            // For example, meta 5 or -1 yields PUSH instead of an out-of-bounds array access.
            if (meta < 0 || meta >= values.length) {
                return PUSH;
            }
            return values[meta];
        }

        @Override
        public String func_176610_l() {
            // Serialized names are the lower-case constant names, "push" and "pull".
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
