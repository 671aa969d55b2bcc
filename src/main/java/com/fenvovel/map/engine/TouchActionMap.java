/*
 * Three entries, so only actions 1 to 3 can be looked up; MultiTouchEventTask reads the table the
 * same way.
 */
package com.fenvovel.map.engine;

/**
 * Case table of TouchEventTask, indexed by TouchAction minus 1: DOWN takes case 4 (engine state 1),
 * MOVE case 2 (state 2) and UP case 3 (state -1).
 */
final class TouchActionMap
{
	static final int[] codes = { 4, 2, 3 };

	private TouchActionMap()
	{
	}
}
