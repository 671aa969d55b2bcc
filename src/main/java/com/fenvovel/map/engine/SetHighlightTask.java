/*
 * Holds an arrow index and, when run, passes it to the controller's enableTurnArrow; the index is
 * not checked here.
 */
package com.fenvovel.map.engine;

/**
 * An internal task to highlight one turn arrow of the route
 */
/*package*/ final class SetHighlightTask implements Runnable
{
	final GLMapSurfaceView view;
	final int arrow;

	SetHighlightTask(final GLMapSurfaceView view, final int arrow)
	{
		this.view = view;
		this.arrow = arrow;
	}

	public final void run()
	{
		view.controller.enableTurnArrow(arrow);
	}
}
