/*
 * Mod entry point driven by FML's lifecycle events. Pre-init registers the network messages, runs
 * the proxy's pre-init, registers every mod entity, the sound listener and the custom paintings.
 * Init binds the GUI handler, runs the proxy's init and registers the golem cores, the seal, the
 * event handlers and the compat hooks. Post-init strips legacy aspects, and each server start adds
 * the research-mode command.
 */
package com.pelvotia.thaumicforever;

import com.pelvotia.thaumicforever.api.golemcore.GolemCoreHelper;
import com.pelvotia.thaumicforever.aspect.AspectRemoval;
import com.pelvotia.thaumicforever.compat.OldResearchRebornCompat;
import com.pelvotia.thaumicforever.compat.ThaumicAdditionsGrowthChamberCompat;
import com.pelvotia.thaumicforever.entity.EntityArcaneTurret;
import com.pelvotia.thaumicforever.entity.EntityAuraNode;
import com.pelvotia.thaumicforever.entity.EntityCultistCrossbowman;
import com.pelvotia.thaumicforever.entity.EntityDecoyMannequin;
import com.pelvotia.thaumicforever.entity.EntitySkeletonAngry;
import com.pelvotia.thaumicforever.entity.EntityTaintSourceCloud;
import com.pelvotia.thaumicforever.entity.EntityTaintSourceLightning;
import com.pelvotia.thaumicforever.entity.EntityVoidTraider;
import com.pelvotia.thaumicforever.event.ArcaneBandFocusDamageHandler;
import com.pelvotia.thaumicforever.event.GolemControllerEventHandler;
import com.pelvotia.thaumicforever.event.PortLinkHandler;
import com.pelvotia.thaumicforever.golemcore.ExperienceGolemCore;
import com.pelvotia.thaumicforever.golemcore.FluxFilterGolemCore;
import com.pelvotia.thaumicforever.golemcore.GuardianGolemCore;
import com.pelvotia.thaumicforever.golemcore.VisGolemCore;
import com.pelvotia.thaumicforever.network.NetworkHandler;
import com.pelvotia.thaumicforever.oldresearch.OldResearch;
import com.pelvotia.thaumicforever.oldresearch.common.commands.CommandResearchMode;
import com.pelvotia.thaumicforever.potion.PotionFlightHandler;
import com.pelvotia.thaumicforever.registry.CustomPaintingRegistry;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.registry.ModSounds;
import com.pelvotia.thaumicforever.seal.SealProgrammable;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import thaumcraft.common.golems.seals.SealHandler;

@Mod(modid = ThaumicForever.MODID, name = "Thaumic Forever", version = BuildVersion.VERSION,
        dependencies = "required-after:thaumcraft;required-after:baubles")
public class ThaumicForever {
    public static final String MODID = "thaumicforever";
    public static final Logger LOGGER = LogManager.getLogger(MODID);
    /**
     * The same wrapper as NetworkHandler.INSTANCE, read when this class loads.
     */
    public static final SimpleNetworkWrapper network = NetworkHandler.INSTANCE;

    /**
     * The icon stack is created only when the tab asks for it, not when this field is set, so the
     * item need not exist when the class loads.
     */
    public static final CreativeTabs CREATIVE_TAB = new CreativeTabs(MODID) {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(ModItems.VOID_TELEPORT_ITEM);
        }
    };

    /**
     * FML injects the mod instance here; openGui and the entity registrations refer to it.
     */
    @Mod.Instance(MODID)
    public static ThaumicForever instance;

    /**
     * FML picks the class by physical side and assigns it before preInit runs.
     */
    @SidedProxy(clientSide = "com.pelvotia.thaumicforever.ClientProxy", serverSide = "com.pelvotia.thaumicforever.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        // Messages are registered before anything else in pre-init, ahead of the proxy's setup.
        NetworkHandler.registerMessages();
        proxy.preInit();
        // The arguments after the class are the name, the numeric id (unique within this mod), the
        // tracking range in blocks, the update interval in ticks and whether velocity is sent.
        // Here the node is tracked within 64 blocks, updated every 20 ticks and sends no velocity.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "aura_node"), EntityAuraNode.class, "aura_node", 200, this, 64, 20, false);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "skeleton_angry"), EntitySkeletonAngry.class, "skeleton_angry", 201, this, 80, 3, true);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "taint_source_cloud"), EntityTaintSourceCloud.class, "taint_source_cloud", 202, this, 64, 20, false);
        // A range of 256 with an interval of 1 means clients far away still see it and get its
        // position every tick.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "taint_source_lightning"), EntityTaintSourceLightning.class, "taint_source_lightning", 203, this, 256, 1, false);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "void_traider"), EntityVoidTraider.class, "void_traider", 204, this, 80, 3, false);
        OldResearch.preInit();
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "turret_arcane"), EntityArcaneTurret.class, "turret_arcane", 220, this, 64, 3, true);
        // Before the registry events, which follow pre-init.
        MinecraftForge.EVENT_BUS.register(ModSounds.class);
        // This overload also creates a spawn egg with the two colours. Ids 160 and 161 sit apart
        // from the 200 block used above, so they do not collide.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "cultist_crossbowman"), EntityCultistCrossbowman.class,
                MODID + ".cultist_crossbowman", 160, this, 64, 3, true, 0x3C1414, 0x8A8A70);
        // The custom arts must exist before any painting is placed or loaded.
        CustomPaintingRegistry.register();
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "decoy_mannequin"), EntityDecoyMannequin.class,
                MODID + ".decoy_mannequin", 161, this, 64, 20, false);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Binds the handler to this mod instance, so openGui calls made with
        // ThaumicForever.instance resolve to it.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());
        // The instance is not kept, so whatever it sets up has to happen in its constructor.
        new VoidChestSpawner();
        proxy.init();
        MinecraftForge.EVENT_BUS.register(new GolemControllerEventHandler());
        // The cores are registered in init, and the helper's map keeps this order.
        GolemCoreHelper.registerCore(new ExperienceGolemCore());
        GolemCoreHelper.registerCore(new FluxFilterGolemCore());
        GolemCoreHelper.registerCore(new VisGolemCore());
        GolemCoreHelper.registerCore(new GuardianGolemCore());
        // Registered as a class, so the helper's static handlers receive golem updates and deaths.
        MinecraftForge.EVENT_BUS.register(GolemCoreHelper.class);
        MinecraftForge.EVENT_BUS.register(new ArcaneBandFocusDamageHandler());
        SealHandler.registerSeal(new SealProgrammable());
        MinecraftForge.EVENT_BUS.register(new PortLinkHandler());
        OldResearchRebornCompat.register();
        MinecraftForge.EVENT_BUS.register(new PotionFlightHandler());
        MinecraftForge.EVENT_BUS.register(new ThaumicAdditionsGrowthChamberCompat());
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // Runs in post-init, after every mod has finished init.
        AspectRemoval.removeLegacyAspects();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // The command is added again on every server start, since each server keeps its own
        // command set.
        event.registerServerCommand(new CommandResearchMode());
    }
}
