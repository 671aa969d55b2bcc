/*
 * SINGLE is 1 and MULTI is 2; the class is package-private and cannot be instantiated.
 */
package com.fenvovel.map.engine;

/**
 * How a touch sequence on the map ended: with one pointer or after a multi touch.
 */
final class TouchReleaseType
{
	static final int SINGLE = 1;
	static final int MULTI = 2;

	private TouchReleaseType()
	{
	}
}
