/*
 * Lets a mob spawner count as active when a living decoy mannequin is near it, as well as when a
 * player is. The injection runs before the vanilla activation check. If it finds a decoy, it
 * forces a true result. Otherwise it returns without setting a value, and the vanilla player check
 * decides.
 */
package com.pelvotia.thaumicforever.oldresearch.core.mixin.vanilla;

import com.pelvotia.thaumicforever.config.ModConfig;
import com.pelvotia.thaumicforever.entity.EntityDecoyMannequin;

import net.minecraft.tileentity.MobSpawnerBaseLogic;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MobSpawnerBaseLogic.class)
public abstract class MobSpawnerBaseLogicMixin {
    @Shadow(remap = false, aliases = "activatingRangeFromPlayer")
    private int field_98289_l;

    @Shadow(remap = false, aliases = "getSpawnerWorld")
    public abstract World func_98271_a();

    @Shadow(remap = false, aliases = "getSpawnerPosition")
    public abstract BlockPos func_177221_b();

    @Inject(method = "isActivated", at = @At("HEAD"), cancellable = true)
    private void thaumicforever$activateForDecoy(CallbackInfoReturnable<Boolean> cir) {
        if (!ModConfig.enableDecoySpawnerActivation) {
            return;
        }

        World world = this.func_98271_a();
        // With a missing world or a negative activation range, the decision is left to vanilla.
        if (world == null || this.field_98289_l < 0) {
            return;
        }

        BlockPos spawnerPos = this.func_177221_b();
        double range = this.field_98289_l;
        // The search area is an axis-aligned cube centred on the spawner block. For example, range
        // 16 gives a cube 32 blocks per side, so its corners reach farther than a spherical
        // distance would.
        AxisAlignedBB searchArea = new AxisAlignedBB(
                spawnerPos.func_177958_n() + 0.5D - range,
                spawnerPos.func_177956_o() + 0.5D - range,
                spawnerPos.func_177952_p() + 0.5D - range,
                spawnerPos.func_177958_n() + 0.5D + range,
                spawnerPos.func_177956_o() + 0.5D + range,
                spawnerPos.func_177952_p() + 0.5D + range
        );

        // Dead decoys are filtered out, so a killed mannequin waiting to be removed does not keep
        // the spawner running.
        if (!world.func_175647_a(
                EntityDecoyMannequin.class,
                searchArea,
                decoy -> decoy != null && !decoy.field_70128_L
        ).isEmpty()) {
            cir.setReturnValue(true);
        }
    }
}
