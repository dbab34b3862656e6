// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.entity.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.Entity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityPainting extends Entity {
    public EnumArt field_70522_e;

    public EntityPainting(World world) { super(world); }

    /** Placement picks one art at random; every art fits here, as the stand-in keeps no walls. */
    public EntityPainting(World world, BlockPos pos, EnumFacing facing) {
        this(world);
        EnumArt[] arts = EnumArt.values();
        field_70522_e = arts[field_70146_Z.nextInt(arts.length)];
        // Facing is ignored; Minecraft turns the painting that way and sets it against the wall,
        // not at the block centre.
        func_70107_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D);
    }

    /** An enum in Minecraft that Forge's EnumHelper extends at run time; here a class that keeps its constants in order. */
    public static final class EnumArt {
        private static final List<EnumArt> VALUES = new ArrayList<>();
        /**
         * Only KEBAB exists here, unlike Minecraft's many arts.
         */
        public static final EnumArt KEBAB = new EnumArt("KEBAB", "Kebab", 16, 16, 0, 0);

        public final String field_75702_A;
        public final int field_75703_B, field_75704_C, field_75699_D, field_75700_E;
        private final String name;

        public EnumArt(String name, String title, int width, int height, int u, int v) {
            this.name = name; this.field_75702_A = title;
            this.field_75703_B = width; this.field_75704_C = height; this.field_75699_D = u; this.field_75700_E = v;
            VALUES.add(this);
        }

        public static EnumArt[] values() { return VALUES.toArray(new EnumArt[0]); }
        public String name() { return name; }
        @Override public String toString() { return name; }
    }
}
