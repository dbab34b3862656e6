// Stand-in for Thaumcraft 6: only what this project calls. Its screens are recorded, not rebuilt.
package thaumcraft;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class Thaumcraft {
    public static Thaumcraft instance = new Thaumcraft();

    /** Thaumcraft screens asked for on the server, in order, as "id@x,y,z". */
    public static final List<String> openedGuis = new ArrayList<>();

    static {
        NetworkRegistry.INSTANCE.registerGuiHandler(instance, new IGuiHandler() {
            @Override
            public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
                openedGuis.add(id + "@" + x + "," + y + "," + z);
                return null;
            }

            @Override
            public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) { return null; }
        });
    }
}
