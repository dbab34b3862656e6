// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.util.MovementInput;

public class EntityPlayerSP extends EntityPlayer {
    /** Messages shown on this client, in order. */
    public final List<ITextComponent> shownMessages = new ArrayList<>();

    public EntityPlayerSP(World world, GameProfile profile) { super(world, profile); }

    @Override public void func_145747_a(ITextComponent msg) { shownMessages.add(msg); }
    public void func_146105_b(ITextComponent msg, boolean actionBar) { shownMessages.add(msg); }

    @Override public boolean func_175149_v() { return false; }

    public MovementInput field_71158_b = new MovementInput();
}
