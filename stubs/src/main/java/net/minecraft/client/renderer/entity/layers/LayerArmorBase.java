// Stand-in for Minecraft 1.12.2: only what this project names (a mixin target). Draws nothing.
package net.minecraft.client.renderer.entity.layers;

public abstract class LayerArmorBase {
}
