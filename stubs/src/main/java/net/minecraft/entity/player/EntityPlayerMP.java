// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    public final MinecraftServer field_184104_b;
    public NetHandlerPlayServer field_71135_a;
    /** Chat and action-bar messages this player received, in order. */
    public final List<ITextComponent> receivedMessages = new ArrayList<>();
    private boolean spectator;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, GameProfile profile) {
        super(world, profile);
        this.field_184104_b = server;
        this.field_71135_a = new NetHandlerPlayServer(server, this);
    }

    @Override public void func_145747_a(ITextComponent msg) { receivedMessages.add(msg); }
    public void func_146105_b(ITextComponent msg, boolean actionBar) { receivedMessages.add(msg); }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override public boolean func_175149_v() { return spectator; }
    public void setSpectator(boolean value) { spectator = value; }

    /** A container the player may no longer use closes, on the server and on the client. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_71070_bA != null && !field_71070_bA.func_75145_c(this)) {
            func_71053_j();
            net.minecraft.client.Minecraft.func_71410_x().func_147108_a(null);
        }
    }
}
