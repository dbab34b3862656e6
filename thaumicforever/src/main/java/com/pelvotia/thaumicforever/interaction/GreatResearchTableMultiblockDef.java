/*
 * Describes a two-block Thaumcraft multiblock shape: the old research table beside the greatwood
 * table, each given as a Part with the value 0.
 */
package com.pelvotia.thaumicforever.interaction;

import com.pelvotia.thaumicforever.oldresearch.common.blocks.ModBlocks;

import thaumcraft.api.crafting.Part;

public final class GreatResearchTableMultiblockDef {

    public static final Part RESEARCH_TABLE = new Part(ModBlocks.RESEARCHTABLE, 0);

    public static final Part GREATWOOD_TABLE = new Part(com.pelvotia.thaumicforever.registry.ModBlocks.GREATWOOD_TABLE, 0);

    /**
     * One layer holding one row, with the research table first and the greatwood table second.
     */
    public static final Part[][][] SHAPE = new Part[][][] {
        new Part[][] {
            new Part[] { RESEARCH_TABLE, GREATWOOD_TABLE }
        }
    };

    private GreatResearchTableMultiblockDef() {}
}
