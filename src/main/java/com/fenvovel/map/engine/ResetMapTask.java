/*
 * Clears the route first, then removes every annotation one at a time.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to clear the routes and annotations from the map
 */
/*package*/ final class ResetMapTask implements Runnable
{
	final GLMapSurfaceView view;

	ResetMapTask(final GLMapSurfaceView view)
	{
		this.view = view;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		controller.clearRoute();
		// Iterates over a copy, so removing from controller.annotations during the loop does not
		// disturb the iteration.
		for (GLMapAnnotation annotation : new java.util.ArrayList<GLMapAnnotation>(controller.annotations))
		{
			controller.removeAnnotation(annotation);
		}
	}
}
