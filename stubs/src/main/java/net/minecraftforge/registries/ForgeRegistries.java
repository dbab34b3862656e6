// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.registries;

import net.minecraft.block.Block;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.biome.Biome;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(Block.class);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Item.class);
    public static final IForgeRegistry<net.minecraft.potion.Potion> POTIONS = new ForgeRegistry<>(net.minecraft.potion.Potion.class);
    public static final IForgeRegistry<Biome> BIOMES = new ForgeRegistry<>(Biome.class);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = new ForgeRegistry<>(SoundEvent.class);
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(Enchantment.class);

    /** Every registry, in the order Forge fires their Register events. */
    public static final IForgeRegistry<?>[] ALL = {BLOCKS, ITEMS, POTIONS, BIOMES, ENCHANTMENTS, SOUND_EVENTS};
}
