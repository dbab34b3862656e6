// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.event;

public class FMLPostInitializationEvent extends FMLEvent {
}
