/*
 * Records both visibility flags on the controller, then applies them to the engine, or queues
 * itself when there is no engine yet.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to show or hide the traffic layer and the routes
 */
/*package*/ final class SetLayerVisibilityTask implements Runnable
{
	final GLMapSurfaceView view;
	final boolean trafficVisible;
	final boolean routeVisible;

	SetLayerVisibilityTask(final GLMapSurfaceView view, final boolean trafficVisible, final boolean routeVisible)
	{
		this.view = view;
		this.trafficVisible = trafficVisible;
		this.routeVisible = routeVisible;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		// The flags are stored before the engine check, so the controller keeps them even while
		// the engine calls must wait.
		controller.trafficVisible = trafficVisible;
		controller.routeVisible = routeVisible;
		if (controller.engine == null)
		{
			// When the queued task runs again, it stores the flags again and then applies them.
			controller.pendingCalls.add(this);
			return;
		}
		// Traffic is applied as one boolean engine setting, while routes are switched all together
		// rather than one by one.
		controller.engine.SetBool(controller.viewHandle, 12, trafficVisible);
		if (routeVisible)
			controller.engine.EnableAllRoutes(controller.viewHandle);
		else
			controller.engine.DiableAllRoutes(controller.viewHandle);
	}
}
