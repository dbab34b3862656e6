/*
 * Holds a per-aspect buffer of centivis and turns it into essentia at 100 cv per unit, pushing up
 * to two units per tick into the tile directly below. Centivis arrives through acceptCentivis from
 * a TileNodeTransducer, and essentia through acceptEssentia or addToContainer. Container and
 * transport queries report the buffer in whole essentia, rounding down. Pulling works only from
 * the DOWN face. Every change goes through syncState, and the buffer is saved and sent to clients
 * as a "CvBuffer" compound keyed by aspect tag.
 */
package com.pelvotia.thaumicforever.tile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;
import thaumcraft.api.aspects.IAspectContainer;
import thaumcraft.api.aspects.IEssentiaTransport;

public class TileCvEssentiaConverter extends TileEntity implements ITickable, TileNodeTransducer.ICentivisAcceptorAspect, IAspectContainer, IEssentiaTransport {

    /**
     * Conversion ratio used everywhere: 250 cv reports as 2 essentia, and the 50 cv left over
     * cannot be drawn out as essentia.
     */
    private static final int CV_PER_ESSENTIA = 100;
    /**
     * The cap applies to each aspect separately, 20 essentia each, so the total across aspects can
     * exceed it.
     */
    private static final int MAX_BUFFER_PER_ASPECT_CV = 2000;
    /**
     * Budget shared by all aspects within one tick, not a limit per aspect.
     */
    private static final int MAX_ESSENTIA_PER_TICK = 2;

    /**
     * A missing entry counts as zero, and the removal paths drop entries that reach zero.
     */
    private final Map<Aspect, Integer> cvBuffer = new HashMap<Aspect, Integer>();

    // Converts buffered centivis into essentia and pushes it into the block below.
    @Override
    public void func_73660_a() {
        if (field_145850_b == null || field_145850_b.field_72995_K || cvBuffer.isEmpty()) return;

        boolean changed = false;
        int converted = 0;
        Iterator<Map.Entry<Aspect, Integer>> it = cvBuffer.entrySet().iterator();
        // HashMap iteration order decides which aspect drains first, so with a budget of two a
        // single aspect can take the whole tick.
        while (it.hasNext() && converted < MAX_ESSENTIA_PER_TICK) {
            Map.Entry<Aspect, Integer> entry = it.next();
            Aspect aspect = entry.getKey();
            int cv = entry.getValue();
            if (aspect == null || cv <= 0) {
                it.remove();
                changed = true;
                continue;
            }

            // With 350 cv, two units go out and 150 cv is left; converted reaching 2 also ends the
            // outer loop.
            while (cv >= CV_PER_ESSENTIA && converted < MAX_ESSENTIA_PER_TICK) {
                // A refusal keeps the remaining cv and moves on to the next aspect.
                if (!outputEssentia(aspect)) break;
                cv -= CV_PER_ESSENTIA;
                converted++;
                changed = true;
            }

            // A remainder under 100 cv stays buffered and waits for more input.
            if (cv <= 0) {
                it.remove();
            } else {
                entry.setValue(cv);
            }
        }

        // At most one sync per tick, whatever the number of units converted.
        if (changed) syncState();
    }

    private boolean outputEssentia(Aspect aspect) {
        TileEntity below = this.field_145850_b.func_175625_s(this.field_174879_c.func_177977_b());
        if (below instanceof IEssentiaTransport) {
            IEssentiaTransport transport = (IEssentiaTransport) below;
            if (transport.canInputFrom(EnumFacing.UP)) {
                // Any positive amount added counts as success for the single unit offered.
                return transport.addEssentia(aspect, 1, EnumFacing.UP) > 0;
            }
        }
        // A transport below that refuses input from above can still receive through this check if
        // it also implements IAspectContainer.
        if (below instanceof IAspectContainer) {
            IAspectContainer container = (IAspectContainer) below;
            if (container.doesContainerAccept(aspect)) {
                // addToContainer returns what did not fit, so 0 means the one unit was stored.
                return container.addToContainer(aspect, 1) == 0;
            }
        }
        return false;
    }

    @Override
    public int acceptCentivis(Aspect aspect, int amount, TileNodeTransducer source) {
        if (aspect == null || amount <= 0) return 0;
        int current = getBufferedCentivis(aspect);
        // Partial acceptance is allowed: with 1950 cv buffered and 100 offered, 50 is taken and
        // the caller keeps the rest.
        int accepted = Math.min(amount, Math.max(0, MAX_BUFFER_PER_ASPECT_CV - current));
        if (accepted <= 0) return 0;
        cvBuffer.put(aspect, current + accepted);
        syncState();
        return accepted;
    }

    public int acceptEssentia(Aspect aspect, int amount) {
        if (aspect == null || amount <= 0) return 0;
        int room = Math.max(0, MAX_BUFFER_PER_ASPECT_CV - getBufferedCentivis(aspect));
        // Only whole essentia fit: with 150 cv of room, 1 is accepted.
        int accepted = Math.min(amount, room / CV_PER_ESSENTIA);
        if (accepted <= 0) return 0;
        // Goes through acceptCentivis with no source so the cap and the sync are applied in one
        // place.
        return acceptCentivis(aspect, accepted * CV_PER_ESSENTIA, null) / CV_PER_ESSENTIA;
    }

    public int getBufferedCentivis(Aspect aspect) {
        if (aspect == null) return 0;
        Integer value = cvBuffer.get(aspect);
        return value == null ? 0 : value;
    }

    /**
     * The aspect with the most cv wins, a tie keeps the one seen first, and an empty buffer gives
     * null.
     */
    public Aspect getStoredAspect() {
        Aspect result = null;
        int amount = 0;
        for (Map.Entry<Aspect, Integer> entry : cvBuffer.entrySet()) {
            if (entry.getKey() == null) continue;
            int value = entry.getValue();
            if (value > amount) {
                result = entry.getKey();
                amount = value;
            }
        }
        return result;
    }

    /**
     * The total is in centivis, unlike the essentia counts the container methods report.
     */
    public int getStoredCentivis() {
        int amount = 0;
        for (Integer value : cvBuffer.values()) {
            if (value != null && value > 0) amount += value;
        }
        return amount;
    }

    public AspectList getAspects() {
        AspectList list = new AspectList();
        for (Map.Entry<Aspect, Integer> entry : cvBuffer.entrySet()) {
            // Entries under 100 cv round down to 0 and are left out of the list.
            int amount = entry.getValue() / CV_PER_ESSENTIA;
            if (entry.getKey() != null && amount > 0) list.add(entry.getKey(), amount);
        }
        return list;
    }

    /**
     * Replaces the whole buffer; a null list empties it, and each amount is clamped to 20
     * essentia.
     */
    public void setAspects(AspectList list) {
        cvBuffer.clear();
        if (list != null) {
            for (Aspect aspect : list.getAspects()) {
                if (aspect == null) continue;
                int amount = Math.min(list.getAmount(aspect), MAX_BUFFER_PER_ASPECT_CV / CV_PER_ESSENTIA);
                if (amount > 0) cvBuffer.put(aspect, amount * CV_PER_ESSENTIA);
            }
        }
        syncState();
    }

    @Override
    public boolean doesContainerAccept(Aspect aspect) {
        // Returns true while any room is left, even under 100 cv, where addToContainer then stores
        // nothing.
        return aspect != null && getBufferedCentivis(aspect) < MAX_BUFFER_PER_ASPECT_CV;
    }

    @Override
    public int addToContainer(Aspect aspect, int amount) {
        // The return value is the amount not stored, so invalid input hands the full amount back.
        if (aspect == null || amount <= 0) return amount;
        int room = MAX_BUFFER_PER_ASPECT_CV - getBufferedCentivis(aspect);
        // With 1850 cv buffered, the 150 cv of room fits 1 unit, and amount - 1 is returned.
        int accepted = Math.min(amount, Math.max(0, room / CV_PER_ESSENTIA));
        if (accepted <= 0) return amount;
        cvBuffer.put(aspect, getBufferedCentivis(aspect) + accepted * CV_PER_ESSENTIA);
        syncState();
        return amount - accepted;
    }

    @Override
    public boolean takeFromContainer(Aspect aspect, int amount) {
        if (aspect == null || amount <= 0) return false;
        // All or nothing: a request larger than the whole essentia available takes nothing.
        if (getBufferedCentivis(aspect) / CV_PER_ESSENTIA < amount) return false;
        // Only whole units are subtracted, so a remainder under 100 cv survives.
        int remaining = getBufferedCentivis(aspect) - amount * CV_PER_ESSENTIA;
        if (remaining > 0) cvBuffer.put(aspect, remaining);
        else cvBuffer.remove(aspect);
        syncState();
        return true;
    }

    @Override
    public boolean takeFromContainer(AspectList list) {
        if (list == null) return true;
        // Checking everything before removing anything keeps a failed request from draining part
        // of the buffer.
        if (!doesContainerContain(list)) return false;
        for (Aspect aspect : list.getAspects()) {
            int amount = list.getAmount(aspect);
            if (amount > 0) takeFromContainer(aspect, amount);
        }
        return true;
    }

    @Override
    public boolean doesContainerContainAmount(Aspect aspect, int amount) {
        // For a non-null aspect, an amount of 0 always counts as contained.
        return aspect != null && amount >= 0 && getBufferedCentivis(aspect) / CV_PER_ESSENTIA >= amount;
    }

    @Override
    public boolean doesContainerContain(AspectList list) {
        if (list == null) return true;
        for (Aspect aspect : list.getAspects()) {
            if (!doesContainerContainAmount(aspect, list.getAmount(aspect))) return false;
        }
        return true;
    }

    @Override
    public int containerContains(Aspect aspect) {
        return aspect == null ? 0 : getBufferedCentivis(aspect) / CV_PER_ESSENTIA;
    }

    private Aspect getReadyAspect() {
        for (Map.Entry<Aspect, Integer> entry : cvBuffer.entrySet()) {
            // The first aspect in map order holding at least one whole unit is chosen, so it can
            // differ from getStoredAspect.
            if (entry.getKey() != null && entry.getValue() >= CV_PER_ESSENTIA) return entry.getKey();
        }
        return null;
    }

    private boolean isOutputSide(EnumFacing face) {
        return face == EnumFacing.DOWN;
    }

    @Override
    public boolean isConnectable(EnumFacing face) {
        return isOutputSide(face);
    }

    @Override
    public boolean canInputFrom(EnumFacing face) {
        // Essentia pipes cannot push into this tile; input comes only through the accept and
        // addToContainer methods.
        return false;
    }

    @Override
    public boolean canOutputTo(EnumFacing face) {
        // Output is advertised only while some aspect can yield a whole unit.
        return isOutputSide(face) && getReadyAspect() != null;
    }

    @Override
    public void setSuction(Aspect aspect, int amount) {}

    @Override
    public Aspect getSuctionType(EnumFacing face) {
        return null;
    }

    @Override
    public int getSuctionAmount(EnumFacing face) {
        return 0;
    }

    @Override
    public int takeEssentia(Aspect aspect, int amount, EnumFacing face) {
        // Requests on any face other than DOWN get nothing.
        if (!isOutputSide(face) || aspect == null || amount <= 0) return 0;
        int available = getBufferedCentivis(aspect) / CV_PER_ESSENTIA;
        int taken = Math.min(amount, available);
        if (taken <= 0) return 0;
        int remaining = getBufferedCentivis(aspect) - taken * CV_PER_ESSENTIA;
        if (remaining > 0) cvBuffer.put(aspect, remaining);
        else cvBuffer.remove(aspect);
        syncState();
        return taken;
    }

    @Override
    public int addEssentia(Aspect aspect, int amount, EnumFacing face) {
        // Insertion through the transport interface is always refused.
        return 0;
    }

    @Override
    public Aspect getEssentiaType(EnumFacing face) {
        return isOutputSide(face) ? getReadyAspect() : null;
    }

    @Override
    public int getEssentiaAmount(EnumFacing face) {
        Aspect aspect = getEssentiaType(face);
        // The amount given is for the aspect getEssentiaType picked, not for the whole buffer.
        return aspect == null ? 0 : getBufferedCentivis(aspect) / CV_PER_ESSENTIA;
    }

    @Override
    public int getMinimumSuction() {
        return 0;
    }

    @Override
    public boolean shouldRenderInPass(int pass) {
        return pass == 1;
    }

    /**
     * Marks the tile changed, then, when field_145850_b exists and its field_72995_K flag is
     * false, sends a block update with the current state as both old and new, flag 3.
     */
    private void syncState() {
        this.func_70296_d();
        if (this.field_145850_b != null && !this.field_145850_b.field_72995_K) {
            this.field_145850_b.func_184138_a(this.field_174879_c, this.field_145850_b.func_180495_p(this.field_174879_c), this.field_145850_b.func_180495_p(this.field_174879_c), 3);
        }
    }

    @Override
    public NBTTagCompound func_189517_E_() {
        // The update tag is the full save data, so clients get the whole buffer.
        return func_189515_b(super.func_189517_E_());
    }

    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(this.field_174879_c, 1, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager network, SPacketUpdateTileEntity pkt) {
        // The client rebuilds its buffer from the packet through the normal load path, which
        // clears the buffer first.
        func_145839_a(pkt.func_148857_g());
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagCompound buffer = new NBTTagCompound();
        for (Map.Entry<Aspect, Integer> entry : cvBuffer.entrySet()) {
            Aspect aspect = entry.getKey();
            int amount = entry.getValue();
            // Keys are aspect tags, and non-positive or null entries are not written.
            if (aspect != null && amount > 0) buffer.func_74768_a(aspect.getTag(), amount);
        }
        compound.func_74782_a("CvBuffer", buffer);
        return compound;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        cvBuffer.clear();
        // Tag type 10 is a compound; without it the buffer stays empty.
        if (!compound.func_150297_b("CvBuffer", 10)) return;
        NBTTagCompound buffer = compound.func_74775_l("CvBuffer");
        for (String key : buffer.func_150296_c()) {
            Aspect aspect = Aspect.getAspect(key);
            int amount = buffer.func_74762_e(key);
            // Unknown tags are dropped, and stored amounts are clamped to the per-aspect cap.
            if (aspect != null && amount > 0) cvBuffer.put(aspect, Math.min(amount, MAX_BUFFER_PER_ASPECT_CV));
        }
    }
}
