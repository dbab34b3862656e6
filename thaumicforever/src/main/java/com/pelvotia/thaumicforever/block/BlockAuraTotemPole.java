/*
 * Pole block whose kind (inner, outer or pure) is stored as metadata 0 to 2, so a pole's kind
 * survives placement, drops and saves. A right-click with an empty hand while not sneaking opens
 * the totem's status screen. Every other click is passed to BlockAuraTotem's shared handler. The
 * creative tab lists one stack per kind.
 */
package com.pelvotia.thaumicforever.block;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.tile.TileAuraTotem;

import java.util.Locale;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A pole stacked under an aura totem. Inner poles widen the inner ring, outer poles the outer ring,
 * and pure poles lower the totem's flux chance.
 */
public class BlockAuraTotemPole extends Block {
    /**
     * The order of the constants is the metadata and item damage, so reordering them changes saved
     * poles.
     */
    public static final PropertyEnum<PoleType> KIND = PropertyEnum.func_177709_a("kind", PoleType.class);

    public BlockAuraTotemPole() {
        super(Material.field_151576_e);
        this.setRegistryName("thaumicforever", "aura_totem_pole");
        this.func_149663_c("aura_totem_pole");
        this.func_149711_c(0.5F);
        this.func_149752_b(5.0F);
        this.func_149647_a(ThaumicForever.CREATIVE_TAB);
        // A freshly built block state defaults to the inner kind.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_177226_a(KIND, PoleType.INNER));
    }

    /**
     * With an empty hand and not sneaking the click opens the status screen of the totem above;
     * every other click goes to the totem as a click on the totem would.
     */
    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (player.func_184586_b(hand).func_190926_b() && !player.func_70093_af()) {
            // When no controller is found, the click falls through to the shared totem handling
            // below.
            TileAuraTotem controller = BlockAuraTotem.findController(world, pos);
            if (controller != null) {
                // Only the server opens the screen, through FML, but true is returned on both
                // sides so the client consumes the click as well.
                if (!world.field_72995_K) {
                    BlockPos at = controller.func_174877_v();
                    // Id 18 is GuiHandler's totem case, and it is given the controller's position,
                    // not the pole's.
                    player.openGui(ThaumicForever.instance, 18, world, at.func_177958_n(), at.func_177956_o(), at.func_177952_p());
                }
                return true;
            }
        }
        return BlockAuraTotem.handleTotemInteraction(world, pos, player, hand);
    }

    @Override
    public int func_180651_a(IBlockState state) {
        // Dropping the kind's ordinal keeps the broken pole's kind on the item.
        return state.func_177229_b(KIND).ordinal();
    }

    @Override
    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> list) {
        for (PoleType kind : PoleType.values()) {
            list.add(new ItemStack(this, 1, kind.ordinal()));
        }
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Metadata outside the range falls back to inner; with three kinds, meta 3 gives inner.
        return this.func_176223_P().func_177226_a(KIND, PoleType.values()[meta >= 0 && meta < PoleType.values().length ? meta : 0]);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(KIND).ordinal();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[]{KIND});
    }

    public enum PoleType implements IStringSerializable {
        INNER, OUTER, PURE;

        @Override
        public String func_176610_l() {
            // The lowercase names (inner, outer, pure) are the values used for the property in the
            // blockstate.
            return name().toLowerCase(Locale.ROOT);
        }
    }
}
