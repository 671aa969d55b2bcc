package com.fenvovel.map.engine;

/**
 * An internal task for 3D view for sky 
 */
/*package*/ final class SetShowSkyTask implements Runnable
{
	final GLMapSurfaceView view;
	final boolean flag;
	
	SetShowSkyTask(final GLMapSurfaceView view, boolean flag)
	{
		this.view = view;
		this.flag = flag;
	}
	
	/**
	 * The flag captured at construction goes unchanged to the controller's overlay visibility.
	 */
	public final void run()
	{
		MapEngineController controller = view.controller;
		controller.setOverlayVisible(flag);
	}
}
