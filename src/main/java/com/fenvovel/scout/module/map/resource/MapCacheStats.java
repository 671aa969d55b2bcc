/*
 * Counts downloaded tile and traffic bytes while enabled is true; reset zeroes both totals and
 * forgets the seen tiles.
 */
package com.fenvovel.scout.module.map.resource;

import java.util.HashSet;
import java.util.Set;

public final class MapCacheStats
{

	public boolean enabled;
	public long tileBytes;
	public long trafficBytes;
	Set<Long> seenTiles;
	
	MapCacheStats()
	{
		this.seenTiles = new HashSet();
	}

	public final void reset()
	{
		this.enabled = false;
		this.seenTiles.clear();
		this.tileBytes = 0;
		this.trafficBytes = 0;
	}

	public static double toMegabytes(long bytes)
	{
		// For example, 3145728 bytes gives 3.0.
		return (double) (((float) bytes) / 1024.0F / 1024.0F);
	}

    public final void clearCache() { reset(); }
}
