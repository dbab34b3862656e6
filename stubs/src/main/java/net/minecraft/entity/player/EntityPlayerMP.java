// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer implements net.minecraft.inventory.IContainerListener {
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

    /**
     * Recorded, not sent; Minecraft sends a chat packet to the client.
     */
    @Override public void func_145747_a(ITextComponent msg) { receivedMessages.add(msg); }

    public void func_146105_b(ITextComponent msg, boolean actionBar) { receivedMessages.add(msg); }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }

    @Override public boolean func_175149_v() { return spectator; }

    /** A container the player may no longer use closes, on both sides; an open one sends what changed to its listeners. */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_71070_bA != null && !field_71070_bA.func_75145_c(this)) {
            func_71053_j();
            // Acts on the client's screen directly; Minecraft sends a close-window packet, and
            // sends container changes before this check.
            net.minecraft.client.Minecraft.func_71410_x().func_147108_a(null);
        } else if (field_71070_bA != null) {
            field_71070_bA.func_75142_b();
        }
    }

    public final net.minecraft.server.management.PlayerInteractionManager field_71134_c = new net.minecraft.server.management.PlayerInteractionManager();

    /** The client's open container with the same window id, which the server's updates reach. */
    private net.minecraft.inventory.Container clientContainer(net.minecraft.inventory.Container server) {
        net.minecraft.client.entity.EntityPlayerSP p = net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        net.minecraft.inventory.Container c = p == null ? null : p.field_71070_bA;
        return c != null && c != server && c.field_75152_c == server.field_75152_c ? c : null;
    }

    @Override
    public void func_71110_a(net.minecraft.inventory.Container container, net.minecraft.util.NonNullList<net.minecraft.item.ItemStack> items) {
        for (int i = 0; i < items.size(); i++) func_71111_a(container, i, items.get(i));
    }

    @Override
    public void func_71111_a(net.minecraft.inventory.Container container, int slot, net.minecraft.item.ItemStack stack) {
        net.minecraft.inventory.Container c = clientContainer(container);
        // Copies into the client container directly; Minecraft sends a set-slot packet and skips
        // crafting result slots.
        if (c != null && slot < c.field_75151_b.size()) c.func_75141_a(slot, stack.func_77946_l());
    }

    @Override
    public void func_71112_a(net.minecraft.inventory.Container container, int id, int value) {
        net.minecraft.inventory.Container c = clientContainer(container);
        if (c != null) c.func_75137_b(id, value);
    }

    /** Sends the abilities to this player's client, whose player takes them over. */
    @Override
    public void func_71016_p() {
        EntityPlayer client = net.minecraft.client.Minecraft.func_71410_x().field_71439_g;
        if (client == null || client.func_145782_y() != func_145782_y()) return;
        // Copies only field_75101_c, field_75100_b and fly speed; Minecraft's abilities packet
        // also carries field_75102_a, field_75098_d and walk speed.
        client.field_71075_bZ.field_75101_c = field_71075_bZ.field_75101_c;
        client.field_71075_bZ.field_75100_b = field_71075_bZ.field_75100_b;
        client.field_71075_bZ.func_75092_a(field_71075_bZ.func_75093_a());
    }
}
