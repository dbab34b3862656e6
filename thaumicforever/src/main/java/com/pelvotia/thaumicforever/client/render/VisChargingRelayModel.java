/*
 * Builds the geometry of a multi-part relay model as a fixed list of textured faces. Each box is
 * given by two corner arrays and up to six face definitions, and each face becomes its own
 * ModelFace record. That record carries the box bounds, the face's UV numbers, the texture name, a
 * vertical offset and two rotation flags. createFaces is the only entry point: it calls one of
 * three box helpers per part, and all of them build ModelFace records in the order the parts are
 * listed. The flags split the parts into a static group, a group marked rotatesWithUptwo and one
 * part marked rotatesWithRangeGear, and the caller decides how each flag is applied when drawing.
 */
package com.pelvotia.thaumicforever.client.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;

/**
 * Holds no state; everything comes from static methods, and the private constructor below blocks
 * instantiation.
 */
final class VisChargingRelayModel {
    private VisChargingRelayModel() {
    }

    /**
     * Builds a new list on each call by appending parts in a fixed order, so a given face always
     * lands at the same index; 19 six-sided boxes plus one five-sided part give 119 faces. The
     * helper used per part sets its group: addBox for static parts, addRotatingBox for parts
     * flagged rotatesWithUptwo, and addRangeGearBox for the final part.
     */
    static List<ModelFace> createFaces() {
        List<ModelFace> faces = new ArrayList<>();

        // Upper slab spanning y 10 to 11.5, paired with the lower slab below at y 0 to 1.5; both
        // share the 1..15 footprint in x and z and the same texture, with side UVs one unit tall
        // and top and bottom using an 8 by 8 square.
        addBox(faces,
            new float[] { 1.0F, 10.0F, 1.0F }, new float[] { 15.0F, 11.5F, 15.0F }, 0.0F,
            face("north", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("east", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("south", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("west", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("up", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 8.0F }),
            face("down", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 8.0F }));
        addBox(faces,
            new float[] { 1.0F, 0.0F, 1.0F }, new float[] { 15.0F, 1.5F, 15.0F }, 0.0F,
            face("north", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("east", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("south", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("west", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 1.0F }),
            face("up", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 8.0F }),
            face("down", "thaumcraft:blocks/vis_generator", new float[] { 0.0F, 0.0F, 8.0F, 8.0F }));
        // Thin plate on the north side at z 1.5 to 2.5; the battery-textured panel that follows
        // sits at z 1.25 to 1.5, a quarter unit in front of the plate's north face.
        addBox(faces,
            new float[] { 4.0F, 3.5F, 1.5F }, new float[] { 12.0F, 8.5F, 2.5F }, 0.0F,
            face("north", "thaumcraft:blocks/base_stone", new float[] { 1.0F, 1.0F, 9.0F, 6.0F }),
            face("east", "thaumcraft:blocks/base_stone", new float[] { 0.0F, 1.0F, 1.0F, 6.0F }),
            face("south", "thaumcraft:blocks/base_stone", new float[] { 10.0F, 1.0F, 18.0F, 6.0F }),
            face("west", "thaumcraft:blocks/base_stone", new float[] { 9.0F, 1.0F, 10.0F, 6.0F }),
            face("up", "thaumcraft:blocks/base_stone", new float[] { 9.0F, 1.0F, 1.0F, 0.0F }),
            face("down", "thaumcraft:blocks/base_stone", new float[] { 17.0F, 0.0F, 9.0F, 1.0F }));
        addBox(faces,
            new float[] { 5.0F, 4.0F, 1.25F }, new float[] { 11.0F, 8.0F, 1.5F }, 0.0F,
            face("north", "thaumcraft:blocks/vis_battery_4", new float[] { 4.0F, 6.0F, 10.0F, 10.0F }),
            face("east", "thaumcraft:blocks/vis_battery_4", new float[] { 4.0F, 6.0F, 4.0F, 10.0F }),
            face("south", "thaumcraft:blocks/vis_battery_4", new float[] { 10.0F, 6.0F, 16.0F, 10.0F }),
            face("west", "thaumcraft:blocks/vis_battery_4", new float[] { 10.0F, 6.0F, 10.0F, 10.0F }),
            face("up", "thaumcraft:blocks/vis_battery_4", new float[] { 10.0F, 6.0F, 4.0F, 6.0F }),
            face("down", "thaumcraft:blocks/vis_battery_4", new float[] { 16.0F, 6.0F, 10.0F, 6.0F }));
        // Gold cap at y 14 to 15 over the centre; static, with no offset.
        addBox(faces,
            new float[] { 6.0F, 14.0F, 6.0F }, new float[] { 10.0F, 15.0F, 10.0F }, 0.0F,
            face("north", "thaumcraft:blocks/base_gold", new float[] { 4.0F, 4.0F, 8.0F, 5.0F }),
            face("east", "thaumcraft:blocks/base_gold", new float[] { 0.0F, 4.0F, 4.0F, 5.0F }),
            face("south", "thaumcraft:blocks/base_gold", new float[] { 12.0F, 4.0F, 16.0F, 5.0F }),
            face("west", "thaumcraft:blocks/base_gold", new float[] { 8.0F, 4.0F, 12.0F, 5.0F }),
            face("up", "thaumcraft:blocks/base_gold", new float[] { 8.0F, 4.0F, 4.0F, 0.0F }),
            face("down", "thaumcraft:blocks/base_gold", new float[] { 12.0F, 0.0F, 8.0F, 4.0F }));
        // From here on, parts go through addRotatingBox and so carry rotatesWithUptwo; these two
        // metal rings, at y 17 to 19.5 and y 21 to 23.5, keep a zero offset.
        addRotatingBox(faces,
            new float[] { 4.0F, 17.0F, 4.0F }, new float[] { 12.0F, 19.5F, 12.0F }, 0.0F,
            face("north", "thaumcraft:blocks/base_metal", new float[] { 8.0F, 13.0F, 16.0F, 15.0F }),
            face("east", "thaumcraft:blocks/base_metal", new float[] { 0.0F, 13.0F, 8.0F, 15.0F }),
            face("south", "thaumcraft:blocks/base_metal", new float[] { 24.0F, 13.0F, 32.0F, 15.0F }),
            face("west", "thaumcraft:blocks/base_metal", new float[] { 16.0F, 13.0F, 24.0F, 15.0F }),
            face("up", "thaumcraft:blocks/base_metal", new float[] { 16.0F, 13.0F, 8.0F, 5.0F }),
            face("down", "thaumcraft:blocks/base_metal", new float[] { 24.0F, 5.0F, 16.0F, 13.0F }));
        addRotatingBox(faces,
            new float[] { 3.0F, 21.0F, 3.0F }, new float[] { 13.0F, 23.5F, 13.0F }, 0.0F,
            face("north", "thaumcraft:blocks/base_metal", new float[] { 4.0F, 7.0F, 13.0F, 9.0F }),
            face("east", "thaumcraft:blocks/base_metal", new float[] { 3.0F, 8.0F, 12.0F, 10.0F }),
            face("south", "thaumcraft:blocks/base_metal", new float[] { 4.0F, 7.0F, 13.0F, 9.0F }),
            face("west", "thaumcraft:blocks/base_metal", new float[] { 4.0F, 5.0F, 13.0F, 7.0F }),
            face("up", "thaumcraft:blocks/base_metal", new float[] { 12.0F, 12.0F, 3.0F, 3.0F }),
            face("down", "thaumcraft:blocks/base_metal", new float[] { 12.0F, 4.0F, 3.0F, 13.0F }));
        // Four brass posts at the corners of the 3..13 square, each two units wide and reaching
        // from y 19.95 to 31.6. Unlike the rings they carry the offset 0.21875, shared with the
        // four corner blocks that follow, so whatever shift the caller derives from it moves posts
        // and blocks alike.
        addRotatingBox(faces,
            new float[] { 3.0F, 19.95F, 3.0F }, new float[] { 5.0F, 31.6F, 5.0F }, 0.21875F,
            face("north", "thaumcraft:blocks/metal_brass", new float[] { 6.0F, 3.0F, 8.0F, 15.0F }),
            face("east", "thaumcraft:blocks/metal_brass", new float[] { 4.0F, 3.0F, 6.0F, 15.0F }),
            face("south", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 3.0F, 12.0F, 15.0F }),
            face("west", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 10.0F, 15.0F }),
            face("up", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 6.0F, 1.0F }),
            face("down", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 1.0F, 8.0F, 3.0F }));
        addRotatingBox(faces,
            new float[] { 11.0F, 19.95F, 3.0F }, new float[] { 13.0F, 31.6F, 5.0F }, 0.21875F,
            face("north", "thaumcraft:blocks/metal_brass", new float[] { 6.0F, 3.0F, 8.0F, 15.0F }),
            face("east", "thaumcraft:blocks/metal_brass", new float[] { 4.0F, 3.0F, 6.0F, 15.0F }),
            face("south", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 3.0F, 12.0F, 15.0F }),
            face("west", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 10.0F, 15.0F }),
            face("up", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 6.0F, 1.0F }),
            face("down", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 1.0F, 8.0F, 3.0F }));
        addRotatingBox(faces,
            new float[] { 11.0F, 19.95F, 11.0F }, new float[] { 13.0F, 31.6F, 13.0F }, 0.21875F,
            face("north", "thaumcraft:blocks/metal_brass", new float[] { 6.0F, 3.0F, 8.0F, 15.0F }),
            face("east", "thaumcraft:blocks/metal_brass", new float[] { 4.0F, 3.0F, 6.0F, 15.0F }),
            face("south", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 3.0F, 12.0F, 15.0F }),
            face("west", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 10.0F, 15.0F }),
            face("up", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 6.0F, 1.0F }),
            face("down", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 1.0F, 8.0F, 3.0F }));
        addRotatingBox(faces,
            new float[] { 3.0F, 19.95F, 11.0F }, new float[] { 5.0F, 31.6F, 13.0F }, 0.21875F,
            face("north", "thaumcraft:blocks/metal_brass", new float[] { 6.0F, 3.0F, 8.0F, 15.0F }),
            face("east", "thaumcraft:blocks/metal_brass", new float[] { 4.0F, 3.0F, 6.0F, 15.0F }),
            face("south", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 3.0F, 12.0F, 15.0F }),
            face("west", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 10.0F, 15.0F }),
            face("up", "thaumcraft:blocks/metal_brass", new float[] { 8.0F, 3.0F, 6.0F, 1.0F }),
            face("down", "thaumcraft:blocks/metal_brass", new float[] { 10.0F, 1.0F, 8.0F, 3.0F }));

        // Corner blocks at y 30 to 32, each three units wide and centred on one post's x/z span
        // (post 3..5, block 2.5..5.5), so each post's top at 31.6 ends inside its block.
        addRotatingBox(faces,
            new float[] { 10.5F, 30.0F, 2.5F }, new float[] { 13.5F, 32.0F, 5.5F }, 0.21875F,
            face("north", "thaumicforever:blocks/matrix_cost", new float[] { 5.0F, 8.0F, 8.0F, 10.0F }),
            face("east", "thaumicforever:blocks/matrix_cost", new float[] { 2.0F, 8.0F, 5.0F, 10.0F }),
            face("south", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 8.0F, 14.0F, 10.0F }),
            face("west", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 11.0F, 10.0F }),
            face("up", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 5.0F, 5.0F }),
            face("down", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 5.0F, 8.0F, 8.0F }));
        addRotatingBox(faces,
            new float[] { 2.5F, 30.0F, 2.5F }, new float[] { 5.5F, 32.0F, 5.5F }, 0.21875F,
            face("north", "thaumicforever:blocks/matrix_cost", new float[] { 5.0F, 8.0F, 8.0F, 10.0F }),
            face("east", "thaumicforever:blocks/matrix_cost", new float[] { 2.0F, 8.0F, 5.0F, 10.0F }),
            face("south", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 8.0F, 14.0F, 10.0F }),
            face("west", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 11.0F, 10.0F }),
            face("up", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 5.0F, 5.0F }),
            face("down", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 5.0F, 8.0F, 8.0F }));
        addRotatingBox(faces,
            new float[] { 10.5F, 30.0F, 10.5F }, new float[] { 13.5F, 32.0F, 13.5F }, 0.21875F,
            face("north", "thaumicforever:blocks/matrix_cost", new float[] { 5.0F, 8.0F, 8.0F, 10.0F }),
            face("east", "thaumicforever:blocks/matrix_cost", new float[] { 2.0F, 8.0F, 5.0F, 10.0F }),
            face("south", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 8.0F, 14.0F, 10.0F }),
            face("west", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 11.0F, 10.0F }),
            face("up", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 5.0F, 5.0F }),
            face("down", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 5.0F, 8.0F, 8.0F }));
        addRotatingBox(faces,
            new float[] { 2.5F, 30.0F, 10.5F }, new float[] { 5.5F, 32.0F, 13.5F }, 0.21875F,
            face("north", "thaumicforever:blocks/matrix_cost", new float[] { 5.0F, 8.0F, 8.0F, 10.0F }),
            face("east", "thaumicforever:blocks/matrix_cost", new float[] { 2.0F, 8.0F, 5.0F, 10.0F }),
            face("south", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 8.0F, 14.0F, 10.0F }),
            face("west", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 11.0F, 10.0F }),
            face("up", "thaumicforever:blocks/matrix_cost", new float[] { 8.0F, 8.0F, 5.0F, 5.0F }),
            face("down", "thaumicforever:blocks/matrix_cost", new float[] { 11.0F, 5.0F, 8.0F, 8.0F }));

        // Quartz core at y 19 to 21, between the two rings; it is flagged to rotate but keeps a
        // zero offset, and each of its four sides takes a different strip of the texture.
        addRotatingBox(faces,
            new float[] { 5.0F, 19.0F, 5.0F }, new float[] { 11.0F, 21.0F, 11.0F }, 0.0F,
            face("north", "thaumicforever:blocks/quarz", new float[] { 2.0F, 2.0F, 8.0F, 4.0F }),
            face("east", "thaumicforever:blocks/quarz", new float[] { 2.0F, 8.0F, 8.0F, 10.0F }),
            face("south", "thaumicforever:blocks/quarz", new float[] { 2.0F, 6.0F, 8.0F, 8.0F }),
            face("west", "thaumicforever:blocks/quarz", new float[] { 2.0F, 4.0F, 8.0F, 6.0F }),
            face("up", "thaumicforever:blocks/quarz", new float[] { 8.0F, 2.0F, 14.0F, 8.0F }),
            face("down", "thaumicforever:blocks/quarz", new float[] { 8.0F, 8.0F, 14.0F, 14.0F }));
        // Static tube column from the top of the upper slab at y 11.5 up to y 18.
        addBox(faces,
            new float[] { 6.5F, 11.5F, 6.5F }, new float[] { 9.5F, 18.0F, 9.5F }, 0.0F,
            face("north", "thaumcraft:blocks/tube", new float[] { 11.5F, 4.0F, 14.5F, 8.0F }),
            face("east", "thaumcraft:blocks/tube", new float[] { 11.5F, 4.0F, 14.5F, 8.0F }),
            face("south", "thaumcraft:blocks/tube", new float[] { 11.5F, 4.0F, 14.5F, 8.0F }),
            face("west", "thaumcraft:blocks/tube", new float[] { 11.5F, 4.0F, 14.5F, 8.0F }),
            face("up", "thaumcraft:blocks/tube", new float[] { 3.0F, 7.0F, 6.0F, 10.0F }),
            face("down", "thaumcraft:blocks/tube", new float[] { 0.0F, 4.0F, 3.0F, 7.0F }));
        addBox(faces,
            new float[] { 6.5F, 11.5F, 6.5F }, new float[] { 9.5F, 18.0F, 9.5F }, 0.0F,
            face("north", "thaumcraft:blocks/tube", new float[] { 11.5F, 4.0F, 14.5F, 8.0F }),
            face("east", "thaumcraft:blocks/tube", new float[] { 12.0F, 4.5F, 15.0F, 10.0F }),
            face("south", "thaumcraft:blocks/tube", new float[] { 25.0F, 8.0F, 28.0F, 13.5F }),
            face("west", "thaumcraft:blocks/tube", new float[] { 28.0F, 8.0F, 31.0F, 13.5F }),
            face("up", "thaumcraft:blocks/tube", new float[] { 3.0F, 7.0F, 6.0F, 10.0F }),
            face("down", "thaumcraft:blocks/tube", new float[] { 0.0F, 4.0F, 3.0F, 7.0F }));
        // Central static block from y 1 up to the underside of the upper slab at y 10, inside the
        // 1..15 footprint of the slabs.
        addBox(faces,
            new float[] { 2.0F, 1.0F, 2.0F }, new float[] { 14.0F, 10.0F, 14.0F }, 0.0F,
            face("north", "thaumcraft:blocks/dioptra_side_on", new float[] { 0.0F, 0.0F, 12.0F, 9.0F }),
            face("east", "thaumcraft:blocks/dioptra_side_on", new float[] { 0.0F, 0.0F, 12.0F, 9.0F }),
            face("south", "thaumcraft:blocks/dioptra_side_on", new float[] { 0.0F, 0.0F, 12.0F, 9.0F }),
            face("west", "thaumcraft:blocks/dioptra_side_on", new float[] { 0.0F, 0.0F, 12.0F, 9.0F }),
            face("up", "thaumcraft:blocks/dioptra_side_on", new float[] { 0.0F, 0.0F, 12.0F, 12.0F }),
            face("down", "thaumcraft:blocks/dioptra_side_on", new float[] { 0.0F, 0.0F, 12.0F, 12.0F }));
        // Last part goes through addRangeGearBox: a flat 4 by 4 piece at y 1 to 2 with no up face,
        // so the list ends with five faces rather than six. Its faces start with east; that order
        // only decides their positions in the list.
        addRangeGearBox(faces,
            new float[] { 6.0F, 1.0F, 6.0F }, new float[] { 10.0F, 2.0F, 10.0F },
            face("east", "thaumcraft:blocks/levitator_side_off", new float[] { 6.0F, 14.0F, 10.0F, 15.0F }),
            face("north", "thaumcraft:blocks/levitator_side_off", new float[] { 6.0F, 14.0F, 10.0F, 15.0F }),
            face("south", "thaumcraft:blocks/levitator_side_off", new float[] { 6.0F, 14.0F, 10.0F, 15.0F }),
            face("west", "thaumcraft:blocks/levitator_side_off", new float[] { 6.0F, 14.0F, 10.0F, 15.0F }),
            face("down", "thaumcraft:blocks/levitator_bottom", new float[] { 6.0F, 6.0F, 10.0F, 10.0F }));
        // The wrapper blocks adding and removing on the returned list, but the arrays inside each
        // ModelFace can still be changed, and the from and to arrays are shared by all faces of
        // one box.
        return Collections.unmodifiableList(faces);
    }

    /**
     * Static parts: neither rotation flag is set, and the offset is passed through unchanged.
     */
    private static void addBox(List<ModelFace> output,
            float[] from, float[] to, float yOffset,
            FaceDefinition... definitions) {
        addBox(output, from, to, yOffset, false, definitions);
    }

    /**
     * Same path as addBox but sets rotatesWithUptwo; the caller still chooses the offset.
     */
    private static void addRotatingBox(List<ModelFace> output,
            float[] from, float[] to, float yOffset,
            FaceDefinition... definitions) {
        addBox(output, from, to, yOffset, true, definitions);
    }

    /**
     * Takes no offset: each face gets yOffset 0 and only rotatesWithRangeGear, and addBox always
     * passes false for that flag, so no face built here carries both rotation flags.
     */
    private static void addRangeGearBox(List<ModelFace> output,
            float[] from, float[] to,
            FaceDefinition... definitions) {
        for (FaceDefinition definition : definitions) {
            output.add(new ModelFace(from, to, definition.direction, definition.uv, definition.texture, 0.0F,
                false, true));
        }
    }

    /**
     * Common path for the first two helpers, adding one ModelFace per definition in the order
     * given. from and to are passed by reference, so every face of one box holds the same two
     * array objects, and changing one later would move every face of that box.
     */
    private static void addBox(List<ModelFace> output,
            float[] from, float[] to, float yOffset, boolean rotatesWithUptwo,
            FaceDefinition... definitions) {
        for (FaceDefinition definition : definitions) {
            output.add(new ModelFace(from, to, definition.direction, definition.uv, definition.texture, yOffset,
                rotatesWithUptwo, false));
        }
    }

    /**
     * Shorthand used at each call site in createFaces; it does no checking, so direction names and
     * texture strings are stored as written.
     */
    private static FaceDefinition face(String direction, String texture, float[] uv) {
        return new FaceDefinition(direction, texture, uv);
    }

    /**
     * Description of one face before it is bound to a box; the box helpers read its three fields
     * and copy them into a ModelFace.
     */
    private static final class FaceDefinition {
        final String direction;
        final String texture;
        /**
         * Four numbers per face, stored unchanged in the order written, including pairs where the
         * first value is larger than the second.
         */
        final float[] uv;

        private FaceDefinition(String direction, String texture, float[] uv) {
            this.direction = direction;
            this.texture = texture;
            this.uv = uv;
        }
    }

    /**
     * One face of one box, the unit handed back to callers; all fields are final and set once by
     * the private constructor, so instances come only from the helpers in this class.
     */
    static final class ModelFace {
        final float[] from;
        final float[] to;
        final String direction;
        final float[] uv;
        final String texture;
        /**
         * Vertical shift stored with the face; it is 0 for every face except those of the corner
         * posts and corner blocks, which carry 0.21875.
         */
        final float yOffset;
        /**
         * True only for faces built through addRotatingBox.
         */
        final boolean rotatesWithUptwo;
        /**
         * True only for the five faces built through addRangeGearBox.
         */
        final boolean rotatesWithRangeGear;

        private ModelFace(float[] from, float[] to,
                String direction, float[] uv, String texture, float yOffset, boolean rotatesWithUptwo,
                boolean rotatesWithRangeGear) {
            this.from = from;
            this.to = to;
            this.direction = direction;
            this.uv = uv;
            // The texture string goes through ResourceLocation and back, so it is stored in that
            // class's namespace:path form rather than exactly as typed.
            this.texture = new ResourceLocation(texture).toString();
            this.yOffset = yOffset;
            this.rotatesWithUptwo = rotatesWithUptwo;
            this.rotatesWithRangeGear = rotatesWithRangeGear;
        }
    }
}
