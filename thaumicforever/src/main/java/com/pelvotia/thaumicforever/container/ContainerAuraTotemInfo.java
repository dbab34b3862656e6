/*
 * Mirrors nine aura totem statistics from the server's TileAuraTotem to the client as container
 * window properties. On the server, getInfoValues snapshots the tile. A newly added listener
 * receives all nine values, and each later change pass sends only the values that differ from
 * lastSentInfo. On the client, updates land in clientInfo for the getters to read, so the index
 * order in getInfoValues must match the getters.
 */
package com.pelvotia.thaumicforever.container;

import com.pelvotia.thaumicforever.tile.TileAuraTotem;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerAuraTotemInfo extends Container {
    private static final int PROPERTY_COUNT = 9;

    private final TileAuraTotem tile;
    private final int[] clientInfo = new int[PROPERTY_COUNT];
    private final int[] lastSentInfo = new int[PROPERTY_COUNT];

    public ContainerAuraTotemInfo(TileAuraTotem tile) {
        this.tile = tile;
        // Starting at Integer.MIN_VALUE makes the first change pass send every value, even if no
        // listener was added through the full-send path.
        Arrays.fill(lastSentInfo, Integer.MIN_VALUE);
    }

    @Override
    public void func_75132_a(IContainerListener listener) {
        super.func_75132_a(listener);
        sendInfo(listener, getInfoValues());
    }

    @Override
    public void func_75142_b() {
        super.func_75142_b();
        int[] values = getInfoValues();
        for (int id = 0; id < PROPERTY_COUNT; id++) {
            // lastSentInfo is shared by all listeners, so a changed value goes to every listener
            // at once and is recorded once.
            if (values[id] != lastSentInfo[id]) {
                for (IContainerListener listener : field_75149_d) {
                    listener.func_71112_a(this, id, values[id]);
                }
                lastSentInfo[id] = values[id];
            }
        }
    }

    private int[] getInfoValues() {
        TileAuraTotem.TotemInfo info = tile.getInfo();
        // The boolean travels as 1 or 0, and isPulling turns any nonzero value back into true.
        return new int[]{
            info.innerPoles,
            info.outerPoles,
            info.purePoles,
            info.remainingPulses,
            info.activePrimal,
            info.storedCrystals,
            info.pulling ? 1 : 0,
            info.intervalTicks,
            info.fluxChancePercentX100
        };
    }

    private void sendInfo(IContainerListener listener, int[] values) {
        for (int id = 0; id < PROPERTY_COUNT; id++) {
            listener.func_71112_a(this, id, values[id]);
            lastSentInfo[id] = values[id];
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_75137_b(int id, int value) {
        // Ids outside the nine properties are ignored instead of indexing past the array.
        if (id >= 0 && id < PROPERTY_COUNT) {
            clientInfo[id] = value;
        }
    }

    public int getInnerPoles() {
        return clientInfo[0];
    }

    public int getOuterPoles() {
        return clientInfo[1];
    }

    public int getPurePoles() {
        return clientInfo[2];
    }

    public int getRemainingPulses() {
        return clientInfo[3];
    }

    public int getActivePrimal() {
        return clientInfo[4];
    }

    public int getStoredCrystals() {
        return clientInfo[5];
    }

    public boolean isPulling() {
        return clientInfo[6] != 0;
    }

    public int getIntervalTicks() {
        return clientInfo[7];
    }

    public int getFluxChancePercentX100() {
        return clientInfo[8];
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // Whether the player may keep the container open is decided entirely by the tile's own
        // usability check.
        return tile.func_70300_a(player);
    }
}
