/*
 * Three modes, car, sprite and disable, valued 1 to 3; the class cannot be instantiated.
 */
package com.fenvovel.map.engine;

/**
 * How the vehicle is drawn on the map, numbered from 1.
 */
public final class VehicleMode
{
	public static final int car = 1;
	public static final int sprite = 2;
	public static final int disable = 3;

	private VehicleMode()
	{
	}
}
