// Stand-in for Thaumcraft 6: only what this project calls.
package thaumcraft;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import thaumcraft.api.golems.seals.ISealEntity;
import thaumcraft.api.golems.seals.ISealGui;
import thaumcraft.api.golems.seals.SealPos;
import thaumcraft.common.golems.seals.SealHandler;
import java.util.ArrayList;
import java.util.List;

/** Thaumcraft's mod object, under which its screens open. Its GUI handler opens the screen of the seal at x, y, z on face (id - GUI_SEAL). */
public class Thaumcraft implements IGuiHandler {
    public static final Thaumcraft instance = new Thaumcraft();
    public static final int GUI_SEAL = 18;

    /** Thaumcraft screens asked for on the server, in order, as "id@x,y,z"; screens other than the seal's are recorded, not rebuilt. */
    public static final List<String> openedGuis = new ArrayList<>();

    static {
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, instance);
    }

    private static Object sealElement(int id, EntityPlayer player, World world, int x, int y, int z, boolean client) {
        if (id < GUI_SEAL || id >= GUI_SEAL + EnumFacing.values().length) return null;
        BlockPos pos = new BlockPos(x, y, z);
        EnumFacing face = EnumFacing.values()[id - GUI_SEAL];
        ISealEntity seal = SealHandler.getSealEntity(world, new SealPos(pos, face));
        if (seal == null || !(seal.getSeal() instanceof ISealGui)) return null;
        ISealGui gui = (ISealGui) seal.getSeal();
        return client ? gui.returnGui(world, player, pos, face, seal) : gui.returnContainer(world, player, pos, face, seal);
    }

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        openedGuis.add(id + "@" + x + "," + y + "," + z);
        return sealElement(id, player, world, x, y, z, false);
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) { return sealElement(id, player, world, x, y, z, true); }

}
