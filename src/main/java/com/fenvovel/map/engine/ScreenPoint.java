/*
 * The fields are public and mutable; check valid before using x and y.
 */
package com.fenvovel.map.engine;

/**
 * A point on the map view in pixels, from GLMapSurfaceView.toScreenPoint; valid is false when the
 * engine could not place the location on the view.
 */
public final class ScreenPoint
{
	public float x;
	public float y;
	public boolean valid;

	public ScreenPoint(float x, float y, boolean valid)
	{
		this.x = x;
		this.y = y;
		this.valid = valid;
	}
}
