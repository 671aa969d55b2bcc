package com.fenvovel.map.engine;

import android.graphics.Rect;

/**
 * An internal class to turn zoom to certain bounding box 
 */
/*package*/ final class SetTurnZoomTask implements Runnable
{
	final GLMapSurfaceView view;
	final Rect bounds;
	
	SetTurnZoomTask(final GLMapSurfaceView view, final Rect bounds)
	{
		this.view = view;
		this.bounds = bounds;
	}
	
	/**
	 * The Rect is read at run time and turned into origin plus size. Example: top 20, bottom 220
	 * gives height 200.
	 */
	public final void run()
	{		
		view.controller.showRegionForRoute(bounds.left, bounds.top, bounds.width(), 
				bounds.height());		
	}
}
