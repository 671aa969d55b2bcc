package com.fenvovel.map.engine;

/**
 * An internal class to update the map; requesting to load map data, etc 
 */
/*package*/ final class UpdateMapTask implements Runnable
{
	final GLMapSurfaceView view;

	UpdateMapTask(final GLMapSurfaceView view)
	{
		this.view = view;
	}
	
	public final void run()
	{
		MapEngineController controller = view.controller;
		
		// Nothing happens when the engine is null; otherwise the transition time is zeroed and the
		// base URL set before the notify.
		if (controller.engine != null)
		{
			controller.engine.SetTransitionTime(controller.viewHandle, 0.0F);
			controller.engine.GetClientSupport().SetVectorDataBaseURL("http://service_tile.com");
			controller.engine.Notify(controller.viewHandle, 12);
		}
	}
}
