// Stand-in for Minecraft 1.12.2's client: only what this project calls.
package net.minecraft.client;

import javax.annotation.Nullable;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.EntityRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static Minecraft instance;
    public WorldClient field_71441_e;
    public EntityPlayerSP field_71439_g;
    public GameSettings field_71474_y = new GameSettings();
    @Nullable public GuiScreen field_71462_r;
    public ParticleManager field_71452_i = new ParticleManager();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    private Entity renderViewEntity;
    private final TextureMap textureMap = new TextureMap();

    /**
     * The instance is created lazily here; Minecraft sets it in the client's constructor.
     */
    public static Minecraft func_71410_x() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public TextureMap func_147117_R() { return textureMap; }

    public void func_147108_a(@Nullable GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        // The size is always half the display, which matches Minecraft's automatic scale only
        // where that scale is 2, as at 854 by 480.
        if (screen != null) screen.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
    }

    public Entity func_175606_aa() { return renderViewEntity == null ? field_71439_g : renderViewEntity; }

    public void func_175607_a(Entity e) { renderViewEntity = e; }

    public boolean func_152345_ab() { return true; }

    /**
     * The task runs at once and its exceptions escape; Minecraft queues calls from other threads
     * and turns exceptions into a failed future.
     */
    public com.google.common.util.concurrent.ListenableFuture<Object> func_152344_a(Runnable task) {
        task.run();
        return com.google.common.util.concurrent.Futures.immediateFuture(null);
    }

    public net.minecraft.client.multiplayer.PlayerControllerMP field_71442_b = new net.minecraft.client.multiplayer.PlayerControllerMP();
    public net.minecraft.client.gui.FontRenderer field_71466_p = new net.minecraft.client.gui.FontRenderer();
    public EntityRenderer field_71460_t = new EntityRenderer();
    private final TextureManager textureManager = new TextureManager();
    public TextureManager func_110434_K() { return textureManager; }

    private final net.minecraft.client.renderer.ItemRenderer itemRenderer = new net.minecraft.client.renderer.ItemRenderer();
    public net.minecraft.client.renderer.ItemRenderer func_175597_ag() { return itemRenderer; }
}
