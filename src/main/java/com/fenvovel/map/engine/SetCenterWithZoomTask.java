/*
 * Centers the map using the controller's transition time, then sets the zoom with animation on.
 * These are two separate calls, and the center is set first.
 */
package com.fenvovel.map.engine;

import com.fenvovel.foundation.vo.LatLon;

/**
 * An internal task to center the map on a point at a zoom level
 */
/*package*/ final class SetCenterWithZoomTask implements Runnable
{
	final GLMapSurfaceView view;
	final LatLon center;
	final float zoom;

	SetCenterWithZoomTask(final GLMapSurfaceView view, final LatLon center, final float zoom)
	{
		this.view = view;
		this.center = center;
		this.zoom = zoom;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		controller.lookAt(center, controller.transitionTime);
		controller.setZoomLevel(zoom, true);
	}
}
