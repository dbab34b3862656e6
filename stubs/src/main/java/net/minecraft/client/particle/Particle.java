// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.particle;

import java.util.Random;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.World;

public class Particle {
    protected World field_187122_b;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70544_f;
    protected TextureAtlasSprite field_187119_C;
    protected boolean field_187133_m;

    protected Particle(World world, double x, double y, double z) {
        this.field_187122_b = world;
        this.field_187126_f = x;
        this.field_187127_g = y;
        this.field_187128_h = z;
        this.field_70547_e = (int) (4.0F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
        this.field_70544_f = (field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;
    }

    public void func_189213_a() {
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        // Minecraft also applies gravity, 0.98 drag and block collision each tick; this stub only
        // adds motion to position.
        field_187126_f += field_187129_i;
        field_187127_g += field_187130_j;
        field_187128_h += field_187131_k;
    }

    public void func_187117_a(TextureAtlasSprite sprite) { field_187119_C = sprite; }
    public int func_70537_b() { return 0; }
    public void func_187112_i() { field_187133_m = true; }
    public boolean func_187113_k() { return !field_187133_m; }
}
