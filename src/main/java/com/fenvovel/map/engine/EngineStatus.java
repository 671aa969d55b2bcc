/*
 * Six constants, FIRST to SIXTH, valued 1 to 6. values() hands out a clone, so changing the
 * returned array affects no other caller.
 */
package com.fenvovel.map.engine;

/**
 * Engine status values, numbered from 1.
 */
public final class EngineStatus
{
	public static final int FIRST = 1;
	public static final int SECOND = 2;
	public static final int THIRD = 3;
	public static final int FOURTH = 4;
	public static final int FIFTH = 5;
	public static final int SIXTH = 6;

	private static final int[] VALUES = { FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH };

	public static int[] values()
	{
		return VALUES.clone();
	}

	private EngineStatus()
	{
	}
}
