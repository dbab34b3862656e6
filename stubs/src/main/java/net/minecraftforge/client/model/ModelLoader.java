// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;

public class ModelLoader {
    public static final Map<Block, IStateMapper> STATE_MAPPERS = new HashMap<>();
    public static final Map<String, ModelResourceLocation> ITEM_MODELS = new HashMap<>();

    public static void setCustomStateMapper(Block block, IStateMapper mapper) { STATE_MAPPERS.put(block, mapper); }

    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        ITEM_MODELS.put(item.getRegistryName() + "@" + meta, model);
    }
}
