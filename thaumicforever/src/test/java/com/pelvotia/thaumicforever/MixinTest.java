/*
 * Exercises the mod's mixins without the Mixin framework, calling each handler by reflection as
 * its target would, and checks the mixin config against the compiled classes. Every test gets a
 * fresh host with a server world. The call helper finds a declared handler by name and invokes it
 * on an anonymous subclass or a subclass instance of the mixin. A CallbackInfo's cancelled flag
 * shows whether a handler overrode its target. Tests that change shared state, such as a bauble
 * slot, a static config flag or spawned decoys, undo it in finally blocks.
 */
package com.pelvotia.thaumicforever;

import static org.junit.jupiter.api.Assertions.*;

import baubles.api.BaublesApi;
import com.pelvotia.thaumicforever.client.mixin.DarkCloakArmorMixin;
import com.pelvotia.thaumicforever.config.ModConfig;
import com.pelvotia.thaumicforever.entity.EntityDecoyMannequin;
import com.pelvotia.thaumicforever.mixin.PaintingArtSelectionMixin;
import com.pelvotia.thaumicforever.oldresearch.core.mixin.vanilla.MobSpawnerBaseLogicMixin;
import com.pelvotia.thaumicforever.registry.CustomPaintingRegistry;
import com.pelvotia.thaumicforever.registry.ModItems;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.entity.item.EntityPainting;
import net.minecraft.entity.item.EntityPainting.EnumArt;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.struct.MemberInfo;

/** The Mixin framework does not run here: each mixin's handler is called as the woven target would call it. */
class MixinTest {
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final WorldServer world = host.serverWorld();

    /**
     * Matches by name only and takes the first declared method with that name, so overloads are
     * not told apart and inherited methods are not searched. The arguments must fit that method's
     * parameters or invoke throws; no match throws NoSuchMethodException.
     */
    private static Object call(Object mixin, Class<?> type, String name, Object... args) throws Exception {
        for (Method m : type.getDeclaredMethods()) {
            if (m.getName().equals(name)) { m.setAccessible(true); return m.invoke(mixin, args); }
        }
        throw new NoSuchMethodException(name);
    }

    private static String read(Path file) {
        try {
            // ISO-8859-1 maps every byte to one char, so binary class files can be searched for a
            // descriptor string without decoding errors.
            return new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    void configListsEveryMixinInTheBuild() throws Exception {
        // Reads the mixin config from the test classpath and builds qualified names from its
        // package plus every entry of the mixins, client and server arrays.
        String json = read(Paths.get(getClass().getResource("/mixins.thaumicforever.json").toURI()));
        Matcher pkg = Pattern.compile("\"package\"\\s*:\\s*\"([^\"]+)\"").matcher(json);
        // find() must succeed before group(1) is used below, so a config without a package fails
        // here.
        assertTrue(pkg.find());
        Set<String> listed = new TreeSet<>();
        // The array pattern stops at the first closing bracket and only quoted names inside it
        // count; for example, package a.b with client ["X"] yields a.b.X.
        Matcher arrays = Pattern.compile("\"(mixins|client|server)\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(json);
        while (arrays.find()) {
            Matcher entry = Pattern.compile("\"([^\"]+)\"").matcher(arrays.group(2));
            while (entry.find()) listed.add(pkg.group(1) + "." + entry.group(1));
        }
        // The compiled mod classes are rooted at ThaumicForever's code source. Any .class below it
        // whose bytes contain the Mixin annotation descriptor counts as a built mixin.
        Path root = Paths.get(ThaumicForever.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        Set<String> built;
        try (Stream<Path> files = Files.walk(root)) {
            built = files.filter(p -> p.toString().endsWith(".class") && read(p).contains("Lorg/spongepowered/asm/mixin/Mixin;"))
                    .map(p -> root.relativize(p).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", ""))
                    .collect(Collectors.toCollection(TreeSet::new));
        }
        // Requires that the scan finds at least one known mixin, so an empty scan cannot pass
        // against an empty config.
        assertTrue(built.contains(PaintingArtSelectionMixin.class.getName()));
        // Set equality fails both for a compiled mixin missing from the config and for a config
        // entry with no matching mixin class.
        assertEquals(built, listed);
    }

    @Test
    void placementNeverOffersTheColouredScareArt() throws Exception {
        // The redirect handler takes no arguments and returns the arts that placement may choose
        // from.
        EnumArt[] offered = (EnumArt[]) call(new PaintingArtSelectionMixin() {}, PaintingArtSelectionMixin.class,
                "thaumicforever$excludeScareColorVariantFromPlacement");
        List<EnumArt> list = Arrays.asList(offered);
        assertFalse(list.contains(CustomPaintingRegistry.SCARE_C));
        assertTrue(list.contains(CustomPaintingRegistry.SCARE) && list.contains(EnumArt.KEBAB));
        // Exactly one value is left out; all other EnumArt values, including the mod's own, stay
        // on offer.
        assertEquals(EnumArt.values().length - 1, offered.length);
    }

    @Test
    void redirectSelectsThePlacingConstructorAndTheRefmapMapsIt() throws Exception {
        // Takes the first target selector from the handler's Redirect annotation.
        String method = PaintingArtSelectionMixin.class.getDeclaredMethod("thaumicforever$excludeScareColorVariantFromPlacement").getAnnotation(Redirect.class).method()[0];
        MemberInfo selector = MemberInfo.parse(method, null);
        // The selector must match the World, BlockPos, EnumFacing constructor exactly and must not
        // match the World-only constructor, so only the placing constructor is redirected.
        assertTrue(selector.matches(null, "<init>", Type.getConstructorDescriptor(EntityPainting.class.getConstructor(World.class, BlockPos.class, EnumFacing.class))).isExactMatch());
        assertFalse(selector.matches(null, "<init>", Type.getConstructorDescriptor(EntityPainting.class.getConstructor(World.class))).isMatch());
        // The refmap must map that same selector, under the mixin's internal class name, to the
        // selector prefixed with the EntityPainting owner descriptor.
        String refmap = read(Paths.get(getClass().getResource("/mixins.thaumicforever.refmap.json").toURI()));
        assertTrue(Pattern.compile("\"com/pelvotia/thaumicforever/mixin/PaintingArtSelectionMixin\"\\s*:\\s*\\{\\s*\"" + Pattern.quote(method)
                + "\"\\s*:\\s*\"" + Pattern.quote("Lnet/minecraft/entity/item/EntityPainting;" + method) + "\"").matcher(refmap).find());
    }

    /**
     * Runs the armor-layer handler for the client player with zeroed render floats and the given
     * slot, and reports whether it cancelled rendering.
     */
    private boolean armorHidden(EntityEquipmentSlot slot) throws Exception {
        CallbackInfo ci = new CallbackInfo("renderArmorLayer", true);
        call(new DarkCloakArmorMixin() {}, DarkCloakArmorMixin.class, "thaumicforever$hideArmorWithDarkCloak",
                host.clientPlayer(), 0F, 0F, 0F, 0F, 0F, 0F, 0F, slot, ci);
        return ci.isCancelled();
    }

    @Test
    void darkCloakHidesHelmetAndChestplate() throws Exception {
        assertFalse(armorHidden(EntityEquipmentSlot.HEAD));
        // Puts the cloak into bauble slot 5. The finally block empties that slot so later tests
        // see no cloak.
        BaublesApi.getBaublesHandler(host.clientPlayer()).setStackInSlot(5, new ItemStack(ModItems.DarkCloakBauble));
        try {
            assertTrue(armorHidden(EntityEquipmentSlot.HEAD));
            assertTrue(armorHidden(EntityEquipmentSlot.CHEST));
            assertFalse(armorHidden(EntityEquipmentSlot.LEGS));
            assertFalse(armorHidden(EntityEquipmentSlot.FEET));
        } finally {
            BaublesApi.getBaublesHandler(host.clientPlayer()).setStackInSlot(5, ItemStack.field_190927_a);
        }
    }

    /**
     * Overrides the mixin's world and position accessors with fixed values, and sets the range
     * field declared on the mixin by reflection.
     */
    static class Spawner extends MobSpawnerBaseLogicMixin {
        private final World world;
        private final BlockPos pos;

        Spawner(World world, BlockPos pos, int range) throws ReflectiveOperationException {
            this.world = world;
            this.pos = pos;
            Field f = MobSpawnerBaseLogicMixin.class.getDeclaredField("field_98289_l");
            f.setAccessible(true);
            f.setInt(this, range);
        }

        @Override public World func_98271_a() { return world; }
        @Override public BlockPos func_177221_b() { return pos; }

        /**
         * Returns the value the handler forced if it cancelled the callback. Returns null when the
         * handler left the original activation check to decide.
         */
        Boolean activated() throws Exception {
            CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("isActivated", true);
            call(this, MobSpawnerBaseLogicMixin.class, "thaumicforever$activateForDecoy", cir);
            return cir.isCancelled() ? cir.getReturnValue() : null;
        }
    }

    @Test
    void liveDecoyInRangeActivatesASpawnerWhenTheConfigAllows() throws Exception {
        // Confirms the decoy class is registered as thaumicforever:decoy_mannequin before any
        // decoy is made.
        assertSame(EntityDecoyMannequin.class, EntityRegistry.entities().get(new ResourceLocation("thaumicforever:decoy_mannequin")));
        BlockPos pos = new BlockPos(41800, 64, 1800);
        Spawner spawner = new Spawner(world, pos, 16);
        assertNull(spawner.activated(), "no decoy: the original check decides");

        EntityDecoyMannequin far = new EntityDecoyMannequin(world);
        // x 41820.5 is 20.5 blocks from pos, beyond the range of 16, so this decoy must leave the
        // result null.
        far.func_70012_b(41820.5D, 64.0D, 1800.5D, 0.0F, 0.0F);
        world.func_72838_d(far);
        assertNull(spawner.activated());

        EntityDecoyMannequin near = new EntityDecoyMannequin(world);
        // x 41810.5 is 10.5 blocks from pos, inside the range of 16.
        near.func_70012_b(41810.5D, 64.0D, 1800.5D, 0.0F, 0.0F);
        world.func_72838_d(near);
        try {
            assertEquals(Boolean.TRUE, spawner.activated());
            // A range of -1 gives null even though the near decoy is present.
            assertNull(new Spawner(world, pos, -1).activated(), "a negative range leaves the original check");
            ModConfig.enableDecoySpawnerActivation = false;
            assertNull(spawner.activated());
            ModConfig.enableDecoySpawnerActivation = true;
            // The config is turned back on first, so a null here can only come from the decoy
            // being dead.
            near.func_70106_y();
            assertNull(spawner.activated(), "a dead decoy does not count");
        } finally {
            ModConfig.enableDecoySpawnerActivation = true;
            near.func_70106_y();
            far.func_70106_y();
        }
    }
}
