// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraft.util.MovementInput;

public class EntityPlayerSP extends EntityPlayer {
    public EntityPlayerSP(World world, GameProfile profile) { super(world, profile); }

    /**
     * This always returns false here; Minecraft asks the connection's player info for spectator
     * mode.
     */
    @Override public boolean func_175149_v() { return false; }

    public MovementInput field_71158_b = new MovementInput();
}
