/*
 * Reads the current camera declination when the task runs and passes it back with the new mode, so
 * changing the mode leaves the declination as it was.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to set the camera rendering mode; the camera declination is kept
 */
/*package*/ final class SetRenderModeTask implements Runnable
{
	final GLMapSurfaceView view;
	final MapHeadingMode mode;

	SetRenderModeTask(final GLMapSurfaceView view, final MapHeadingMode mode)
	{
		this.view = view;
		this.mode = mode;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		controller.setRenderingMode(mode, controller.getCameraDeclination());
	}
}
