/*
 * During model baking, replaces the converter block's world and inventory models in the registry
 * with a wrapper that splits jar glass into the translucent pass. Each location is skipped when
 * the block, its name or the baked model is absent, or when it is already wrapped.
 */
package com.pelvotia.thaumicforever.client.model;

import com.pelvotia.thaumicforever.registry.ModBlocks;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;

@Mod.EventBusSubscriber(modid = "thaumicforever", value = Side.CLIENT)
public final class CvEssentiaConverterModelHandler {
    private CvEssentiaConverterModelHandler() {
    }

    @SubscribeEvent
    public static void onModelBake(ModelBakeEvent event) {
        // The block field can be null, in which case there is nothing to wrap.
        if (ModBlocks.CV_ESSENTIA_CONVERTER == null) {
            return;
        }

        ResourceLocation registryName = ModBlocks.CV_ESSENTIA_CONVERTER.getRegistryName();
        if (registryName == null) {
            return;
        }

        ModelResourceLocation world = new ModelResourceLocation(registryName, "normal");
        wrapModel(event, world);

        ModelResourceLocation inventory = new ModelResourceLocation(registryName, "inventory");
        wrapModel(event, inventory);
    }

    private static void wrapModel(ModelBakeEvent event, ModelResourceLocation location) {
        IBakedModel original = event.getModelRegistry().func_82594_a(location);
        if (original == null) {
            return;
        }
        // Guards against wrapping the same model twice if the event runs again on a registry that
        // already holds the wrapper.
        if (original instanceof CvEssentiaConverterBakedModel) {
            return;
        }
        event.getModelRegistry().func_82595_a(location, new CvEssentiaConverterBakedModel(original));
    }
}
