package com.fenvovel.map.engine;

/**
 * An internal task to enable rendering
 */
/*package*/ final class StartRenderingTask implements Runnable
{
	final GLMapSurfaceView view;
	
	StartRenderingTask(final GLMapSurfaceView view)
	{
		this.view = view;
	}
	
	/**
	 * Each run calls only enableRotate on the controller, nothing else.
	 */
	public final void run()
	{
		view.controller.enableRotate();
	}
}
