/*
 * Only READY (1) is defined; values() returns a one-element copy.
 */
package com.fenvovel.map.engine;

/**
 * States of the map engine, numbered from 1.
 */
public final class MapEngineState
{
	public static final int READY = 1;

	private static final int[] VALUES = { READY };

	public static int[] values()
	{
		return VALUES.clone();
	}

	private MapEngineState()
	{
	}
}
