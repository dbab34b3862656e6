// Stand-in for Minecraft 1.12.2: only what this project calls. Draws nothing.
package net.minecraft.client.model;

import java.util.ArrayList;
import java.util.List;

public class ModelRenderer {
    public List<ModelBox> field_78804_l = new ArrayList<>();

    public ModelRenderer(ModelBase model) {}

    /**
     * Minecraft stores this as the rotation point; this stub drops it.
     */
    public void func_78793_a(float x, float y, float z) {}
    public void func_78785_a(float scale) {}
}
