/*
 * Stores one player's old research aspect amounts as a Forge capability. register sets up the type
 * with a factory and a storage, and Forge then fills CAPABILITY. attach gives each player a
 * Provider holding a fresh instance, and clone carries the data across player copies by an NBT
 * round trip. Amounts reach the client only when sync is called.
 */
package com.pelvotia.thaumicforever.oldresearch.common.capabilities;

import com.pelvotia.thaumicforever.ThaumicForever;
import com.pelvotia.thaumicforever.oldresearch.api.capabilities.IPlayerAspects;
import com.pelvotia.thaumicforever.oldresearch.common.lib.network.PacketHandler;
import com.pelvotia.thaumicforever.oldresearch.common.lib.network.PacketSyncAspects;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import thaumcraft.api.aspects.Aspect;

/**
 * The old research aspect pool of a player: an amount per found aspect, saved as aspect tag to
 * amount. Every player gets one, and a respawned player keeps it.
 */
@Mod.EventBusSubscriber(modid = ThaumicForever.MODID)
public class PlayerAspects implements IPlayerAspects {
    /**
     * Stays null until Forge injects it after register runs; attach checks it, so players get no
     * provider before then.
     */
    @CapabilityInject(IPlayerAspects.class)
    public static Capability<IPlayerAspects> CAPABILITY = null;

    private static final ResourceLocation KEY = new ResourceLocation(ThaumicForever.MODID, "player_aspects");

    /**
     * An aspect present as a key counts as found, even at amount 0; insertion order is kept in
     * saved data.
     */
    private final Map<Aspect, Integer> amounts = new LinkedHashMap<>();

    public static void register() {
        CapabilityManager.INSTANCE.register(IPlayerAspects.class, new Storage(), PlayerAspects::new);
    }

    @Override
    public int getAspect(Aspect aspect) {
        Integer amount = amounts.get(aspect);
        // An aspect never found reads as 0, the same as a found one at 0; foundAspect tells the
        // two apart.
        return amount == null ? 0 : amount;
    }

    // A found aspect stays found at 0.
    @Override
    public void setAspect(Aspect aspect, int amt) {
        // Negative amounts are stored as 0: setting -4 leaves the aspect found at 0.
        amounts.put(aspect, Math.max(0, amt));
    }

    @Override
    public boolean foundAspect(Aspect aspect) {
        return amounts.containsKey(aspect);
    }

    @Override
    public void sync(EntityPlayerMP player) {
        PacketHandler.INSTANCE.sendTo(new PacketSyncAspects(player), player);
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        for (Map.Entry<Aspect, Integer> e : amounts.entrySet()) {
            // Each aspect becomes an int entry keyed by its tag, so ignis with 12 is saved as
            // ignis = 12.
            tag.func_74768_a(e.getKey().getTag(), e.getValue());
        }
        return tag;
    }

    // Tags of aspects that no longer exist are dropped.
    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        // Clearing first makes the loaded data replace what was held instead of merging with it.
        amounts.clear();
        for (String tag : nbt.func_150296_c()) {
            Aspect aspect = Aspect.getAspect(tag);
            if (aspect != null) {
                // Goes through setAspect, so a saved negative amount loads as 0.
                setAspect(aspect, nbt.func_74762_e(tag));
            }
        }
    }

    @SubscribeEvent
    public static void attach(AttachCapabilitiesEvent<Entity> event) {
        // Only players get the pool; other entities are skipped.
        if (CAPABILITY != null && event.getObject() instanceof EntityPlayer) {
            event.addCapability(KEY, new Provider());
        }
    }

    // Copied on every clone: on respawn and on coming back from the End.
    @SubscribeEvent
    public static void clone(PlayerEvent.Clone event) {
        IPlayerAspects original = event.getOriginal().getCapability(CAPABILITY, null);
        IPlayerAspects copy = event.getEntityPlayer().getCapability(CAPABILITY, null);
        if (original != null && copy != null) {
            // The round trip gives the new player its own map, and entries absent from the
            // original are cleared in the copy.
            copy.deserializeNBT(original.serializeNBT());
        }
    }

    public static class Storage implements Capability.IStorage<IPlayerAspects> {
        @Override
        public NBTBase writeNBT(Capability<IPlayerAspects> capability, IPlayerAspects instance, EnumFacing side) {
            return instance.serializeNBT();
        }

        @Override
        public void readNBT(Capability<IPlayerAspects> capability, IPlayerAspects instance, EnumFacing side, NBTBase nbt) {
            // Anything other than a compound is ignored and leaves the instance as it was.
            if (nbt instanceof NBTTagCompound) {
                instance.deserializeNBT((NBTTagCompound) nbt);
            }
        }
    }

    public static class Provider implements ICapabilitySerializable<NBTTagCompound> {
        /**
         * Built through the registered factory, so each player gets a new PlayerAspects; this
         * needs CAPABILITY to be set, which attach checks.
         */
        private final IPlayerAspects instance = CAPABILITY.getDefaultInstance();

        @Override
        public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
            // The facing is ignored, so the pool is the same from every side.
            return capability == CAPABILITY;
        }

        @Nullable
        @Override
        public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
            return capability == CAPABILITY ? CAPABILITY.cast(instance) : null;
        }

        @Override
        public NBTTagCompound serializeNBT() {
            return instance.serializeNBT();
        }

        @Override
        public void deserializeNBT(NBTTagCompound nbt) {
            instance.deserializeNBT(nbt);
        }
    }
}
