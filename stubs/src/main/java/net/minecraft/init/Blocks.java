// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockAir;
import net.minecraft.block.BlockChest;
import net.minecraft.block.material.Material;
import net.minecraft.block.BlockCompressedPowered;

public class Blocks {
    /**
     * Each block is built and named here directly, unlike the game, where these fields are looked
     * up from the block registry after registration.
     */
    public static final Block field_150350_a = named(new BlockAir(), "air");
    public static final Block field_150348_b = named(new Block(Material.field_151576_e), "stone");
    public static final Block field_150346_d = named(new Block(Material.field_151578_c), "dirt");
    public static final BlockChest field_150486_ae = named(new BlockChest(BlockChest.Type.BASIC), "chest");
    public static final BlockChest field_150447_bR = named(new BlockChest(BlockChest.Type.TRAP), "trapped_chest");
    public static final Block field_150451_bX = named(new BlockCompressedPowered(Material.field_151573_f), "redstone_block");
    public static final BlockChest CHEST = field_150486_ae;
    public static final BlockChest TRAPPED_CHEST = field_150447_bR;
    public static final Block[] ALL = {field_150350_a, field_150348_b, field_150346_d, field_150486_ae, field_150447_bR, field_150451_bX};

    private static <T extends Block> T named(T block, String name) {
        block.setRegistryName("minecraft", name);
        block.func_149663_c(name);
        return block;
    }

    public static final Block field_150359_w = named(new Block(Material.field_151592_s), "glass");
    public static final Block field_150376_bx = named(new Block(Material.field_151575_d), "wooden_slab");
    public static final Block field_189881_dj = named(new Block(new Material(false, true)), "structure_void");
    public static final Block field_180401_cv = named(new Block(new Material(true, false)), "barrier");
}
