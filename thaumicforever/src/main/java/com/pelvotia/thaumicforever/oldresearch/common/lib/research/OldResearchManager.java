/*
 * Defines the fixed list of curios, each a name paired with an aspect bundle, and a helper that
 * adds an amount to one aspect in a player's capability pool. Using a curio walks its bundle
 * through addAspect and then, for a server-side player, syncs the pool so the client copy matches.
 * A curio's position in the list is its meta, so reordering the static entries changes what every
 * existing meta means.
 */
package com.pelvotia.thaumicforever.oldresearch.common.lib.research;

import com.pelvotia.thaumicforever.oldresearch.api.capabilities.IPlayerAspects;
import com.pelvotia.thaumicforever.oldresearch.common.capabilities.PlayerAspects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

import thaumcraft.api.aspects.Aspect;
import thaumcraft.api.aspects.AspectList;

public final class OldResearchManager {
    /** One entry per curio meta, in meta order. */
    public static final List<Curio> CURIOS = new ArrayList<>();

    static {
        // For example, meta 0 adds 8 MAGIC, 4 AURA and 4 ENERGY. Some aspects recur across curios,
        // such as ORDER in Ancient and Knowledge.
        CURIOS.add(new Curio("Arcane", new AspectList().add(Aspect.MAGIC, 8).add(Aspect.AURA, 4).add(Aspect.ENERGY, 4)));
        CURIOS.add(new Curio("Preserved", new AspectList().add(Aspect.LIFE, 8).add(Aspect.COLD, 4).add(Aspect.WATER, 4)));
        CURIOS.add(new Curio("Ancient", new AspectList().add(Aspect.EARTH, 8).add(Aspect.ORDER, 4).add(Aspect.CRYSTAL, 4)));
        CURIOS.add(new Curio("Eldritch", new AspectList().add(Aspect.VOID, 8).add(Aspect.ENTROPY, 4).add(Aspect.FLUX, 4)));
        CURIOS.add(new Curio("Knowledge", new AspectList().add(Aspect.ORDER, 8).add(Aspect.LIGHT, 4).add(Aspect.MAGIC, 4)));
        CURIOS.add(new Curio("Twisted", new AspectList().add(Aspect.EXCHANGE, 8).add(Aspect.FLUX, 4).add(Aspect.MOTION, 4)));
    }

    private OldResearchManager() {}

    // Players without an aspect pool get nothing.
    public static void addAspect(EntityPlayer player, Aspect aspect, int amount) {
        IPlayerAspects aspects = player.getCapability(PlayerAspects.CAPABILITY, null);
        if (aspects != null) {
            // The new value is the stored one plus amount, so 3 stored plus 8 gives 11. A negative
            // amount subtracts.
            aspects.setAspect(aspect, aspects.getAspect(aspect) + amount);
        }
    }

    /** A curio adds its aspects to the user's pool. */
    public static class Curio {
        private final String name;
        private final AspectList aspects;

        public Curio(String name, AspectList aspects) {
            this.name = name;
            this.aspects = aspects;
        }

        public String getName() {
            return name;
        }

        // False, and nothing is spent, when the player has no aspect pool.
        public boolean onItemRightClick(World world, EntityPlayer player, EnumHand hand) {
            // Fetched once here for the null check and the final sync; addAspect looks the
            // capability up again for each aspect.
            IPlayerAspects pool = player.getCapability(PlayerAspects.CAPABILITY, null);
            if (pool == null) {
                return false;
            }
            // Each aspect is added with its own amount from the bundle, so all three of a curio's
            // aspects land before any sync happens.
            for (Aspect aspect : aspects.getAspects()) {
                addAspect(player, aspect, aspects.getAmount(aspect));
            }
            // On the client the same pool is changed locally, but only a server-side player
            // triggers a sync.
            if (player instanceof EntityPlayerMP) {
                pool.sync((EntityPlayerMP) player);
            }
            // True whenever the pool exists, on either side, even though only the server sends
            // anything.
            return true;
        }
    }
}
