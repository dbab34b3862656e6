/*
 * Places a named structure at a position in the world. A few keys go to dedicated generators, and
 * any other key is loaded as a template from the thaumicforever namespace and pasted at the
 * position. For the traidervoid template, the placed box is then walled in barriers, with its
 * north face left open.
 */
package com.pelvotia.thaumicforever.world;

import net.minecraft.init.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.gen.structure.template.PlacementSettings;
import net.minecraft.world.gen.structure.template.Template;
import net.minecraft.world.gen.structure.template.TemplateManager;

public final class WorldStructureGenerator {
    private WorldStructureGenerator() {
    }

    /**
     * Exact keys are checked first, then the obsidian_totem prefix, and unmatched keys fall
     * through to template loading. A null key throws at startsWith.
     */
    public static boolean generateAt(World world, String structureKey, BlockPos pos) {
        if ("hilltop_stones".equals(structureKey)) {
            return WorldGenHilltopStones.generateAt(world, pos);
        }
        if ("eldritch_ring".equals(structureKey)) {
            return WorldGenEldritchRing.generateAt(world, pos);
        }
        if ("thaumic_house".equals(structureKey)) {
            return WorldGenThaumicHouse.generateAt(world, pos);
        }
        if ("underloot".equals(structureKey)) {
            return WorldGenUnderloot.generateAt(world, pos);
        }
        // Both spellings go to the maze generator, and the key itself becomes its template
        // location.
        if ("mazee".equals(structureKey) || "maze".equals(structureKey)) {
            return WorldGenMazeInTaiga.generateAt(world, pos, new ResourceLocation("thaumicforever", structureKey));
        }
        if (structureKey.startsWith("obsidian_totem")) {
            // Keys ending in _ch build one block lower: obsidian_totem_ch at y 70 starts at y 69.
            BlockPos basePos = structureKey.endsWith("_ch") ? pos.func_177977_b() : pos;
            return WorldGenObsidianTotem.generateAt(world, basePos, new ResourceLocation("thaumicforever", structureKey));
        }
        return generateTemplate(world, structureKey, pos);
    }

    private static boolean generateTemplate(World world, String structureKey, BlockPos pos) {
        TemplateManager manager = world.func_72860_G().func_186340_h();
        Template template = manager.func_186237_a(world.func_73046_m(), new ResourceLocation("thaumicforever", structureKey));
        // A missing template, or one with zero size in every axis, returns false without changing
        // the world.
        if (template != null && !template.func_186259_a().equals(BlockPos.field_177992_a)) {
            template.func_186253_b(world, pos, new PlacementSettings().func_186222_a(false));
            if ("traidervoid".equals(structureKey)) {
                // The template's size makes the barrier shell match the placed box.
                normalizeVoidTraderPlacement(world, pos, template.func_186259_a());
            }
            return true;
        }
        return false;
    }

    // Opens the front (north) side and encloses the remaining sides, bottom and top in barriers.
    public static void normalizeVoidTraderPlacement(World world, BlockPos origin, BlockPos size) {
        // For origin (10,64,20) and size (5,4,3): maxX is 14, maxZ is 22 and maxY is 67. Each
        // layer clears barriers from row z 19, fills row z 23 over x 9..15, and fills columns x 9
        // and 15 over z 20..22.
        int maxX = origin.func_177958_n() + size.func_177958_n() - 1;
        int maxZ = origin.func_177952_p() + size.func_177952_p() - 1;
        int maxY = Math.min(255, origin.func_177956_o() + size.func_177956_o() - 1);
        for (int y = origin.func_177956_o(); y <= maxY; y++) {
            for (int x = origin.func_177958_n(); x <= maxX; x++) {
                clearBarrierOnly(world, new BlockPos(x, y, origin.func_177952_p() - 1));
            }
            for (int x = origin.func_177958_n() - 1; x <= maxX + 1; x++) {
                placeBarrierIfEmpty(world, new BlockPos(x, y, origin.func_177952_p() + size.func_177952_p()));
            }
            for (int z = origin.func_177952_p(); z <= maxZ; z++) {
                placeBarrierIfEmpty(world, new BlockPos(origin.func_177958_n() - 1, y, z));
                placeBarrierIfEmpty(world, new BlockPos(origin.func_177958_n() + size.func_177958_n(), y, z));
            }
        }
        // Floor and ceiling cover the whole ring including the north row, here layers y 63 and 68
        // over x 9..15, z 19..23. Both are clamped to 0..255.
        int bottomY = Math.max(0, origin.func_177956_o() - 1);
        int topY = Math.min(255, origin.func_177956_o() + size.func_177956_o());
        for (int x = origin.func_177958_n() - 1; x <= maxX + 1; x++) {
            for (int z = origin.func_177952_p() - 1; z <= maxZ + 1; z++) {
                placeBarrierIfEmpty(world, new BlockPos(x, bottomY, z));
                placeBarrierIfEmpty(world, new BlockPos(x, topY, z));
            }
        }
    }

    /**
     * Only barriers are removed, so existing terrain in front of the entrance stays.
     */
    private static void clearBarrierOnly(World world, BlockPos pos) {
        if (world.func_180495_p(pos).func_177230_c() == Blocks.field_180401_cv) {
            world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 2);
        }
    }

    /**
     * Only air or a barrier is replaced, so adjacent solid terrain stays and serves as wall.
     */
    private static void placeBarrierIfEmpty(World world, BlockPos pos) {
        if (world.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a
            || world.func_180495_p(pos).func_177230_c() == Blocks.field_180401_cv) {
            world.func_180501_a(pos, Blocks.field_180401_cv.func_176223_P(), 2);
        }
    }
}
