// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.world;

import com.google.common.base.Predicate;
import java.util.*;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.storage.WorldInfo;

/**
 * Keeps block states, tile entities, entities and chunks (biomes) in maps and ticks them.
 * The client world shares the server world's blocks, tile entities and chunks, and holds its own entities.
 */
public abstract class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final boolean isRemote;
    public final Random field_73012_v = new Random();
    public final Random rand = field_73012_v;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<TileEntity> field_147482_g;
    public final List<TileEntity> loadedTileEntityList;
    public final List<TileEntity> field_175730_i;
    protected final Map<BlockPos, IBlockState> blocks;
    protected final Map<BlockPos, TileEntity> tiles;
    protected final Map<Long, Chunk> chunks;
    protected final Map<Integer, Entity> entitiesById = new HashMap<>();
    protected long worldTime;
    protected long totalTime;

    protected World(boolean remote, int dimension, @Nullable World shareWith) {
        this.field_72995_K = remote;
        this.isRemote = remote;
        this.field_73011_w = new WorldProvider(dimension);
        if (shareWith == null) {
            blocks = new HashMap<>();
            tiles = new LinkedHashMap<>();
            chunks = new HashMap<>();
            field_147482_g = new ArrayList<>();
            field_175730_i = new ArrayList<>();
        } else {
            blocks = shareWith.blocks;
            tiles = shareWith.tiles;
            chunks = shareWith.chunks;
            field_147482_g = shareWith.field_147482_g;
            field_175730_i = shareWith.field_175730_i;
        }
        loadedTileEntityList = field_147482_g;
    }

    // ---- blocks ----

    @Override
    public IBlockState func_180495_p(BlockPos pos) {
        IBlockState s = blocks.get(pos);
        return s == null ? Blocks.field_150350_a.func_176223_P() : s;
    }

    public IBlockState getBlockState(BlockPos pos) { return func_180495_p(pos); }

    @Override
    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_177230_c() == Blocks.field_150350_a; }

    /**
     * No build-height check is made, so positions below y 0 or above 255 are stored; Minecraft
     * returns false for them.
     */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        pos = pos.func_185334_h();
        IBlockState old = func_180495_p(pos);
        if (old.equals(state)) return false;
        Block oldBlock = old.func_177230_c();
        Block newBlock = state.func_177230_c();
        if (oldBlock != newBlock && !field_72995_K) oldBlock.func_180663_b(this, pos, old);
        if (newBlock == Blocks.field_150350_a) blocks.remove(pos);
        else blocks.put(pos, state);
        TileEntity te = tiles.get(pos);
        if (te != null && te.shouldRefresh(this, pos, old, state)) func_175713_t(pos);
        if (oldBlock != newBlock && !field_72995_K) newBlock.func_176213_c(this, pos, state);
        if (newBlock.hasTileEntity(state) && tiles.get(pos) == null) {
            TileEntity created = newBlock.createTileEntity(this, state);
            if (created != null) func_175690_a(pos, created);
        }
        // Flags 4 and 16 have no effect here; in Minecraft 16 stops observer updates and 4 stops a
        // client re-render.
        if ((flags & 1) != 0) func_175685_c(pos, newBlock, true);
        if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
        return true;
    }

    public boolean func_175656_a(BlockPos pos, IBlockState state) { return func_180501_a(pos, state, 3); }

    public boolean func_175698_g(BlockPos pos) { return func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3); }

    /**
     * No break effect is played; Minecraft plays event 2001 at the position before any drop.
     */
    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        if (func_175623_d(pos)) return false;
        if (dropBlock) func_180495_p(pos).func_177230_c().func_176226_b(this, pos, func_180495_p(pos), 0);
        return func_175698_g(pos);
    }

    /**
     * updateObservers is ignored; Minecraft also updates observing blocks next to pos when it is
     * true.
     */
    public void func_175685_c(BlockPos pos, Block block, boolean updateObservers) {
        for (net.minecraft.util.EnumFacing f : net.minecraft.util.EnumFacing.values()) {
            BlockPos n = pos.func_177972_a(f);
            IBlockState s = func_180495_p(n);
            s.func_177230_c().func_189540_a(s, this, n, block, pos);
        }
    }

    public void func_184138_a(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) {}

    public void notifyBlockUpdate(BlockPos pos, IBlockState oldState, IBlockState newState, int flags) { func_184138_a(pos, oldState, newState, flags); }

    public void func_175704_b(BlockPos a, BlockPos b) {}

    public void func_175646_b(BlockPos pos, TileEntity te) {
        Chunk c = func_175726_f(pos);
        c.func_76630_e();
    }

    // ---- tile entities ----

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        TileEntity te = tiles.get(pos);
        return te == null || te.func_145837_r() ? null : te;
    }

    /**
     * An invalidated tile entity is validated and stored here, and no build-height check is made;
     * Minecraft ignores both cases.
     */
    public void func_175690_a(BlockPos pos, @Nullable TileEntity te) {
        pos = pos.func_185334_h();
        if (te == null) return;
        TileEntity old = tiles.remove(pos);
        if (old != null) {
            old.func_145843_s();
            field_147482_g.remove(old);
            field_175730_i.remove(old);
        }
        // When shareOwner() gives a world, the tile entity is bound to that one; in Minecraft it
        // belongs to the world that sets it.
        te.func_145834_a(this instanceof WorldServer || shareOwner() == null ? this : shareOwner());
        te.func_174878_a(pos);
        te.func_145829_t();
        tiles.put(pos, te);
        field_147482_g.add(te);
        if (te instanceof ITickable) field_175730_i.add(te);
    }

    /** The world whose maps a client world shares, or null. */
    @Nullable protected World shareOwner() { return null; }

    public void func_175713_t(BlockPos pos) {
        TileEntity te = tiles.remove(pos);
        if (te != null) {
            te.func_145843_s();
            field_147482_g.remove(te);
            field_175730_i.remove(te);
        }
    }

    // ---- chunks, biomes, time ----

    public Chunk func_72964_e(int cx, int cz) {
        return chunks.computeIfAbsent(((long) cx << 32) | (cz & 0xFFFFFFFFL), k -> new Chunk(this, cx, cz));
    }

    public Chunk func_175726_f(BlockPos pos) { return func_72964_e(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4); }

    public Biome func_180494_b(BlockPos pos) { return func_175726_f(pos).func_177411_a(pos, null); }

    /**
     * Every area counts as loaded; Minecraft checks that the chunks around pos exist.
     */
    public boolean func_175697_a(BlockPos pos, int radius) { return true; }

    public long func_72820_D() { return worldTime; }

    public long getWorldTime() { return func_72820_D(); }

    public void func_72877_b(long time) { worldTime = time; }

    public long func_82737_E() { return totalTime; }

    public int func_72940_L() { return 256; }

    // ---- sounds: recorded, not played ----

    /** Sounds played in this world, in order, as "sound@x,y,z". */
    public final List<String> playedSounds = new ArrayList<>();

    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, net.minecraft.util.SoundEvent sound, net.minecraft.util.SoundCategory category, float volume, float pitch) {
        playedSounds.add(sound.func_187503_a() + "@" + x + "," + y + "," + z);
    }

    public void playSound(@Nullable EntityPlayer player, double x, double y, double z, net.minecraft.util.SoundEvent sound, net.minecraft.util.SoundCategory category, float volume, float pitch) {
        func_184148_a(player, x, y, z, sound, category, volume, pitch);
    }

    public void func_184133_a(@Nullable EntityPlayer player, BlockPos pos, net.minecraft.util.SoundEvent sound, net.minecraft.util.SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    // ---- entities ----

    public boolean func_72838_d(Entity entity) {
        entity.field_70170_p = this;
        // A cancelled join event refuses players too; Minecraft still adds a player, and refuses
        // other entities in unloaded chunks.
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entity, this))) return false;
        if (entity instanceof EntityPlayer) field_73010_i.add((EntityPlayer) entity);
        field_72996_f.add(entity);
        entitiesById.put(entity.func_145782_y(), entity);
        // Minecraft's spawnEntity leaves the dead flag as it is.
        entity.field_70128_L = false;
        return true;
    }

    public void func_72900_e(Entity entity) {
        entity.func_70106_y();
        if (entity instanceof EntityPlayer) field_73010_i.remove(entity);
    }

    /** Takes the entity out of this world at once, still alive, as when it changes dimension. */
    public void func_72973_f(Entity entity) {
        // Minecraft's removeEntityDangerously also marks the entity dead and stops its drops.
        field_72996_f.remove(entity);
        field_73010_i.remove(entity);
        entitiesById.remove(entity.func_145782_y());
    }

    protected void removeDeadEntities() {
        for (Iterator<Entity> it = field_72996_f.iterator(); it.hasNext(); ) {
            Entity e = it.next();
            if (e.field_70128_L) {
                it.remove();
                entitiesById.remove(e.func_145782_y());
                if (e instanceof EntityPlayer) field_73010_i.remove(e);
            }
        }
    }

    @Nullable
    public Entity func_73045_a(int id) { return entitiesById.get(id); }

    @Nullable
    public EntityPlayer func_152378_a(UUID id) {
        for (EntityPlayer p : field_73010_i) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    /**
     * Spectators are returned here too; Minecraft's version leaves out spectating players.
     */
    public List<Entity> func_72839_b(@Nullable Entity except, AxisAlignedBB box) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : field_72996_f) if (e != except && !e.field_70128_L && e.func_174813_aQ().func_72326_a(box)) out.add(e);
        return out;
    }

    public <T extends Entity> List<T> func_72872_a(Class<? extends T> cls, AxisAlignedBB box) { return func_175647_a(cls, box, null); }

    public <T extends Entity> List<T> getEntitiesWithinAABB(Class<? extends T> cls, AxisAlignedBB box) { return func_72872_a(cls, box); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> cls, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : field_72996_f) {
            if (!cls.isInstance(e) || e.field_70128_L || !e.func_174813_aQ().func_72326_a(box)) continue;
            if (filter == null || filter.apply((T) e)) out.add((T) e);
        }
        return out;
    }

    // ---- ticking ----

    /** One world tick: time, entities, then ticking tile entities. */
    public void func_72835_b() {
        // Minecraft's tick does not run entities or tile entities; those run in a separate
        // updateEntities call.
        worldTime++;
        totalTime++;
        for (Entity e : new ArrayList<>(field_72996_f)) {
            if (!e.field_70128_L) {
                e.field_70173_aa++;
                e.func_70071_h_();
            }
        }
        removeDeadEntities();
        for (TileEntity te : new ArrayList<>(field_175730_i)) {
            if (!te.func_145837_r() && te.func_145830_o() && te.func_145831_w().field_72995_K == field_72995_K) ((ITickable) te).update();
        }
    }

    /** Whether a neighbouring block sends power into pos. */
    public boolean func_175640_z(BlockPos pos) {
        // Only weak power from the six neighbours counts; Minecraft also passes on strong power
        // going into a solid neighbour.
        for (net.minecraft.util.EnumFacing f : net.minecraft.util.EnumFacing.values()) {
            BlockPos n = pos.func_177972_a(f);
            IBlockState s = func_180495_p(n);
            if (s.func_177230_c().func_180656_a(s, this, n, f) > 0) return true;
        }
        return false;
    }

    // ---- settings, sky, ray tracing ----

    private WorldInfo worldInfo;

    public WorldInfo func_72912_H() {
        if (worldInfo == null) worldInfo = shareOwner() != null ? shareOwner().func_72912_H() : new WorldInfo(this);
        return worldInfo;
    }

    public EnumDifficulty func_175659_aa() { return func_72912_H().func_176130_y(); }

    /**
     * Inhabited time and moon phase are given as zero; Minecraft reads them from the loaded chunk
     * and the sky.
     */
    public DifficultyInstance func_175649_E(BlockPos pos) { return new DifficultyInstance(func_175659_aa(), func_72820_D(), 0L, 0.0F); }

    /** True when no block stands above the position. */
    public boolean func_175678_i(BlockPos pos) {
        // Any non-air block hides the sky here, even glass; Minecraft compares y with the column's
        // height map built from light opacity.
        for (int y = pos.func_177956_o() + 1; y < func_72940_L(); y++) if (!func_175623_d(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p()))) return false;
        return true;
    }

    /** Full light under the open sky, none beneath a block (no other light sources here). */
    public float func_175724_o(BlockPos pos) { return func_175678_i(pos) ? 1.0F : 0.0F; }

    /** Walks the blocks the segment crosses and returns the first one whose box it hits, or null. */
    @Nullable
    public RayTraceResult func_147447_a(Vec3d start, Vec3d end, boolean stopOnLiquid, boolean ignoreBlockWithoutBoundingBox, boolean returnLastUncollidableBlock) {
        // The last two flags are ignored and up to 1024 cells are walked; Minecraft honours both
        // and stops near 200.
        double[] s = {start.field_72450_a, start.field_72448_b, start.field_72449_c};
        double[] d = {end.field_72450_a - s[0], end.field_72448_b - s[1], end.field_72449_c - s[2]};
        int[] cell = new int[3], last = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        double[] e = {end.field_72450_a, end.field_72448_b, end.field_72449_c};
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(s[i]);
            last[i] = (int) Math.floor(e[i]);
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            delta[i] = step[i] == 0 ? Double.MAX_VALUE : Math.abs(1.0D / d[i]);
            next[i] = step[i] == 0 ? Double.MAX_VALUE : ((step[i] > 0 ? cell[i] + 1 : cell[i]) - s[i]) / d[i];
        }
        for (int n = 0; n < 1024; n++) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            IBlockState state = func_180495_p(pos);
            if (!func_175623_d(pos) && (stopOnLiquid || !state.func_185904_a().func_76224_d())) {
                RayTraceResult hit = state.func_185900_c(this, pos).func_186670_a(pos).func_72327_a(start, end);
                if (hit != null) return new RayTraceResult(hit.field_72307_f, hit.field_178784_b, pos);
            }
            if (cell[0] == last[0] && cell[1] == last[1] && cell[2] == last[2]) return null;
            int k = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            if (next[k] > 1.0D) return null;
            cell[k] += step[k];
            next[k] += delta[k];
        }
        return null;
    }

    // ---- columns, light, particles, scheduled updates ----

    /** Above the highest solid or liquid block of the column (y 0 for an empty one). */
    public BlockPos func_175725_q(BlockPos pos) {
        for (int y = func_72940_L() - 1; y >= 0; y--) {
            net.minecraft.block.material.Material m = func_180495_p(new BlockPos(pos.func_177958_n(), y, pos.func_177952_p())).func_185904_a();
            if (m.func_76220_a() || m.func_76224_d()) return new BlockPos(pos.func_177958_n(), y + 1, pos.func_177952_p());
        }
        return new BlockPos(pos.func_177958_n(), 0, pos.func_177952_p());
    }

    /** Sky light (15 under the open sky) and block light packed as the renderer's light map wants them. */
    public int func_175626_b(BlockPos pos, int lightValue) { return (func_175678_i(pos) ? 15 : 0) << 20 | Math.max(0, lightValue) << 4; }

    /** No particle renderer listens to a world here. */
    public void func_175688_a(net.minecraft.util.EnumParticleTypes type, double x, double y, double z, double dx, double dy, double dz, int... params) {}

    /** Only a server world keeps scheduled block updates. */
    public void func_175684_a(BlockPos pos, Block block, int delay) {}

    private net.minecraft.world.storage.MapStorage perWorldStorage;

    /** A client world shares its server world's storage, as it shares its blocks. */
    public net.minecraft.world.storage.MapStorage getPerWorldStorage() {
        if (perWorldStorage == null) perWorldStorage = shareOwner() != null ? shareOwner().getPerWorldStorage() : new net.minecraft.world.storage.MapStorage();
        return perWorldStorage;
    }

    private final net.minecraft.world.gen.structure.template.TemplateManager structureTemplates = new net.minecraft.world.gen.structure.template.TemplateManager();

    /** The world's save; it keeps the structures saved in this world. */
    public net.minecraft.world.storage.ISaveHandler func_72860_G() { return () -> structureTemplates; }

    /** Only a server world has a server. */
    @Nullable public net.minecraft.server.MinecraftServer func_73046_m() { return null; }
}
