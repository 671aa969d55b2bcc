/*
 * Holds the single MapCacheStats that tile and traffic jobs update; instance aliases stats.
 */
package com.fenvovel.scout.module.map.resource;

public final class MapTileSettings
{
	public static final MapCacheStats stats;

	static
	{
		stats = new MapCacheStats();
	}

	public static final MapCacheStats instance = stats;
}
