/*
 * Replaces the balanced crystal block's rendering with a Thaumcraft CrystalModel built from a mod
 * texture. It uses three client event handlers that Forge fires in order: model registration, then
 * texture stitching, then model baking. Registration points every block state at one "normal"
 * model location and the item at an inventory location. Stitching adds the crystal texture to the
 * block atlas, and baking fetches that sprite and stores the CrystalModel under the block
 * location.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.registry.ModBlocks;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.StateMapperBase;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

import thaumcraft.client.renderers.block.CrystalModel;

@Mod.EventBusSubscriber(modid = "thaumicforever", value = Side.CLIENT)
public final class BalancedCrystalModelHandler {

    /**
     * This texture must be stitched in the Pre event below before bakeModel can fetch it as an
     * atlas sprite.
     */
    private static final ResourceLocation CRYSTAL_TEXTURE =
            new ResourceLocation("thaumicforever", "blocks/balanced_crystal_static");
    private static final ModelResourceLocation BLOCK_MODEL =
            new ModelResourceLocation(ModBlocks.BALANCED_CRYSTAL.getRegistryName(), "normal");
    private static final ModelResourceLocation ITEM_MODEL =
            new ModelResourceLocation(new ResourceLocation("thaumicforever", "balanced_crystal"), "inventory");

    private BalancedCrystalModelHandler() {
    }

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // Ignoring the state sends every block state to BLOCK_MODEL, so the single registry entry
        // written in bakeModel covers all of them.
        ModelLoader.setCustomStateMapper(ModBlocks.BALANCED_CRYSTAL, new StateMapperBase() {
            @Override
            protected ModelResourceLocation func_178132_a(IBlockState state) {
                return BLOCK_MODEL;
            }
        });
        // Only metadata 0 is mapped, and this inventory location is not replaced in bakeModel.
        ModelLoader.setCustomModelResourceLocation(
                Item.func_150898_a(ModBlocks.BALANCED_CRYSTAL),
                0,
                ITEM_MODEL);
    }

    @SubscribeEvent
    public static void stitchTextures(TextureStitchEvent.Pre event) {
        event.getMap().func_174942_a(CRYSTAL_TEXTURE);
    }

    @SubscribeEvent
    public static void bakeModel(ModelBakeEvent event) {
        TextureAtlasSprite crystalTexture =
                Minecraft.func_71410_x().func_147117_R().func_110572_b(CRYSTAL_TEXTURE.toString());
        CrystalModel model = new CrystalModel(crystalTexture);
        // Overwrites whatever model was baked for BLOCK_MODEL with the custom crystal model.
        event.getModelRegistry().func_82595_a(BLOCK_MODEL, model);
    }
}
