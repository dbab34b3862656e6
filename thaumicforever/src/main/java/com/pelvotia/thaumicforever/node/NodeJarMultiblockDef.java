/*
 * Defines a fixed 4x3x3 block pattern as Thaumcraft Parts: one full layer of slabs, then three
 * layers of glass.
 */
package com.pelvotia.thaumicforever.node;

import net.minecraft.init.Blocks;

import thaumcraft.api.crafting.Part;

public class NodeJarMultiblockDef {
   public static final Part GLASS = new Part(Blocks.field_150359_w, 0);
   public static final Part SLAB = new Part(Blocks.field_150376_bx, 0);
   public static final Part NODE = null;

   /**
    * The middle cell of the third layer holds NODE, which is null. It is the only cell in the
    * pattern without a block Part.
    */
   public static final Part[][][] SHAPE = new Part[][][] {
      { { SLAB, SLAB, SLAB }, { SLAB, SLAB, SLAB }, { SLAB, SLAB, SLAB } },
      { { GLASS, GLASS, GLASS }, { GLASS, GLASS, GLASS }, { GLASS, GLASS, GLASS } },
      { { GLASS, GLASS, GLASS }, { GLASS, NODE, GLASS }, { GLASS, GLASS, GLASS } },
      { { GLASS, GLASS, GLASS }, { GLASS, GLASS, GLASS }, { GLASS, GLASS, GLASS } }
   };
}
