/*
 * Holds the location and both flags until run. The location's latitude, longitude and bearing are
 * read at run time.
 */
package com.fenvovel.map.engine;

import android.location.Location;

/**
 * An internal task to point the camera at a location, heading along its bearing; a teleport or a move without animation takes no transition time
 */
/*package*/ final class SetCameraLocationTask implements Runnable
{
	final GLMapSurfaceView view;
	final Location location;
	final boolean animate;
	final boolean teleport;

	SetCameraLocationTask(final GLMapSurfaceView view, final Location location, final boolean animate, final boolean teleport)
	{
		this.view = view;
		this.location = location;
		this.animate = animate;
		this.teleport = teleport;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		if (controller.engine == null)
		{
			// Without an engine, the task queues itself on controller.pendingCalls and returns
			// instead of calling the engine.
			controller.pendingCalls.add(this);
			return;
		}
		// The transition time is set before LookAt so the move uses it. Only animate true with
		// teleport false uses controller.transitionTime; every other combination uses 0.
		controller.engine.SetTransitionTime(controller.viewHandle, animate && !teleport ? controller.transitionTime : 0);
		controller.engine.LookAt(controller.viewHandle, location.getLatitude(), location.getLongitude(), location.getBearing());
	}
}
