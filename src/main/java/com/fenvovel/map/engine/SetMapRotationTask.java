/*
 * Carries one zoom level and one declination and, when run, sets just that level through the
 * controller; DeclinationOverlay sets every level at once.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to set the camera declination used at one zoom level
 */
/*package*/ final class SetMapRotationTask implements Runnable
{
	final GLMapSurfaceView view;
	final int zoomLevel;
	final double declination;

	SetMapRotationTask(final GLMapSurfaceView view, final int zoomLevel, final double declination)
	{
		this.view = view;
		this.zoomLevel = zoomLevel;
		this.declination = declination;
	}

	public final void run()
	{
		view.controller.setZoomValue(zoomLevel, declination, true);
	}
}
