/*
 * Does nothing without an engine; otherwise it sends Notify with the value 1 to the engine for
 * this view.
 */
package com.fenvovel.map.engine;

/**
 * An internal task run on resume: asks the engine to redraw the view, which hides the blank cover layer again
 */
/*package*/ final class ViewBlankTask implements Runnable
{
	final GLMapSurfaceView view;

	ViewBlankTask(final GLMapSurfaceView view)
	{
		this.view = view;
	}

	public final void run()
	{
		MapEngineController controller = view.controller;
		if (controller.engine != null)
		{
			controller.engine.Notify(controller.viewHandle, 1);
		}
	}
}
