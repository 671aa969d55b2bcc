package com.fenvovel.map.engine;

/**
 * An enumerated type for supported interaction mode
 */
public enum InteractionMode
{
	/**
	 * panAndZoom is declared first, so it has ordinal 0 in values().
	 */
	panAndZoom,
	followVehicle,
	undefined,
}
