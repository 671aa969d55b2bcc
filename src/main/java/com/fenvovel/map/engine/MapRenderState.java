/*
 * STARTED (1) and STOPPED (2); values() returns a copy of the two-element array.
 */
package com.fenvovel.map.engine;

/**
 * Rendering states of the map, numbered from 1.
 */
public final class MapRenderState
{
	public static final int STARTED = 1;
	public static final int STOPPED = 2;

	private static final int[] VALUES = { STARTED, STOPPED };

	public static int[] values()
	{
		return VALUES.clone();
	}

	private MapRenderState()
	{
	}
}
