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
import com.pelvotia.thaumicforever.compat.OldResearchRebornCompat;
import com.pelvotia.thaumicforever.oldresearch.OldResearch;
import com.pelvotia.thaumicforever.oldresearch.common.commands.CommandResearchMode;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import com.pelvotia.thaumicforever.entity.EntityArcaneTurret;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.EntityRegistry;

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
        OldResearch.preInit();
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "turret_arcane"), EntityArcaneTurret.class, "turret_arcane", 220, this, 64, 3, true);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());
        new VoidChestSpawner();
        proxy.init();
        OldResearchRebornCompat.register();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandResearchMode());
    }
}
