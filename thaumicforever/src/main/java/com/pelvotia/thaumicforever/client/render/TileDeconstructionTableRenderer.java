/*
 * Draws a thaumometer item lying flat on top of each deconstruction table. The table's render
 * position is moved to just above the block top, and the item is turned 90 degrees about X to lie
 * flat and 180 degrees about Y. It is then rendered with the ground transform, with normal
 * rescaling and lighting on. One static stack is shared by every table.
 */
package com.pelvotia.thaumicforever.client.render;

import com.pelvotia.thaumicforever.tile.DeconstructionTableTileEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.tileentity.TileEntitySpecialRenderer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import thaumcraft.api.items.ItemsTC;

@SideOnly(Side.CLIENT)
public class TileDeconstructionTableRenderer extends TileEntitySpecialRenderer<DeconstructionTableTileEntity>{

	private static final ItemStack THAUMOMETER = new ItemStack(ItemsTC.thaumometer);
	
	@Override
	public void func_192841_a(DeconstructionTableTileEntity tile, double x, double y, double z, float partialTicks, int destroyStage, float alpha)    {
		GlStateManager.func_179094_E();
		// The item is centred in x, raised 0.015 above the block top to avoid overlapping the
		// surface, and set 0.3 in on z.
		GlStateManager.func_179137_b(x + 0.5D, y + 1.015D, z + 0.3D);
		GlStateManager.func_179114_b(90.0f, 1.0f, 0.0f, 0.0f);
		GlStateManager.func_179114_b(180.0f, 0.0f, 1.0f, 0.0f);
		GlStateManager.func_179152_a(1.0f, 1.0f, 1.0f);		
		
		GlStateManager.func_179091_B();
		GlStateManager.func_179145_e();		
		// Normal rescaling, turned on just above, is turned off again here before the matrix is
		// popped.
		Minecraft.func_71410_x().func_175599_af().func_181564_a(THAUMOMETER, ItemCameraTransforms.TransformType.GROUND);
		GlStateManager.func_179101_C();
		GlStateManager.func_179121_F();
	}

}
