// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.golems;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;
import thaumcraft.api.golems.IGolemProperties;
import thaumcraft.api.golems.IGolemAPI;

/** A golem with an owner, traits, a navigator and its follow and combat flags. */
public class EntityThaumcraftGolem extends EntityLiving implements IGolemAPI {
    @Nullable private UUID ownerId;
    private IGolemProperties properties = new GolemProperties();
    private boolean followingOwner;
    private boolean inCombat;

    public EntityThaumcraftGolem(World world) {
        super(world);
        func_70105_a(0.4F, 0.9F);
    }

    public void setOwnerId(@Nullable UUID id) { ownerId = id; }
    public boolean isOwner(EntityLivingBase entity) { return entity != null && entity.func_110124_au().equals(ownerId); }

    public IGolemProperties getProperties() { return properties; }
    public void setProperties(IGolemProperties properties) { this.properties = properties; }

    public PathNavigate getGolemNavigator() { return func_70661_as(); }
    public boolean isFollowingOwner() { return followingOwner; }
    public void setFollowingOwner(boolean follow) { followingOwner = follow; }
    public boolean isInCombat() { return inCombat; }
    public void setInCombat(boolean combat) { inCombat = combat; }

    private int rankXp;

    @Override public EntityLivingBase getGolemEntity() { return this; }
    @Override public World getGolemWorld() { return field_70170_p; }
    /**
     * In this stub, XP only adds up and never raises the rank in the properties, while
     * Thaumcraft's golem ranks up once it has earned enough.
     */
    @Override public void addRankXp(int xp) { rankXp += xp; }
    public int getRankXp() { return rankXp; }
}
