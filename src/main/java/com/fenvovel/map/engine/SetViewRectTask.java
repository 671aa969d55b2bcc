/*
 * Converts the Rect to left, top, width and height; for example, Rect(10, 20, 110, 220) gives 10,
 * 20, 100, 200.
 */
package com.fenvovel.map.engine;

import android.graphics.Rect;

/**
 * An internal task to fit the routes on the map into the given view rect
 */
/*package*/ final class SetViewRectTask implements Runnable
{
	final GLMapSurfaceView view;
	final Rect rect;

	SetViewRectTask(final GLMapSurfaceView view, final Rect rect)
	{
		this.view = view;
		this.rect = rect;
	}

	public final void run()
	{
		view.controller.showRegionForRoutes(rect.left, rect.top, rect.width(), rect.height(), true);
	}
}
