package com.fenvovel.map.engine;

/**
 * An internal class to set the screen offset values for the 3D view
 */
/*package*/ final class SetScreenOffsetTask implements Runnable
{
	final GLMapSurfaceView view;
	final int width;
	final int height;
	
	SetScreenOffsetTask(final GLMapSurfaceView view, int width, int height)
	{
		this.view = view;
		this.width = width;
		this.height = height;
	}
	
	public final void run()
	{
		// The region always starts at origin 0,0; width and height give only its extent.
		view.controller.showRegionForRoute(0, 0, width, height);
	}
}
