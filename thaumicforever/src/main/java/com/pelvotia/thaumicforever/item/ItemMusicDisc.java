/*
 * A music disc item that plays the given sound under the given track name. It is registered as
 * thaumicforever:registryName and shown in the mod's creative tab.
 */
package com.pelvotia.thaumicforever.item;

import com.pelvotia.thaumicforever.ThaumicForever;

import net.minecraft.item.ItemRecord;
import net.minecraft.util.SoundEvent;

public class ItemMusicDisc extends ItemRecord {

	public ItemMusicDisc(String registryName, String trackName, SoundEvent sound) {
		super(trackName, sound);
		setRegistryName("thaumicforever", registryName);
		func_77655_b(registryName);
		func_77637_a(ThaumicForever.CREATIVE_TAB);
	}
}
