/*
 * Resizes only when an engine and a nonzero view handle exist; otherwise the request is dropped,
 * not queued.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to resize the engine view to the given size at once
 */
/*package*/ final class ResizeTask implements Runnable
{
	final GLMapSurfaceView view;
	final int width, height;

	ResizeTask(final GLMapSurfaceView view, final int width, final int height)
	{
		this.view = view;
		this.width = width;
		this.height = height;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		if (controller.engine != null && controller.viewHandle != 0)
		{
			controller.engine.ResizeView(controller.viewHandle, 0, 0, width, height);
			// The size is stored only after ResizeView, so the controller's width and height match
			// what the engine was given; the origin is always 0, 0.
			controller.viewWidth = width;
			controller.viewHeight = height;
		}
	}
}
