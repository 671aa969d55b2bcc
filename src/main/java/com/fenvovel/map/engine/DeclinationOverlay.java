/*
 * Built with a view and a per-level array, then run as a Runnable that passes the whole array to
 * the view's controller in one call.
 */
package com.fenvovel.map.engine;

/**
 * A task that sets the camera declination of every zoom level, one value per level from level 0.
 */
public final class DeclinationOverlay implements Runnable
{
	final GLMapSurfaceView view;
	final double[] declinations;

	public DeclinationOverlay(final GLMapSurfaceView view, final double[] declinations)
	{
		this.view = view;
		this.declinations = declinations;
	}

	public final void run()
	{
		// The array is kept by reference, not copied, so changes made to it before the task runs
		// are seen here.
		view.controller.setZoomValues(declinations, true);
	}
}
