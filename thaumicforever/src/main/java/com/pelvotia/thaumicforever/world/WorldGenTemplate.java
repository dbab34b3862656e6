/*
 * Shared by the WorldGen classes: it loads a template by id through the world's TemplateManager
 * and places it at pos with a single PlacementSettings.
 */
package com.pelvotia.thaumicforever.world;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraft.world.gen.structure.template.Template;
import net.minecraft.world.gen.structure.template.TemplateManager;

/** Places a structure template as WorldStructureGenerator places its plain keys. */
final class WorldGenTemplate {

    private WorldGenTemplate() {}

    // The placed template, or null when it is missing or of zero size.
    static Template place(World world, BlockPos pos, ResourceLocation id) {
        TemplateManager manager = world.func_72860_G().func_186340_h();
        Template template = manager.func_186237_a(world.func_73046_m(), id);
        // Callers treat null as failure, so a zero-size template reports false rather than placing
        // nothing and claiming success.
        if (template == null || template.func_186259_a().equals(BlockPos.field_177992_a)) {
            return null;
        }
        template.func_186253_b(world, pos, new PlacementSettings().func_186222_a(false));
        return template;
    }
}
