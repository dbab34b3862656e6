/*
 * Carries a point and a spark count from the server to nearby clients, where each spark becomes a
 * short-lived particle. The server calls sendStaticFieldBurst; each client's handler moves to the
 * main thread and spawns the sparks at random spots above the point.
 */
package com.pelvotia.thaumicforever.network;

import io.netty.buffer.ByteBuf;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Server-to-client burst of sparks around a point, sent to the players near it.
 */
public class PacketLightningFX implements IMessage {
    /**
     * Radius in blocks, within the same dimension, of the players who receive the burst.
     */
    private static final double RANGE = 32.0D;

    private double x;
    private double y;
    private double z;
    private int sparks;

    public PacketLightningFX() {
    }

    public PacketLightningFX(double x, double y, double z, int sparks) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.sparks = sparks;
    }

    public static void sendStaticFieldBurst(World world, double x, double y, double z, int sparks) {
        // Nothing is sent from the client side, without a world, or for zero or fewer sparks.
        if (world == null || world.field_72995_K || sparks <= 0) return;
        NetworkHandler.INSTANCE.sendToAllAround(new PacketLightningFX(x, y, z, sparks),
                new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), x, y, z, RANGE));
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Three doubles and a short, 26 bytes; fromBytes must read them in the same order.
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeDouble(z);
        buf.writeShort(sparks);
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        x = buf.readDouble();
        y = buf.readDouble();
        z = buf.readDouble();
        sparks = buf.readShort();
    }

    public static class Handler implements IMessageHandler<PacketLightningFX, IMessage> {
        @Override
        public IMessage onMessage(PacketLightningFX message, MessageContext ctx) {
            Minecraft mc = Minecraft.func_71410_x();
            // Network messages arrive off the main thread, so particle work is queued onto it.
            mc.func_152344_a(() -> {
                // The client may have left its world by the time the task runs.
                if (mc.field_71441_e == null) return;
                Random rand = mc.field_71441_e.field_73012_v;
                // Sparks start on the crown, between one and two blocks above the given y.
                for (int i = 0; i < message.sparks; i++) {
                    // Sideways speed stays within ±0.05 and upward speed within 0 to 0.05 per
                    // tick, so sparks drift up slowly.
                    mc.field_71452_i.func_78873_a(new Spark(mc.field_71441_e,
                            message.x + (rand.nextDouble() - 0.5D), message.y + 1.0D + rand.nextDouble(), message.z + (rand.nextDouble() - 0.5D),
                            (rand.nextDouble() - 0.5D) * 0.1D, rand.nextDouble() * 0.05D, (rand.nextDouble() - 0.5D) * 0.1D));
                }
            });
            return null;
        }
    }

    public static class Spark extends Particle {
        Spark(World world, double x, double y, double z, double motionX, double motionY, double motionZ) {
            super(world, x, y, z);
            field_187129_i = motionX;
            field_187130_j = motionY;
            field_187131_k = motionZ;
            // 4 plus 0 to 3, so each spark lasts 4 to 7 ticks.
            field_70547_e = 4 + field_187136_p.nextInt(4);
        }
    }
}
