/*
 * Builds a model of two flat 4x4 texture patches on a 128x128 texture. The render call draws both
 * at the given scale and ignores the entity and animation values.
 */
package com.pelvotia.thaumicforever.client.model;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.entity.Entity;

public class VoidTraiderEyesModel extends ModelBase {
    private final ModelRenderer eyes;

    public VoidTraiderEyesModel() {
        this.field_78090_t = 128;
        this.field_78089_u = 128;

        eyes = new ModelRenderer(this);
        // The pivot sits 24 units down; the boxes are placed relative to it.
        eyes.func_78793_a(0.0F, 24.0F, 0.0F);

        // Depth 0 makes each box a flat plane. The boxes span x -6..-2 and 2..6, leaving a 4-unit
        // gap centred on x = 0. They use texture offsets 50,47 and 50,51.
        eyes.field_78804_l.add(new ModelBox(eyes, 50, 47, -6.0F, -15.0F, 6.0F, 4, 4, 0, 0.0F, false));
        eyes.field_78804_l.add(new ModelBox(eyes, 50, 51, 2.0F, -15.0F, 6.0F, 4, 4, 0, 0.0F, false));
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch, float scale) {
        eyes.func_78785_a(scale);
    }
}
