/*
 * Lets an implementer register its models, a method present only on the client.
 */
package com.pelvotia.thaumicforever.oldresearch.api.registration;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IModelRegister {
	@SideOnly(Side.CLIENT)
	void registerModels();
}
