// Stand-in for Forge 1.12.2's part of loading a mod and for the single-player game it runs in.
package net.minecraftforge.fml;

import com.mojang.authlib.GameProfile;
import java.io.File;
import java.lang.reflect.*;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Biomes;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.*;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

/**
 * Loads one mod as Forge does (instance, proxies, event bus subscribers, pre-init, registry events, init,
 * post-init), starts the integrated server with the overworld, the End and a player, and ticks both sides.
 */
public final class StandInHost {
    private static StandInHost current;

    static {
        // Forge brings a log4j implementation; here the API's own simple logger prints to the console.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public final Class<?> modClass;
    public final String modId;
    public final Object mod;
    public final List<Class<?>> subscribers = new ArrayList<>();
    private MinecraftServer server;
    private EntityPlayerMP serverPlayer;

    /** Starts the game once per process and returns it. */
    public static synchronized StandInHost start(Class<?> modClass) {
        if (current == null) {
            current = new StandInHost(modClass);
            current.load();
            current.startServer();
        } else if (current.modClass != modClass) {
            throw new IllegalStateException("Another mod is already loaded: " + current.modClass.getName());
        }
        return current;
    }

    private StandInHost(Class<?> modClass) {
        this.modClass = modClass;
        Mod annotation = modClass.getAnnotation(Mod.class);
        if (annotation == null) throw new IllegalArgumentException(modClass.getName() + " is not annotated @Mod");
        this.modId = annotation.modid();
        try {
            Constructor<?> c = modClass.getDeclaredConstructor();
            c.setAccessible(true);
            Loader.setActiveModId(modId);
            this.mod = c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not construct the mod", e);
        }
    }

    private void load() {
        // Every id in this list counts as loaded though only the mod class itself is constructed,
        // so Loader.isModLoaded answers true for each, where Forge answers only for mods that are
        // present.
        for (String id : new String[] {"minecraft", "forge", "FML", "thaumcraft", "baubles", modId}) Loader.markLoaded(id);
        registerVanilla();
        Loader.setActiveModId(modId);
        injectInstanceAndProxies();
        subscribeAnnotatedClasses();
        net.minecraftforge.common.capabilities.CapabilityManager.INSTANCE.collectInjections(modClassNames(), modClass.getClassLoader());
        // The configuration folder sits under the system temporary directory, where Forge gives
        // the config folder of the game directory.
        File configDir = new File(System.getProperty("java.io.tmpdir"), "standin-config");
        callHandlers(new FMLPreInitializationEvent(modId, configDir));
        fireRegistryEvents();
        loadClientResources();
        callHandlers(new FMLInitializationEvent());
        // Forge begins with FMLConstructionEvent and follows post-init with FMLLoadCompleteEvent;
        // neither is sent here.
        callHandlers(new FMLPostInitializationEvent());
        Loader.setActiveModId(null);
    }

    private static void registerVanilla() {
        Loader.setActiveModId("minecraft");
        for (Block b : Blocks.ALL) ForgeRegistries.BLOCKS.register(b);
        for (Item i : Items.ALL) ForgeRegistries.ITEMS.register(i);
        for (Biome b : Biomes.ALL) ForgeRegistries.BIOMES.register(b);
    }

    private void injectInstanceAndProxies() {
        for (Field f : modClass.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                Mod.Instance inst = f.getAnnotation(Mod.Instance.class);
                if (inst != null && (inst.value().isEmpty() || inst.value().equals(modId))) f.set(null, mod);
                SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String name = FMLCommonHandler.instance().getSide() == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    Constructor<?> c = Class.forName(name).getDeclaredConstructor();
                    c.setAccessible(true);
                    f.set(null, c.newInstance());
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not set " + f, e);
            }
        }
    }

    /** Every class of the mod annotated @Mod.EventBusSubscriber for this side and mod is registered. */
    private void subscribeAnnotatedClasses() {
        Side side = FMLCommonHandler.instance().getSide();
        for (String name : modClassNames()) {
            Class<?> c;
            try {
                c = Class.forName(name, false, modClass.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s == null) continue;
            if (!s.modid().isEmpty() && !s.modid().equals(modId)) continue;
            if (!Arrays.asList(s.value()).contains(side)) continue;
            MinecraftForge.EVENT_BUS.register(c);
            subscribers.add(c);
        }
    }

    private List<String> modClassNames() {
        List<String> names = new ArrayList<>();
        try {
            URL location = modClass.getProtectionDomain().getCodeSource().getLocation();
            Path root = Paths.get(location.toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                        String rel = root.relativize(p).toString().replace(File.separatorChar, '/');
                        names.add(rel.substring(0, rel.length() - 6).replace('/', '.'));
                    });
                }
            } else {
                try (java.util.jar.JarFile jar = new java.util.jar.JarFile(root.toFile())) {
                    for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.endsWith(".class")) names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not list the mod's classes", e);
        }
        Collections.sort(names);
        return names;
    }

    private void callHandlers(Object event) {
        for (Method m : modClass.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(Mod.EventHandler.class) || m.getParameterCount() != 1) continue;
            if (!m.getParameterTypes()[0].isInstance(event)) continue;
            try {
                m.setAccessible(true);
                m.invoke(Modifier.isStatic(m.getModifiers()) ? null : mod, event);
            } catch (InvocationTargetException e) {
                Throwable c = e.getCause();
                if (c instanceof RuntimeException) throw (RuntimeException) c;
                if (c instanceof Error) throw (Error) c;
                throw new RuntimeException(c);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fireRegistryEvents() {
        for (IForgeRegistry<?> r : ForgeRegistries.ALL) {
            Class type = ((ForgeRegistry) r).getRegistrySuperType();
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register(type, r));
        }
    }

    /** The client's model registration, texture stitching and model baking, as Forge runs them after the registry events. */
    private static void loadClientResources() {
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ModelRegistryEvent());
        // Only the Pre stitch event is posted; Forge also posts TextureStitchEvent.Post once the
        // atlas is stitched.
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.TextureStitchEvent.Pre(Minecraft.func_71410_x().func_147117_R()));
        // The bake event gets an empty model registry, where Forge's holds every baked model.
        MinecraftForge.EVENT_BUS.post(new net.minecraftforge.client.event.ModelBakeEvent(new net.minecraft.util.registry.RegistrySimple<>()));
    }

    private void startServer() {
        server = new MinecraftServer();
        FMLCommonHandler.instance().setMinecraftServerInstance(server);
        WorldServer world = server.func_71218_a(0);
        // Dimensions 0 and 1 are created, but not -1, which the game's server also loads when the
        // Nether is allowed.
        server.func_71218_a(1);
        // Only the starting event reaches the mod's handlers; Forge also sends
        // FMLServerAboutToStartEvent before it and FMLServerStartedEvent after it.
        callHandlers(new FMLServerStartingEvent(server));

        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("Player".getBytes()), "Player");
        serverPlayer = new EntityPlayerMP(server, world, profile);
        // The player always stands at 0.5, 64, 0.5 with yaw and pitch 0, where the game puts a new
        // player at the world spawn.
        serverPlayer.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        server.func_184103_al().func_181057_v().add(serverPlayer);
        world.func_72838_d(serverPlayer);

        Minecraft mc = Minecraft.func_71410_x();
        mc.field_71441_e = new WorldClient(world);
        EntityPlayerSP clientPlayer = new EntityPlayerSP(mc.field_71441_e, profile);
        clientPlayer.func_145769_d(serverPlayer.func_145782_y());
        clientPlayer.func_70012_b(0.5D, 64.0D, 0.5D, 0.0F, 0.0F);
        mc.field_71439_g = clientPlayer;
        mc.field_71441_e.func_72838_d(clientPlayer);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(serverPlayer));
    }

    /** One game tick: the server (its worlds and players), then the client. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer w : server.worlds()) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, w));
            w.func_72835_b();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, w));
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));

        Minecraft mc = Minecraft.func_71410_x();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (mc.field_71462_r != null) mc.field_71462_r.func_73876_c();
        mc.field_71441_e.func_72835_b();
        mc.field_71452_i.func_78868_a();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) tick();
    }

    public MinecraftServer server() { return server; }
    public WorldServer serverWorld() { return server.func_71218_a(0); }
    public EntityPlayerMP serverPlayer() { return serverPlayer; }
    public Minecraft client() { return Minecraft.func_71410_x(); }
    public WorldClient clientWorld() { return client().field_71441_e; }
    public EntityPlayerSP clientPlayer() { return client().field_71439_g; }

    /** Registry names of everything registered under the mod's id, by registry. */
    public Map<String, List<String>> registeredByMod() {
        Map<String, List<String>> out = new LinkedHashMap<>();
        for (IForgeRegistry<?> r : ForgeRegistries.ALL) {
            List<String> names = new ArrayList<>();
            for (IForgeRegistryEntry<?> e : r) if (e.getRegistryName().func_110624_b().equals(modId)) names.add(e.getRegistryName().toString());
            out.put(((ForgeRegistry<?>) r).getRegistrySuperType().getSimpleName(), names);
        }
        return out;
    }
}
