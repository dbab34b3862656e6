// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.config;

public class ModConfig {
    public static final Graphics CONFIG_GRAPHICS = new Graphics();

    public static class Graphics {
        public boolean showTags = false;
    }
}
