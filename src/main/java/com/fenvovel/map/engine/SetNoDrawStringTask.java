/*
 * When run, passes the label array to the controller's setStringList. The array is held by
 * reference, so edits made before the task runs are seen.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to set the labels the map does not draw
 */
/*package*/ final class SetNoDrawStringTask implements Runnable
{
	final GLMapSurfaceView view;
	final String[] strings;

	SetNoDrawStringTask(final GLMapSurfaceView view, final String[] strings)
	{
		this.view = view;
		this.strings = strings;
	}

	public final void run()
	{
		view.controller.setStringList(strings);
	}
}
