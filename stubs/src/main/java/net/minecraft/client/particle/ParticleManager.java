// Stand-in for Minecraft 1.12.2: only what this project calls. Holds and ticks particles; draws nothing.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleManager {
    private final List<Particle> particles = new ArrayList<>();

    /**
     * Added at once and without a cap; Minecraft queues new particles for the next tick.
     */
    public void func_78873_a(Particle p) { particles.add(p); }

    public void func_78868_a() {
        for (Particle p : new ArrayList<>(particles)) {
            p.func_189213_a();
            if (!p.func_187113_k()) particles.remove(p);
        }
    }

    public List<Particle> particles() { return particles; }
}
