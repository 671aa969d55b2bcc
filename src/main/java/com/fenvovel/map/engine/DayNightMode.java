package com.fenvovel.map.engine;

/**
 * A type used to represent day/night theme of the map.
 */
public enum DayNightMode
{
	/**
	 * day is declared first, so it has ordinal 0 in values().
	 */
	day,
	night,
}
