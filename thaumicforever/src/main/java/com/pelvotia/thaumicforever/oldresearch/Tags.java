/*
 * Holds the mod's identifier, display name and version string as constants.
 */
package com.pelvotia.thaumicforever.oldresearch;

public final class Tags {
	public static final String MODID = "thaumicforever";
	public static final String MODNAME = "Thaumic Forever Research";
	public static final String VERSION = "7.1.7";

	private Tags() { }
}
