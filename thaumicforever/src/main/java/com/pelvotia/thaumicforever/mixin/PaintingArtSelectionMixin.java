package com.pelvotia.thaumicforever.mixin;

import com.pelvotia.thaumicforever.registry.CustomPaintingRegistry;

import java.util.Arrays;

import net.minecraft.entity.item.EntityPainting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(EntityPainting.class)
public abstract class PaintingArtSelectionMixin {

	/**
	 * Only inside the placing EntityPainting constructor is values() replaced, so SCARE_C is never a
	 * candidate there. Other callers of values() still get it.
	 */
	@Redirect(method = "<init>(Lnet/minecraft/world/World;Lnet/minecraft/util/math/BlockPos;Lnet/minecraft/util/EnumFacing;)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/entity/item/EntityPainting$EnumArt;values()[Lnet/minecraft/entity/item/EntityPainting$EnumArt;"))
	private EntityPainting.EnumArt[] thaumicforever$excludeScareColorVariantFromPlacement() {
		return Arrays.stream(EntityPainting.EnumArt.values())
				.filter(art -> art != CustomPaintingRegistry.SCARE_C)
				.toArray(EntityPainting.EnumArt[]::new);
	}
}
