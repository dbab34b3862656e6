// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.renderer.block.statemap;

public interface IStateMapper {
}
