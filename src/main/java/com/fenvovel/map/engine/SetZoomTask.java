/*
 * When run, passes the zoom level and the animate flag unchanged to the controller's setZoomLevel.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to set the zoom level of the map
 */
/*package*/ final class SetZoomTask implements Runnable
{
	final GLMapSurfaceView view;
	final float zoom;
	final boolean animate;

	SetZoomTask(final GLMapSurfaceView view, final float zoom, final boolean animate)
	{
		this.view = view;
		this.zoom = zoom;
		this.animate = animate;
	}

	public final void run()
	{
		view.controller.setZoomLevel(zoom, animate);
	}
}
