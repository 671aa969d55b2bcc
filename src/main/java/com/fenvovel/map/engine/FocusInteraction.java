/*
 * A Runnable that carries a location, a heading mode and a focus rectangle. When run, it asks the
 * view's controller to show them over a viewport covering the whole view.
 */
package com.fenvovel.map.engine;

import android.graphics.Rect;
import android.location.Location;

/**
 * A task that centers the map on a location in a heading mode and shows the focus region, given in
 * degrees times 100000 (top and bottom latitudes, left and right longitudes), in the whole view.
 */
public final class FocusInteraction implements Runnable
{
	final GLMapSurfaceView view;
	final Location location;
	final MapHeadingMode heading;
	/**
	 * Rect holds ints, so the focus bounds are whole units of degrees times 100000; for example,
	 * 37.5 degrees is stored as 3750000.
	 */
	final Rect focusArea;

	public FocusInteraction(final GLMapSurfaceView view, final Location location, final MapHeadingMode heading,
			final Rect focusArea)
	{
		this.view = view;
		this.location = location;
		this.heading = heading;
		this.focusArea = focusArea;
	}

	/**
	 * Width and height are read when the task runs, not when it is built, so a resize in between
	 * is taken into account.
	 */
	public final void run()
	{
		// A zoom level of -1 lets the region decide the zoom.
		view.controller.showLocation(location, heading, -1, focusArea, 0, 0, view.getWidth(), view.getHeight(), true);
	}
}
