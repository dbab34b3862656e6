package com.pelvotia.thaumicforever;

import com.pelvotia.thaumicforever.network.NetworkHandler;
import com.pelvotia.thaumicforever.registry.ModItems;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import com.pelvotia.thaumicforever.entity.EntityCultistCrossbowman;
import com.pelvotia.thaumicforever.registry.ModSounds;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import com.pelvotia.thaumicforever.entity.EntityDecoyMannequin;
import com.pelvotia.thaumicforever.registry.CustomPaintingRegistry;

@Mod(modid = ThaumicForever.MODID, name = "Thaumic Forever", version = BuildVersion.VERSION,
        dependencies = "required-after:thaumcraft;required-after:baubles")
public class ThaumicForever {
    public static final String MODID = "thaumicforever";

    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public static final SimpleNetworkWrapper network = NetworkHandler.INSTANCE;

    public static final CreativeTabs CREATIVE_TAB = new CreativeTabs(MODID) {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.VOID_TELEPORT_ITEM);
        }
    };

    @Mod.Instance(MODID)
    public static ThaumicForever instance;

    @SidedProxy(clientSide = "com.pelvotia.thaumicforever.ClientProxy", serverSide = "com.pelvotia.thaumicforever.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        NetworkHandler.registerMessages();
        proxy.preInit();
        // Before the registry events, which follow pre-init.
        MinecraftForge.EVENT_BUS.register(ModSounds.class);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "cultist_crossbowman"), EntityCultistCrossbowman.class,
                MODID + ".cultist_crossbowman", 160, this, 64, 3, true, 0x3C1414, 0x8A8A70);
        // The custom arts must exist before any painting is placed or loaded.
        CustomPaintingRegistry.register();
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "decoy_mannequin"), EntityDecoyMannequin.class,
                MODID + ".decoy_mannequin", 161, this, 64, 20, false);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());
        new VoidChestSpawner();
        proxy.init();
    }
}
