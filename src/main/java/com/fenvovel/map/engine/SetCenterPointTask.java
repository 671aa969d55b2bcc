package com.fenvovel.map.engine;

import com.fenvovel.map.vo.ArrowList;

/**
 * An internal task to set center point of the map at the given array list of points
 */
/*package*/ final class SetCenterPointTask implements Runnable
{
	final GLMapSurfaceView view;
	final ArrowList state;
	
	SetCenterPointTask(final GLMapSurfaceView view, final ArrowList state)
	{
		this.view = view;
		this.state = state;
	}
	
	public final void run()
	{
		// The ArrowList is passed by reference, so its contents are read when this runs.
		view.controller.replaceRoute(state);
	}
}
