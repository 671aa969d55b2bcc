/*
 * setTouchMode takes no argument, so the new mode must be stored on controller.touchMode before
 * the call, as run does.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to set the gestures the map takes from a multi touch
 */
/*package*/ final class SetMultiTouchTask implements Runnable
{
	final GLMapSurfaceView view;
	final CameraMode mode;

	SetMultiTouchTask(final GLMapSurfaceView view, final CameraMode mode)
	{
		this.view = view;
		this.mode = mode;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		controller.touchMode = mode;
		controller.setTouchMode();
	}
}
