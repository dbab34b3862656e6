// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft.api.golems.seals;

import java.util.Objects;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;

/** A seal sits on one face of a block. */
public class SealPos {
    public BlockPos pos;
    public EnumFacing face;

    public SealPos(BlockPos pos, EnumFacing face) { this.pos = pos; this.face = face; }

    @Override public boolean equals(Object o) { return o instanceof SealPos && ((SealPos) o).pos.equals(pos) && ((SealPos) o).face == face; }
    @Override public int hashCode() { return Objects.hash(pos, face); }
}
