package com.fenvovel.map.engine;

import android.graphics.Rect;

/**
 * An internal class to center the map at the given bounding box and zoom level
 */
/*package*/ final class SetBoundingBoxTask implements Runnable
{
	final GLMapSurfaceView view;
	final double x1;
	final double y1;
	final double x2;
	final double y2;
	final Rect bounds;
	final boolean animate;

	SetBoundingBoxTask(final GLMapSurfaceView view, double x1, double y1, double x2, double y2, final Rect bounds)
	{
		this.view = view;
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
		this.bounds = bounds;
		this.animate = false;
	}	
	
	/**
	 * The Rect reference is read when this runs, not when it was built, so later edits to it are
	 * seen. Animation is always off. Example: left 10, right 110 gives width 100.
	 */
	public final void run()
	{
		view.controller.showRegion(x1, y1, x2, y2, bounds.left, bounds.top, bounds.width(), bounds.height(), animate);
	}
}
