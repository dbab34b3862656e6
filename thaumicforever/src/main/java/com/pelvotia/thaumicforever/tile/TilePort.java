/*
 * Relays centivis handed to acceptCentivis. Its linked charger gets the first offer, its linked
 * target port the remainder, then each neighbouring acceptor that is not itself a port. The
 * relaying flag is held for the length of one call, so a cycle of linked ports refuses instead of
 * recursing. Links come from the setters; each is saved as a long under its own key and read back
 * as null when absent.
 */
package com.pelvotia.thaumicforever.tile;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

import thaumcraft.api.aspects.Aspect;

/**
 * Passes centivis on as it arrives: first to its linked charger, then to its target port, then to
 * the acceptors beside it. What nobody takes is refused, so the sender keeps it.
 */
public class TilePort extends TileEntity implements TileNodeTransducer.ICentivisAcceptorAspect {
    private static final int PORT_RANGE = 10;
    /**
     * A link is only used while within these block distances, compared as squares: 100 for a port
     * and 1024 for a charger.
     */
    private static final int CHARGER_RANGE = 32;

    private BlockPos targetPort;
    private BlockPos sourcePort;
    private BlockPos targetCharger;
    private boolean relaying;

    @Override
    public int acceptCentivis(Aspect aspect, int amount, TileNodeTransducer source) {
        // A null aspect, a non-positive amount or a missing world accepts nothing, as does a call
        // that re-enters this port.
        if (aspect == null || amount <= 0 || this.field_145850_b == null || this.relaying) {
            return 0;
        }
        // A port already relaying refuses, so two ports linked to each other cannot loop.
        this.relaying = true;
        try {
            int accepted = 0;
            if (this.targetCharger != null) {
                accepted += offer(this.targetCharger, CHARGER_RANGE, aspect, amount, source);
            }
            // Each later receiver is offered only what the earlier ones left; of 10, a charger
            // taking 4 leaves 6 for the port.
            if (this.targetPort != null && accepted < amount) {
                accepted += offer(this.targetPort, PORT_RANGE, aspect, amount - accepted, source);
            }
            for (EnumFacing facing : EnumFacing.values()) {
                if (accepted >= amount) {
                    break;
                }
                TileEntity tile = this.field_145850_b.func_175625_s(this.field_174879_c.func_177972_a(facing));
                // Neighbouring ports are skipped, so ports pass centivis to each other only
                // through their targetPort link.
                if (tile instanceof TileNodeTransducer.ICentivisAcceptorAspect && !(tile instanceof TilePort)) {
                    accepted += ((TileNodeTransducer.ICentivisAcceptorAspect) tile).acceptCentivis(aspect, amount - accepted, source);
                }
            }
            // Capped at amount in case an acceptor reports more than it was offered.
            return Math.min(amount, accepted);
        } finally {
            // Reset in finally so an exception thrown by an acceptor does not leave the port
            // refusing everything afterwards.
            this.relaying = false;
        }
    }

    private int offer(BlockPos target, int range, Aspect aspect, int amount, TileNodeTransducer source) {
        // Out of range gives 0 before the world is looked up.
        if (target.func_177951_i(this.field_174879_c) > range * range) {
            return 0;
        }
        TileEntity tile = this.field_145850_b.func_175625_s(target);
        return tile instanceof TileNodeTransducer.ICentivisAcceptorAspect
                ? ((TileNodeTransducer.ICentivisAcceptorAspect) tile).acceptCentivis(aspect, amount, source) : 0;
    }

    public void setTargetPort(BlockPos pos) {
        this.targetPort = pos;
        func_70296_d();
    }

    public void setSourcePort(BlockPos pos) {
        this.sourcePort = pos;
        func_70296_d();
    }

    public void setTargetCharger(BlockPos pos) {
        this.targetCharger = pos;
        func_70296_d();
    }

    public void clearTargetCharger() {
        this.targetCharger = null;
        func_70296_d();
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        writePos(compound, "TargetPort", this.targetPort);
        writePos(compound, "SourcePort", this.sourcePort);
        writePos(compound, "TargetCharger", this.targetCharger);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        this.targetPort = readPos(compound, "TargetPort");
        this.sourcePort = readPos(compound, "SourcePort");
        this.targetCharger = readPos(compound, "TargetCharger");
    }

    private static void writePos(NBTTagCompound compound, String key, BlockPos pos) {
        if (pos != null) {
            // A null link writes no key, which readPos turns back into null.
            compound.func_74772_a(key, pos.func_177986_g());
        }
    }

    private static BlockPos readPos(NBTTagCompound compound, String key) {
        return compound.func_150297_b(key, 4) ? BlockPos.func_177969_a(compound.func_74763_f(key)) : null;
    }
}
