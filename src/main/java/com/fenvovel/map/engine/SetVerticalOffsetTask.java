package com.fenvovel.map.engine;

/**
 * An internal task to offset the vertical center of the map
 */
/*package*/ final class SetVerticalOffsetTask implements Runnable
{
	final GLMapSurfaceView view;
	final double value;
	
	SetVerticalOffsetTask(final GLMapSurfaceView view, double value)
	{
		this.view = view;
		this.value = value;
	}
	
	public final void run()
	{		
		MapEngineController controller = view.controller;
		double value = this.value;
		
		// Nothing happens when the engine is null; the value goes unchanged to the engine as a
		// double.
		if (controller.engine != null)
			controller.engine.SetDouble(controller.viewHandle, 3, value);
	}
}
