// Stand-in for Forge 1.12.2: only what this project calls.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import java.util.*;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Delivers each message in-process: toBytes, a discriminator byte, fromBytes into a fresh instance,
 * then the handler registered for the receiving side. A handler's reply goes back the other way.
 */
public class SimpleNetworkWrapper {
    private static final class Registration {
        final Class<? extends IMessage> type; final int discriminator; final IMessageHandler<IMessage, ? extends IMessage> handler;
        Registration(Class<? extends IMessage> type, int discriminator, IMessageHandler<IMessage, ? extends IMessage> handler) {
            this.type = type; this.discriminator = discriminator; this.handler = handler;
        }
    }

    private final String channel;
    private final Map<Side, Map<Class<?>, Registration>> bySide = new EnumMap<>(Side.class);
    private final Map<Side, Map<Integer, Registration>> byId = new EnumMap<>(Side.class);
    /** Messages delivered to the client, in order. */
    public final List<IMessage> deliveredToClient = new ArrayList<>();

    public SimpleNetworkWrapper(String channel) {
        this.channel = channel;
        for (Side s : Side.values()) { bySide.put(s, new HashMap<>()); byId.put(s, new HashMap<>()); }
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handlerClass, Class<REQ> messageType, int discriminator, Side side) {
        try {
            java.lang.reflect.Constructor<? extends IMessageHandler<REQ, REPLY>> c = handlerClass.getDeclaredConstructor();
            c.setAccessible(true);
            registerMessage(c.newInstance(), messageType, discriminator, side);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(IMessageHandler<? super REQ, ? extends REPLY> handler, Class<REQ> messageType, int discriminator, Side side) {
        if (byId.get(side).containsKey(discriminator)) throw new IllegalArgumentException("Discriminator " + discriminator + " used twice on " + channel);
        Registration r = new Registration(messageType, discriminator, (IMessageHandler<IMessage, ? extends IMessage>) handler);
        bySide.get(side).put(messageType, r);
        byId.get(side).put(discriminator, r);
    }

    /**
     * The sender here is the first connected player, whereas in Forge it is the client's own
     * connection.
     */
    public void sendToServer(IMessage message) { deliver(message, Side.SERVER, serverPlayer()); }

    public void sendTo(IMessage message, EntityPlayerMP player) { deliver(message, Side.CLIENT, player); }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP p : players()) {
            if (p.field_70170_p.field_73011_w.getDimension() != point.dimension) continue;
            if (p.func_70092_e(point.x, point.y, point.z) < point.range * point.range) deliver(message, Side.CLIENT, p);
        }
    }

    private List<EntityPlayerMP> players() {
        MinecraftServer s = FMLCommonHandler.instance().getMinecraftServerInstance();
        return s == null ? Collections.emptyList() : new ArrayList<>(s.func_184103_al().func_181057_v());
    }

    private EntityPlayerMP serverPlayer() {
        List<EntityPlayerMP> ps = players();
        if (ps.isEmpty()) throw new IllegalStateException("No player is connected");
        return ps.get(0);
    }

    /**
     * Delivery here runs to the end on the calling thread, handler included, whereas Forge encodes
     * a packet and runs handlers on the network thread, so the timing and thread seen by handlers
     * differ.
     */
    private void deliver(IMessage message, Side to, EntityPlayerMP player) {
        Registration r = bySide.get(to).get(message.getClass());
        if (r == null) throw new IllegalStateException(message.getClass().getName() + " is not registered for side " + to + " on " + channel);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(r.discriminator);
        message.toBytes(buf);
        Registration read = byId.get(to).get((int) buf.readUnsignedByte());
        IMessage copy;
        try {
            java.lang.reflect.Constructor<? extends IMessage> c = read.type.getDeclaredConstructor();
            c.setAccessible(true);
            copy = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("A message needs a no-argument constructor: " + read.type.getName(), e);
        }
        copy.fromBytes(buf);
        if (to == Side.CLIENT) deliveredToClient.add(copy);
        IMessage reply = read.handler.onMessage(copy, new MessageContext(to, player.field_71135_a));
        if (reply != null) {
            if (to == Side.SERVER) sendTo(reply, player);
            else deliver(reply, Side.SERVER, player);
        }
    }
}
