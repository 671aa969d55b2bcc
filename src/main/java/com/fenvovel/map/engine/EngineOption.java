/*
 * Nine int constants, FIRST to NINTH, valued 1 to 9. values() returns a clone, so callers cannot
 * change the shared order.
 */
package com.fenvovel.map.engine;

/**
 * Engine options, numbered from 1.
 */
public final class EngineOption
{
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int THIRD = 3;
	public static final int FOURTH = 4;
	public static final int FIFTH = 5;
	public static final int SIXTH = 6;
	public static final int SEVENTH = 7;
	public static final int EIGHTH = 8;
	public static final int NINTH = 9;

	/**
	 * Kept in ascending order, so values()[i] equals i + 1.
	 */
	private static final int[] VALUES = { FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH };

	public static int[] values()
	{
		return VALUES.clone();
	}

	private EngineOption()
	{
	}
}
