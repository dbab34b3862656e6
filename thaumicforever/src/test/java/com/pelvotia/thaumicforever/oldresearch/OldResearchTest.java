/*
 * Tests the old-research features against a StandInHost server and client player. It covers the
 * /researchmode command and its sync to the client, the curio and creative aspect items with old
 * research on and off, the per-player aspect pool and its copy on respawn, id remapping from the
 * oldresearch namespace, and aspect rows in Thaumonomicon tooltips. Before each test, old research
 * and mode selection are switched on. The fields snapshot the starting state when the instance is
 * built, and restore writes all of it back. Results are read from the player's receivedMessages,
 * the packets each handler has delivered to the client, and the client player's state.
 */
package com.pelvotia.thaumicforever.oldresearch;

import static org.junit.jupiter.api.Assertions.*;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.config.ModConfig;
import com.pelvotia.thaumicforever.network.*;
import com.pelvotia.thaumicforever.oldresearch.api.capabilities.IPlayerAspects;
import com.pelvotia.thaumicforever.oldresearch.client.gui.ThaumonomiconAspectTooltip;
import com.pelvotia.thaumicforever.oldresearch.common.capabilities.PlayerAspects;
import com.pelvotia.thaumicforever.oldresearch.common.lib.network.*;
import com.pelvotia.thaumicforever.oldresearch.common.lib.research.OldResearchManager;
import com.pelvotia.thaumicforever.registry.ModItems;
import com.pelvotia.thaumicforever.research.*;
import java.util.*;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.command.*;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.*;
import net.minecraft.item.*;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.*;
import net.minecraft.util.text.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.StandInHost;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;
import thaumcraft.api.ThaumcraftApi;
import thaumcraft.api.aspects.*;
import thaumcraft.api.capabilities.ThaumcraftCapabilities;
import thaumcraft.api.research.ScanningManager;
import thaumcraft.client.gui.GuiResearchPage;
import thaumcraft.common.config.ConfigItems;

class OldResearchTest {
    /**
     * The usage text, sent as the first argument of the generic usage message when the arguments
     * do not fit.
     */
    private static final String USAGE = "/researchmode <tc6|combined|oldresearch>";
    private final StandInHost host = StandInHost.start(ThaumicForever.class);
    private final EntityPlayerMP player = host.serverPlayer();
    private final CommandHandler commands = host.server().func_71187_D();
    /**
     * Captured before oldResearchOn runs, so restore puts back the values the host started with.
     */
    private final boolean oldResearch = ModConfig.enableOldResearch, selection = ModConfig.allowResearchModeSelection;
    private final boolean creative = player.field_71075_bZ.field_75098_d, showTags = thaumcraft.common.config.ModConfig.CONFIG_GRAPHICS.showTags;
    private final ItemStack held = player.func_184614_ca();
    /**
     * Copies of both players' entity data, restored key by key through reset.
     */
    private final NBTTagCompound data = player.getEntityData().func_74737_b(), clientData = host.clientPlayer().getEntityData().func_74737_b();
    /**
     * Pool snapshots as NBT; restore deserializes them back into the live capabilities.
     */
    private final NBTTagCompound pool = aspects(player).serializeNBT(), clientPool = aspects(host.clientPlayer()).serializeNBT();
    private final GuiScreen screen = host.client().field_71462_r;

    @BeforeEach
    void oldResearchOn() { ModConfig.enableOldResearch = true; ModConfig.allowResearchModeSelection = true; }

    @AfterEach
    void restore() {
        ModConfig.enableOldResearch = oldResearch;
        ModConfig.allowResearchModeSelection = selection;
        player.field_71075_bZ.field_75098_d = creative;
        thaumcraft.common.config.ModConfig.CONFIG_GRAPHICS.showTags = showTags;
        player.func_184611_a(EnumHand.MAIN_HAND, held);
        reset(player.getEntityData(), data);
        reset(host.clientPlayer().getEntityData(), clientData);
        aspects(player).deserializeNBT(pool);
        aspects(host.clientPlayer()).deserializeNBT(clientPool);
        host.client().field_71462_r = screen;
        GuiScreen.heldKeys.clear();
    }

    private static void reset(NBTTagCompound tag, NBTTagCompound saved) {
        // The keys are copied to a list first so removing them does not change the set being
        // iterated; saved is then merged into the emptied tag.
        for (String k : new ArrayList<>(tag.func_150296_c())) tag.func_82580_o(k);
        tag.func_179237_a(saved);
    }

    /**
     * Reads the PlayerAspects capability with a null side; for an entity without it, such as an
     * EntityItem, the result is null, as the respawn test checks.
     */
    private static IPlayerAspects aspects(EntityPlayer p) { return p.getCapability(PlayerAspects.CAPABILITY, null); }

    /**
     * The newest message; get throws if the player has received none.
     */
    private ITextComponent lastMessage() { return player.receivedMessages.get(player.receivedMessages.size() - 1); }

    /**
     * Fails with a cast error when the last message is not a TextComponentTranslation.
     */
    private String lastKey() { return ((TextComponentTranslation) lastMessage()).func_150268_i(); }

    @Test
    void researchModeCommandStoresConfirmsAndSyncsTheClient() {
        // The command works with or without a leading slash and returns 1 on success. The last
        // packet to the client must be PacketServerConfigSync, after which the client player's
        // mode matches.
        assertEquals(1, commands.func_71556_a(player, "/researchmode combined"));
        assertEquals(PlayerResearchMode.COMBINED, PlayerResearchModeState.getMode(player));
        assertEquals("Research mode set to TC6 + Old Research.", lastMessage().func_150260_c());
        List<?> toClient = NetworkHandler.INSTANCE.deliveredToClient;
        assertTrue(toClient.get(toClient.size() - 1) instanceof PacketServerConfigSync);
        assertEquals(PlayerResearchMode.COMBINED, PlayerResearchModeState.getMode(host.clientPlayer()));

        assertEquals(1, commands.func_71556_a(player, "researchmode oldresearch"));
        assertEquals("Research mode set to Old Research Only.", lastMessage().func_150260_c());
        assertEquals(PlayerResearchMode.OLD_RESEARCH, PlayerResearchModeState.getMode(host.clientPlayer()));
    }

    @Test
    void wrongOrMissingArgumentGivesTheUsage() {
        // TC6 is set first so the refused lines can be shown to leave the mode unchanged.
        commands.func_71556_a(player, "researchmode tc6");
        // No argument, the id in capitals and an extra argument each return 0 with the usage
        // message, so ids must match case exactly and take exactly one argument.
        for (String line : new String[] {"researchmode", "researchmode TC6", "researchmode tc6 combined"}) {
            assertEquals(0, commands.func_71556_a(player, line), line);
            assertEquals("commands.generic.usage", lastKey(), line);
            Object usage = ((TextComponentTranslation) lastMessage()).func_150271_j()[0];
            assertEquals(USAGE, ((TextComponentTranslation) usage).func_150268_i());
        }
        assertEquals(PlayerResearchMode.TC6, PlayerResearchModeState.getMode(player));
    }

    @Test
    void nonPlayersAndDisabledSelectionAreRefused() throws CommandException {
        List<ITextComponent> consoleOut = new ArrayList<>();
        // A sender that is not a player, collecting the messages it receives in consoleOut.
        ICommandSender console = new ICommandSender() {
            public String func_70005_c_() { return "Server"; }
            public void func_145747_a(ITextComponent msg) { consoleOut.add(msg); }
        };
        // The console is refused with the permission key and gets no completions.
        assertEquals(0, commands.func_71556_a(console, "researchmode tc6"));
        assertEquals("commands.generic.permission", ((TextComponentTranslation) consoleOut.get(0)).func_150268_i());
        assertTrue(commands.func_180524_a(console, "researchmode ", null).isEmpty());

        // With selection disabled, a player is refused too: the handler returns 0, while calling
        // the command's func_184881_a directly throws CommandException.
        ModConfig.allowResearchModeSelection = false;
        assertEquals(0, commands.func_71556_a(player, "researchmode combined"));
        assertEquals("commands.generic.permission", lastKey());
        ICommand command = commands.func_71555_a().get("researchmode");
        assertThrows(CommandException.class, () -> command.func_184881_a(host.server(), player, new String[] {"combined"}));
        assertNotEquals(PlayerResearchMode.COMBINED, PlayerResearchModeState.getMode(player));
    }

    @Test
    void tabCompletionOffersTheThreeIds() {
        // Completions come in the order tc6, combined, oldresearch, are filtered by prefix, and
        // stop after the first argument.
        assertEquals(Arrays.asList("tc6", "combined", "oldresearch"), commands.func_180524_a(player, "researchmode ", null));
        assertEquals(Collections.singletonList("combined"), commands.func_180524_a(player, "researchmode co", null));
        assertTrue(commands.func_180524_a(player, "researchmode tc6 ", null).isEmpty());
    }

    /**
     * Puts count curios of the given meta in the main hand and uses them; the returned stack is
     * the one in hand, so its count shows whether one was used up.
     */
    private ItemStack useCurio(int meta, int count) {
        ItemStack stack = new ItemStack(ModItems.CURIO, count, meta);
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        ModItems.CURIO.func_77659_a(host.serverWorld(), player, EnumHand.MAIN_HAND);
        return stack;
    }

    @Test
    void curioRunsItsEntryWithOldResearchOn() {
        int voidBefore = aspects(player).getAspect(Aspect.VOID), fluxBefore = aspects(player).getAspect(Aspect.FLUX);
        // Meta 3 adds 8 void and 4 flux to the pool, syncs the client and sends
        // tc.knowledge.gained; one of the two curios is used up.
        ItemStack stack = useCurio(3, 2);
        assertEquals(voidBefore + 8, aspects(player).getAspect(Aspect.VOID));
        assertEquals(fluxBefore + 4, aspects(player).getAspect(Aspect.FLUX));
        assertEquals(voidBefore + 8, aspects(host.clientPlayer()).getAspect(Aspect.VOID), "synced to the client");
        assertEquals("tc.knowledge.gained", lastKey());
        assertEquals(1, stack.func_190916_E());
        // Meta 6 is past the curio entries and is treated as Thaumcraft's curio, yet still uses
        // one up.
        assertEquals(1, useCurio(6, 2).func_190916_E(), "past the curio list it is Thaumcraft's curio");

        player.field_71075_bZ.field_75098_d = true;
        // Creative players keep both.
        assertEquals(2, useCurio(0, 2).func_190916_E(), "creative keeps it");

        assertEquals("Eldritch Curio", new ItemStack(ModItems.CURIO, 1, 3).func_82833_r());
        assertEquals("item.curio", new ItemStack(ModItems.CURIO, 1, 6).func_77977_a());
        assertEquals(EnumRarity.UNCOMMON, ModItems.CURIO.func_77613_e(stack));
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        // Six sub-items for the Thaumcraft tab, metas 0 to 5 with meta 5 last; the mod's own tab
        // adds none, so the list stays at 6.
        ModItems.CURIO.func_150895_a(ConfigItems.TABTC, list);
        assertEquals(6, list.size());
        assertEquals(5, list.get(5).func_77960_j());
        ModItems.CURIO.func_150895_a(ThaumicForever.CREATIVE_TAB, list);
        assertEquals(6, list.size());
    }

    @Test
    void curioIsThaumcraftsWithOldResearchOff() {
        // Turned off after oldResearchOn has run, so only this test sees it off; restore puts the
        // captured value back.
        ModConfig.enableOldResearch = false;
        NBTTagCompound before = aspects(player).serializeNBT();
        int messages = player.receivedMessages.size();
        // With old research off the curio is still used up, but the pool and message count do not
        // change, the name is item.curio, the rarity is COMMON and there is one sub-item.
        assertEquals(1, useCurio(3, 2).func_190916_E());
        assertEquals(before, aspects(player).serializeNBT());
        assertEquals(messages, player.receivedMessages.size());
        assertEquals("item.curio", new ItemStack(ModItems.CURIO, 1, 3).func_77977_a());
        assertEquals(EnumRarity.COMMON, ModItems.CURIO.func_77613_e(ItemStack.field_190927_a));
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        ModItems.CURIO.func_150895_a(ConfigItems.TABTC, list);
        assertEquals(1, list.size());
    }

    @Test
    void creativeAspectItemFillsThePoolWithOldResearchOn() {
        // Every registered aspect reaches at least 64 in the pool with an equal value on the
        // client, and the last packet from PacketHandler is PacketSyncAspects.
        ModItems.CREATIVE_ITEM_ASPECT.func_77659_a(host.serverWorld(), player, EnumHand.MAIN_HAND);
        for (Aspect a : Aspect.aspects.values()) {
            assertTrue(aspects(player).getAspect(a) >= 64, a.getTag());
            assertEquals(aspects(player).getAspect(a), aspects(host.clientPlayer()).getAspect(a), a.getTag());
        }
        List<?> toClient = PacketHandler.INSTANCE.deliveredToClient;
        assertTrue(toClient.get(toClient.size() - 1) instanceof PacketSyncAspects);
    }

    @Test
    void creativeAspectItemGrantsKnowledgeWithOldResearchOff() {
        ModConfig.enableOldResearch = false;
        NBTTagCompound before = aspects(player).serializeNBT();
        int packets = PacketHandler.INSTANCE.deliveredToClient.size();
        // With old research off, the item grants each aspect as Thaumcraft knowledge under its tag
        // prefixed with '!', seen on the client. The pool and the PacketHandler packet count stay
        // unchanged.
        ModItems.CREATIVE_ITEM_ASPECT.func_77659_a(host.serverWorld(), player, EnumHand.MAIN_HAND);
        for (Aspect a : Aspect.aspects.values()) {
            assertTrue(ThaumcraftCapabilities.getKnowledge(host.clientPlayer()).isResearchKnown("!" + a.getTag()), a.getTag());
        }
        assertEquals(before, aspects(player).serializeNBT());
        assertEquals(packets, PacketHandler.INSTANCE.deliveredToClient.size());
    }

    @Test
    void aspectPoolBelongsToPlayersAndSurvivesRespawn() {
        OldResearchManager.addAspect(player, Aspect.LIGHT, 5);
        // A new EntityPlayerMP with the same profile receives a Clone event with true as its third
        // argument; the LIGHT amount and found flag must carry over to it.
        EntityPlayerMP respawned = new EntityPlayerMP(host.server(), host.serverWorld(), player.func_146103_bH());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        assertEquals(aspects(player).getAspect(Aspect.LIGHT), aspects(respawned).getAspect(Aspect.LIGHT));
        assertTrue(aspects(respawned).foundAspect(Aspect.LIGHT));
        assertNull(new EntityItem(host.serverWorld()).getCapability(PlayerAspects.CAPABILITY, null));
    }

    @SuppressWarnings("unchecked")
    private static <T extends net.minecraftforge.registries.IForgeRegistryEntry<T>> RegistryEvent.MissingMappings<T> missing(Class<T> type, String... keys) {
        List<RegistryEvent.MissingMappings.Mapping<T>> list = new ArrayList<>();
        // Each mapping's id is the list size before it is added, so ids run 0, 1 and so on in key
        // order.
        for (String k : keys) list.add(new RegistryEvent.MissingMappings.Mapping<>(new ResourceLocation(k), list.size()));
        RegistryEvent.MissingMappings<T> event = new RegistryEvent.MissingMappings<>(type, list);
        // Posted on the Forge event bus so the mod's handler can set targets; the event is
        // returned so callers can read them.
        MinecraftForge.EVENT_BUS.post(event);
        return event;
    }

    @Test
    void oldIdsRemapOnlyWithTheOldResearchModPresent() {
        // Entries under the oldresearch namespace that the missing thaumicforever ids are expected
        // to map to.
        Block table = new Block(Material.field_151576_e).setRegistryName("oldresearch", "research_table_old");
        Item tableItem = new Item().setRegistryName("oldresearch", "research_table_old");
        Item note = new Item().setRegistryName("oldresearch", "researchnote");
        ForgeRegistries.BLOCKS.register(table);
        ForgeRegistries.ITEMS.registerAll(tableItem, note);
        try {
            // While oldresearch is not marked loaded, no target is set.
            assertNull(missing(Block.class, "thaumicforever:research_table_old").getAllMappings().get(0).getTarget());
            assertNull(missing(Item.class, "thaumicforever:researchnote").getAllMappings().get(0).getTarget());

            Loader.markLoaded("oldresearch");
            // Once oldresearch is marked loaded, ids with an entry of the same path map to it, and
            // the unknown thaumicforever:other stays unmapped.
            List<RegistryEvent.MissingMappings.Mapping<Block>> blocks = missing(Block.class, "thaumicforever:research_table_old", "thaumicforever:other").getAllMappings();
            assertSame(table, blocks.get(0).getTarget());
            assertNull(blocks.get(1).getTarget());
            List<RegistryEvent.MissingMappings.Mapping<Item>> items = missing(Item.class, "thaumicforever:research_table_old", "thaumicforever:researchnote").getAllMappings();
            assertSame(tableItem, items.get(0).getTarget());
            assertSame(note, items.get(1).getTarget());
        } finally {
            // Unmarking and unregistering run even when an assertion fails, so the loader state
            // and registries do not carry into later tests.
            Loader.markUnloaded("oldresearch");
            ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).remove(table.getRegistryName());
            ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).remove(tableItem.getRegistryName());
            ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).remove(note.getRegistryName());
        }
    }

    /** What the mixin does around Thaumcraft's tooltip drawing: prepare at its head, render at its tail. */
    private int paddedRows(ItemStack stack) {
        // Tooltip lines for the client player; how much the list grows after prepare and render is
        // the number of rows added.
        List<String> lines = stack.func_82840_a(host.clientPlayer(), ITooltipFlag.TooltipFlags.NORMAL);
        int plain = lines.size();
        ThaumonomiconAspectTooltip.prepare(lines, host.client().field_71466_p);
        ThaumonomiconAspectTooltip.render(host.client().field_71462_r, host.client().field_71466_p, lines, 300, 100);
        return lines.size() - plain;
    }

    @Test
    void scannedItemTooltipGetsAspectRowsInTheResearchPage() {
        ItemStack stack = new ItemStack(ModItems.CREATIVE_ITEM_ASPECT);
        // Two aspects are registered for the item, showTags is on and a GuiResearchPage is open;
        // the later checks change these one at a time.
        ThaumcraftApi.registerObjectTag(stack, new AspectList().add(Aspect.MAGIC, 4).add(Aspect.AURA, 2));
        thaumcraft.common.config.ModConfig.CONFIG_GRAPHICS.showTags = true;
        host.client().func_147108_a(new GuiResearchPage());
        // No rows are added before the client player scans the item, and two are added after.
        assertEquals(0, paddedRows(stack), "not scanned yet");

        ScanningManager.scanTheThing(host.clientPlayer(), stack);
        assertEquals(2, paddedRows(stack));
        // A later prepare on an unrelated two-line list leaves it at two lines, so render cleared
        // the pending rows.
        List<String> next = new ArrayList<>(Arrays.asList("a", "b"));
        ThaumonomiconAspectTooltip.prepare(next, host.client().field_71466_p);
        assertEquals(2, next.size(), "drawn once, then cleared");

        // Holding key 42 also gives 0 rows, as does turning old research off or having no screen
        // open.
        GuiScreen.heldKeys.add(42);
        assertEquals(0, paddedRows(stack), "shift equals showTags");
        GuiScreen.heldKeys.clear();
        ModConfig.enableOldResearch = false;
        assertEquals(0, paddedRows(stack));
        ModConfig.enableOldResearch = true;
        host.client().field_71462_r = null;
        assertEquals(0, paddedRows(stack));
    }
}
