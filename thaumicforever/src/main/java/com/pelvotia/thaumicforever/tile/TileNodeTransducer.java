/*
 * Carries ICentivisAcceptorAspect, the contract through which TilePort and other acceptors pass
 * centivis of one aspect along.
 */
package com.pelvotia.thaumicforever.tile;

import net.minecraft.tileentity.TileEntity;

import thaumcraft.api.aspects.Aspect;

public class TileNodeTransducer extends TileEntity {

    /**
     * A tile that takes centivis of one aspect and returns how much of the amount it accepted.
     */
    public interface ICentivisAcceptorAspect {
        int acceptCentivis(Aspect aspect, int amount, TileNodeTransducer source);
    }
}
