// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.util;

import javax.annotation.Nullable;
import net.minecraft.entity.Entity;

/**
 * Unlike Minecraft's, this is not an EntityDamageSource subclass.
 */
public class EntityDamageSourceIndirect extends DamageSource {
    private final Entity source;
    private final Entity indirect;

    public EntityDamageSourceIndirect(String type, Entity source, @Nullable Entity indirect) {
        super(type);
        this.source = source;
        this.indirect = indirect;
    }

    @Override public Entity func_76364_f() { return source; }
    @Override @Nullable public Entity func_76346_g() { return indirect; }
}
