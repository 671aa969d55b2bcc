package com.fenvovel.map.engine;

/**
 * A type used to indicate the supported map view mode.
 */
public enum MapHeadingMode
{
	/**
	 * m3dNorthUp is declared first, so it has ordinal 0 in values().
	 */
	m3dNorthUp,
	m3dHeadingUp,
	m2dNorthUp,
	m2dHeadingUp,
	m2d,
	m3d,
}
