// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldServer;

/** A player that machines act through; it is never in the world's player list. */
public class FakePlayer extends EntityPlayerMP {
    public FakePlayer(WorldServer world, GameProfile name) { super(world.func_73046_m(), world, name); }

    @Override public void func_71016_p() {}
}
