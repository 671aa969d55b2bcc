package com.fenvovel.map.engine;

/**
 * An internal task to disable rendering
 */
/*package*/ final class StopRenderingTask implements Runnable
{
	final GLMapSurfaceView view;
	
	StopRenderingTask(final GLMapSurfaceView view)
	{
		this.view = view;
	}
	
	/**
	 * Each run calls only disableRotate on the controller, nothing else.
	 */
	public final void run()
	{
		view.controller.disableRotate();
	}
}
