// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.common.golems.seals;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;
import thaumcraft.api.golems.seals.ISeal;
import thaumcraft.api.golems.seals.ISealEntity;
import thaumcraft.api.golems.seals.SealPos;

/** A placed seal: its own instance of the seal type at one block face. */
public class SealEntity implements ISealEntity {
    private final SealPos sealPos;
    private final ISeal seal;

    public SealEntity(SealPos sealPos, ISeal seal) { this.sealPos = sealPos; this.seal = seal; }

    @Override public ISeal getSeal() { return seal; }
    @Override public SealPos getSealPos() { return sealPos; }

    /** Stands for the packet to clients: the client's copy of this seal reads the server's seal data. */
    @Override
    public void syncToClient(World world) {
        if (world.field_72995_K) return;
        NBTTagCompound tag = new NBTTagCompound();
        seal.writeCustomNBT(tag);
        SealHandler.clientCopy(this).getSeal().readCustomNBT(tag);
    }
}
